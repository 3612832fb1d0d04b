/*
 * ButterKnife binder for ApplyCommentAdapter.ViewHolder. bind looks up each of five views by
 * resource id in the inflated row and assigns it, cast to the field's type, to the matching holder
 * field; unbind clears those same fields. The ViewHolder constructor's ButterKnife.bind call is
 * what runs it.
 */
package com.eltetor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.RoundImageView;

public class ApplyCommentAdapter$ViewHolder$$ViewBinder<T extends ApplyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the row lacks this id, so
    // every id here must exist in the inflated applycomment layout.
    view = finder.findRequiredView(source, R.id.apply_comment_head, "field 'applyCommentHead'");
    target.applyCommentHead = finder.castView(view, R.id.apply_comment_head, "field 'applyCommentHead'");
    view = finder.findRequiredView(source, R.id.applecomment_name, "field 'applecommentName'");
    target.applecommentName = finder.castView(view, R.id.applecomment_name, "field 'applecommentName'");
    view = finder.findRequiredView(source, R.id.applecomment_time, "field 'applecommentTime'");
    target.applecommentTime = finder.castView(view, R.id.applecomment_time, "field 'applecommentTime'");
    view = finder.findRequiredView(source, R.id.applycomment_resutlt, "field 'applycommentResutlt'");
    target.applycommentResutlt = finder.castView(view, R.id.applycomment_resutlt, "field 'applycommentResutlt'");
    view = finder.findRequiredView(source, R.id.applycomment_commentlist, "field 'applycommentCommentlist'");
    target.applycommentCommentlist = finder.castView(view, R.id.applycomment_commentlist, "field 'applycommentCommentlist'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views; the holder must be
    // bound again before reuse.
    target.applyCommentHead = null;
    target.applecommentName = null;
    target.applecommentTime = null;
    target.applycommentResutlt = null;
    target.applycommentCommentlist = null;
  }
}
