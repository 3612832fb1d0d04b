/*
 * Binds and unbinds the five annotated views of GoldHotPushAdapter.ViewHolder for ButterKnife.
 * bind finds each required view by its resource id in the inflated row and casts it to the field's
 * type. unbind clears those same fields.
 */
package com.eltetor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;

public class GoldHotPushAdapter$ViewHolder$$ViewBinder<T extends GoldHotPushAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws, naming the quoted field, when the id is absent from the
   * source view. A layout that drops any of these ids therefore fails on the first row bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goldhostpush_bg, "field 'goldhostpushBg'");
    target.goldhostpushBg = finder.castView(view, R.id.goldhostpush_bg, "field 'goldhostpushBg'");
    view = finder.findRequiredView(source, R.id.goldhotpush_status, "field 'goldhotpushStatus'");
    target.goldhotpushStatus = finder.castView(view, R.id.goldhotpush_status, "field 'goldhotpushStatus'");
    view = finder.findRequiredView(source, R.id.goldhostpush_title, "field 'goldhostpushTitle'");
    target.goldhostpushTitle = finder.castView(view, R.id.goldhostpush_title, "field 'goldhostpushTitle'");
    view = finder.findRequiredView(source, R.id.goldhostpush_time, "field 'goldhostpushTime'");
    target.goldhostpushTime = finder.castView(view, R.id.goldhostpush_time, "field 'goldhostpushTime'");
    view = finder.findRequiredView(source, R.id.goldhostpush_linear, "field 'goldhostpushLinear'");
    target.goldhostpushLinear = finder.castView(view, R.id.goldhostpush_linear, "field 'goldhostpushLinear'");
  }

  /**
   * Clears only the fields that bind set. iv_count and tv_count are filled by the adapter itself
   * and are left untouched here.
   */
  @Override public void unbind(T target) {
    target.goldhostpushBg = null;
    target.goldhotpushStatus = null;
    target.goldhostpushTitle = null;
    target.goldhostpushTime = null;
    target.goldhostpushLinear = null;
  }
}
