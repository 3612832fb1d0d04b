/*
 * Connects each view field of an ApplyEventShowAdapter.ViewHolder to its child view in a row, and
 * clears those fields again. ButterKnife.bind, called from the ViewHolder constructor, uses this
 * binder. bind looks up each id on the row, casts the view to the field's declared type and stores
 * it on the holder. unbind sets the same eleven fields back to null.
 */
package com.eltetor.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.NoScrollGridView;

public class ApplyEventShowAdapter$ViewHolder$$ViewBinder<T extends ApplyEventShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. Every lookup is required, so a layout
   * without one of these ids fails the bind instead of leaving a null field. The quoted string
   * only names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.applyeventshow_head, "field 'applyeventshowHead'");
    // castView checks the found view against the field type. It reports the same field label if
    // the layout's view is not a CircleImageView.
    target.applyeventshowHead = (CircleImageView) finder.castView(view, R.id.applyeventshow_head, "field 'applyeventshowHead'");
    view = finder.findRequiredView(source, R.id.applyeventshow_name, "field 'applyeventshowName'");
    target.applyeventshowName = (TextView) finder.castView(view, R.id.applyeventshow_name, "field 'applyeventshowName'");
    view = finder.findRequiredView(source, R.id.applyeventshow_apply_status, "field 'applyeventshowApplyStatus'");
    target.applyeventshowApplyStatus = (TextView) finder.castView(view, R.id.applyeventshow_apply_status, "field 'applyeventshowApplyStatus'");
    view = finder.findRequiredView(source, R.id.applyeventshow_apply_status_img, "field 'applyeventshowApplyStatusImg'");
    target.applyeventshowApplyStatusImg = (ImageView) finder.castView(view, R.id.applyeventshow_apply_status_img, "field 'applyeventshowApplyStatusImg'");
    view = finder.findRequiredView(source, R.id.applyeventshow_gridview, "field 'applyeventshowGridview'");
    // The grid view is bound only once per inflated row. getView gives it a new adapter on every
    // rebind.
    target.applyeventshowGridview = (NoScrollGridView) finder.castView(view, R.id.applyeventshow_gridview, "field 'applyeventshowGridview'");
    view = finder.findRequiredView(source, R.id.applyeventshow_message, "field 'applyeventshowMessage'");
    target.applyeventshowMessage = (TextView) finder.castView(view, R.id.applyeventshow_message, "field 'applyeventshowMessage'");
    view = finder.findRequiredView(source, R.id.applyeventshow_time, "field 'applyeventshowTime'");
    target.applyeventshowTime = (TextView) finder.castView(view, R.id.applyeventshow_time, "field 'applyeventshowTime'");
    view = finder.findRequiredView(source, R.id.applyeventshow_praise, "field 'applyeventshowPraise'");
    target.applyeventshowPraise = (ImageView) finder.castView(view, R.id.applyeventshow_praise, "field 'applyeventshowPraise'");
    view = finder.findRequiredView(source, R.id.applyeventshow_praise_number, "field 'applyeventshowPraiseNumber'");
    target.applyeventshowPraiseNumber = (TextView) finder.castView(view, R.id.applyeventshow_praise_number, "field 'applyeventshowPraiseNumber'");
    view = finder.findRequiredView(source, R.id.applyeventshow_reply_layout, "field 'applyeventshowReplyLayout'");
    target.applyeventshowReplyLayout = (LinearLayout) finder.castView(view, R.id.applyeventshow_reply_layout, "field 'applyeventshowReplyLayout'");
    view = finder.findRequiredView(source, R.id.applyeventshow_comment_bt, "field 'applyeventshowCommentBt'");
    target.applyeventshowCommentBt = (ImageButton) finder.castView(view, R.id.applyeventshow_comment_bt, "field 'applyeventshowCommentBt'");
  }

  /**
   * Drops only the holder's references to the views; the views themselves are untouched. The
   * holder has to be bound again before getView can use it.
   */
  @Override public void unbind(T target) {
    target.applyeventshowHead = null;
    target.applyeventshowName = null;
    target.applyeventshowApplyStatus = null;
    target.applyeventshowApplyStatusImg = null;
    target.applyeventshowGridview = null;
    target.applyeventshowMessage = null;
    target.applyeventshowTime = null;
    target.applyeventshowPraise = null;
    target.applyeventshowPraiseNumber = null;
    target.applyeventshowReplyLayout = null;
    target.applyeventshowCommentBt = null;
  }
}
