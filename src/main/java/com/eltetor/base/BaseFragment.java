/*
 * Turns each visibility-hint change into an onVisible or onInvisible call, with onVisible running
 * lazyLoad. The hint can turn true many times, so lazyLoad may run more than once.
 */
package com.eltetor.base;

import android.support.v4.app.Fragment;

/**
 * 懒加载Fragment：可见时调用lazyLoad
 */
public abstract class BaseFragment extends Fragment {

	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	protected void onVisible() {
		lazyLoad();
	}

	protected abstract void lazyLoad();

	protected void onInvisible() {
	}
}
