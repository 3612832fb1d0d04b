/*
 * ButterKnife binder for ApplyCommentChildAdapter.ViewHolder that looks up the grid, comment and
 * time views of a child row by id and casts them into the holder's fields; unbind resets all three
 * to null.
 */
package com.eltetor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.view.NoScrollGridView;

public class ApplyCommentChildAdapter$ViewHolder$$ViewBinder<T extends ApplyCommentChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the applycommentchild layout, since findRequiredView fails naming the
    // quoted field when the id is absent.
    view = finder.findRequiredView(source, R.id.applycommentchild_gridview, "field 'applycommentchildGridview'");
    target.applycommentchildGridview = finder.castView(view, R.id.applycommentchild_gridview, "field 'applycommentchildGridview'");
    view = finder.findRequiredView(source, R.id.applycommentchild_comment, "field 'applycommentchildComment'");
    target.applycommentchildComment = finder.castView(view, R.id.applycommentchild_comment, "field 'applycommentchildComment'");
    view = finder.findRequiredView(source, R.id.applycommentchild_time, "field 'applycommentchildTime'");
    target.applycommentchildTime = finder.castView(view, R.id.applycommentchild_time, "field 'applycommentchildTime'");
  }

  @Override public void unbind(T target) {
    target.applycommentchildGridview = null;
    target.applycommentchildComment = null;
    target.applycommentchildTime = null;
  }
}
