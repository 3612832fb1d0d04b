/*
 * Binds the eight row widgets of MyReleaseAdapter.ViewHolder to views looked up by id under a row
 * view, and clears those references again. bind runs when the holder is built and must come before
 * the adapter reads any field. unbind is the reverse step.
 */
package com.eltetor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;

// Generated code from Butter Knife. Do not modify!
public class MyReleaseAdapter$ViewHolder$$ViewBinder<T extends com.eltetor.adapter.MyReleaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view with the given id under source and casts it to the field's
   * type. The quoted field name appears in Butter Knife's error if a required id is absent or the
   * cast fails. The field names must match the holder's declarations exactly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.ntroduction, "field 'ntroduction'");
    target.ntroduction = finder.castView(view, R.id.ntroduction, "field 'ntroduction'");
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = finder.castView(view, R.id.item, "field 'item'");
    view = finder.findRequiredView(source, R.id.addpeople, "field 'addpeople'");
    target.addpeople = finder.castView(view, R.id.addpeople, "field 'addpeople'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
  }

  /**
   * Sets every field back to null so the holder stops referring to the row's views. A holder used
   * after this fails on its first field access.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.ntroduction = null;
    target.item = null;
    target.addpeople = null;
    target.number = null;
    target.text = null;
    target.go = null;
  }
}
