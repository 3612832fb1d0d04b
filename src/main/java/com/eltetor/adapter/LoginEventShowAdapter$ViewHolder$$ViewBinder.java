/*
 * Connects each view field of LoginEventShowAdapter.ViewHolder to the child view of source that
 * has the matching resource id, and releases those fields again. bind resolves the fourteen ids
 * one after another through the ButterKnife finder and casts each result to its field's declared
 * type. unbind sets the same fourteen fields back to null. ViewHolder's constructor reaches bind
 * through ButterKnife.bind, so the holder's fields are usable as soon as it is constructed.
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

public class LoginEventShowAdapter$ViewHolder$$ViewBinder<T extends com.eltetor.adapter.LoginEventShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. findRequiredView fails with an exception
   * when an id is not found under source, so every id listed here must exist in the layout
   * inflated for the row. The quoted text only names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field gets its own find-then-cast pair.
    View view;
    view = (View) finder.findRequiredView(source, R.id.logineventshow_head, "field 'logineventshowHead'");
    // castView checks the found view against the field type, here CircleImageView, so a layout
    // that declares a different widget for this id fails at bind time rather than later.
    target.logineventshowHead = (CircleImageView) finder.castView(view, R.id.logineventshow_head, "field 'logineventshowHead'");
    view = (View) finder.findRequiredView(source, R.id.logineventshow_name, "field 'logineventshowName'");
    target.logineventshowName = (TextView) finder.castView(view, R.id.logineventshow_name, "field 'logineventshowName'");
    view = (View) finder.findRequiredView(source, R.id.loginevent_apply_status, "field 'logineventApplyStatus'");
    target.logineventApplyStatus = (TextView) finder.castView(view, R.id.loginevent_apply_status, "field 'logineventApplyStatus'");
    view = (View) finder.findRequiredView(source, R.id.loginevent_apply_status_img, "field 'logineventApplyStatusImg'");
    target.logineventApplyStatusImg = (ImageView) finder.castView(view, R.id.loginevent_apply_status_img, "field 'logineventApplyStatusImg'");
    // The grid is cast to NoScrollGridView, the type on which the adapter later sets a grid
    // adapter and an item click listener.
    view = (View) finder.findRequiredView(source, R.id.event_gridview, "field 'eventGridview'");
    target.eventGridview = (NoScrollGridView) finder.castView(view, R.id.event_gridview, "field 'eventGridview'");
    view = (View) finder.findRequiredView(source, R.id.logineventshow_message, "field 'logineventshowMessage'");
    target.logineventshowMessage = (TextView) finder.castView(view, R.id.logineventshow_message, "field 'logineventshowMessage'");
    view = (View) finder.findRequiredView(source, R.id.logineventshow_time, "field 'logineventshowTime'");
    target.logineventshowTime = (TextView) finder.castView(view, R.id.logineventshow_time, "field 'logineventshowTime'");
    view = (View) finder.findRequiredView(source, R.id.eventshow_praise, "field 'eventshowPraise'");
    target.eventshowPraise = (ImageView) finder.castView(view, R.id.eventshow_praise, "field 'eventshowPraise'");
    view = (View) finder.findRequiredView(source, R.id.eventshow_praise_number, "field 'eventshowPraiseNumber'");
    target.eventshowPraiseNumber = (TextView) finder.castView(view, R.id.eventshow_praise_number, "field 'eventshowPraiseNumber'");
    view = (View) finder.findRequiredView(source, R.id.eventshow_yes, "field 'eventshowYes'");
    target.eventshowYes = (LinearLayout) finder.castView(view, R.id.eventshow_yes, "field 'eventshowYes'");
    view = (View) finder.findRequiredView(source, R.id.ll_praise, "field 'll_praise'");
    target.ll_praise = (LinearLayout) finder.castView(view, R.id.ll_praise, "field 'll_praise'");
    view = (View) finder.findRequiredView(source, R.id.eventshow_no, "field 'eventshowNo'");
    target.eventshowNo = (LinearLayout) finder.castView(view, R.id.eventshow_no, "field 'eventshowNo'");
    view = (View) finder.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'");
    target.replyLayout = (LinearLayout) finder.castView(view, R.id.reply_layout, "field 'replyLayout'");
    view = (View) finder.findRequiredView(source, R.id.loginevent_comment_bt, "field 'logineventCommentBt'");
    target.logineventCommentBt = (ImageButton) finder.castView(view, R.id.loginevent_comment_bt, "field 'logineventCommentBt'");
  }

  /**
   * Drops the references to the row's views without touching the views themselves; the holder
   * cannot be used for binding data until bind runs again.
   */
  @Override public void unbind(T target) {
    target.logineventshowHead = null;
    target.logineventshowName = null;
    target.logineventApplyStatus = null;
    target.logineventApplyStatusImg = null;
    target.eventGridview = null;
    target.logineventshowMessage = null;
    target.logineventshowTime = null;
    target.eventshowPraise = null;
    target.eventshowPraiseNumber = null;
    target.eventshowYes = null;
    target.ll_praise = null;
    target.eventshowNo = null;
    target.replyLayout = null;
    target.logineventCommentBt = null;
  }
}
