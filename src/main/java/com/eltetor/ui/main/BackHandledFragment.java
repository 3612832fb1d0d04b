/*
 * Lets a fragment take the back key before its host: onCreate keeps the host when it implements
 * BackHandledInterface, and onStart registers this fragment with it each time the fragment starts.
 */
package com.eltetor.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 返回键可由Fragment处理，宿主Activity需实现BackHandledInterface
 */
public abstract class BackHandledFragment extends Fragment {

	/**
	 * Stays null when the host does not implement the interface; then nothing is registered.
	 */
	protected BackHandledInterface mBackHandledInterface;

	/** 返回true表示Fragment已处理返回键 */
	protected abstract boolean onBackPressed();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActivity() instanceof BackHandledInterface) {
			mBackHandledInterface = (BackHandledInterface) getActivity();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mBackHandledInterface != null) {
			mBackHandledInterface.setSelectedFragment(this);
		}
	}
}
