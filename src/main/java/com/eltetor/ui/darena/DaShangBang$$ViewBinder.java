/*
 * Binds DaShangBang's twelve annotated fields to views found under source, and later clears them.
 * bind looks up each id with findRequiredView, which throws if the view is absent, then casts the
 * view to the field's type; the quoted string names the field in that error. unbind sets the same
 * twelve fields back to null, so the target no longer holds references to its views.
 */
package com.eltetor.ui.darena;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class DaShangBang$$ViewBinder<T extends DaShangBang> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_no3, "field 'rl_no3'");
    target.rl_no3 = finder.castView(view, R.id.rl_no3, "field 'rl_no3'");
    view = finder.findRequiredView(source, R.id.rl_no2, "field 'rl_no2'");
    target.rl_no2 = finder.castView(view, R.id.rl_no2, "field 'rl_no2'");
    view = finder.findRequiredView(source, R.id.rl_no1, "field 'rl_no1'");
    target.rl_no1 = finder.castView(view, R.id.rl_no1, "field 'rl_no1'");
    view = finder.findRequiredView(source, R.id.face_no1, "field 'face_no1'");
    target.face_no1 = finder.castView(view, R.id.face_no1, "field 'face_no1'");
    view = finder.findRequiredView(source, R.id.face_no2, "field 'face_no2'");
    target.face_no2 = finder.castView(view, R.id.face_no2, "field 'face_no2'");
    view = finder.findRequiredView(source, R.id.face_no3, "field 'face_no3'");
    target.face_no3 = finder.castView(view, R.id.face_no3, "field 'face_no3'");
    view = finder.findRequiredView(source, R.id.tv_no1, "field 'tv_no1'");
    target.tv_no1 = finder.castView(view, R.id.tv_no1, "field 'tv_no1'");
    view = finder.findRequiredView(source, R.id.tv_no2, "field 'tv_no2'");
    target.tv_no2 = finder.castView(view, R.id.tv_no2, "field 'tv_no2'");
    view = finder.findRequiredView(source, R.id.tv_no3, "field 'tv_no3'");
    target.tv_no3 = finder.castView(view, R.id.tv_no3, "field 'tv_no3'");
    // Field names do not always match ids: list_dashangbang goes to listView, back_dashangbang to
    // back, and scroll_dashangbang to scroll.
    view = finder.findRequiredView(source, R.id.list_dashangbang, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_dashangbang, "field 'listView'");
    view = finder.findRequiredView(source, R.id.back_dashangbang, "field 'back'");
    target.back = finder.castView(view, R.id.back_dashangbang, "field 'back'");
    view = finder.findRequiredView(source, R.id.scroll_dashangbang, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll_dashangbang, "field 'scroll'");
  }

  @Override public void unbind(T target) {
    target.rl_no3 = null;
    target.rl_no2 = null;
    target.rl_no1 = null;
    target.face_no1 = null;
    target.face_no2 = null;
    target.face_no3 = null;
    target.tv_no1 = null;
    target.tv_no2 = null;
    target.tv_no3 = null;
    target.listView = null;
    target.back = null;
    target.scroll = null;
  }
}
