/*
 * Binds the twelve annotated views of a comment row holder to their layout ids, then clears them
 * again. bind looks up each id in the source view through the ButterKnife finder and casts the
 * result to the type of the holder field. unbind nulls those same twelve fields. The two icons
 * that the holder fills by hand are not handled here.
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
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.NoScrollGridView;
import com.eltetor.widget.emojicon.EmojiconTextView;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout without one of these ids fails during
   * binding rather than leaving a field null. The quoted field name is the text the finder uses in
   * that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
    target.commentHead = finder.castView(view, R.id.comment_head, "field 'commentHead'");
    view = finder.findRequiredView(source, R.id.comment_name, "field 'commentName'");
    target.commentName = finder.castView(view, R.id.comment_name, "field 'commentName'");
    view = finder.findRequiredView(source, R.id.comment_gridview, "field 'commentGridview'");
    target.commentGridview = finder.castView(view, R.id.comment_gridview, "field 'commentGridview'");
    view = finder.findRequiredView(source, R.id.comment_message, "field 'commentMessage'");
    target.commentMessage = finder.castView(view, R.id.comment_message, "field 'commentMessage'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.comment_praise, "field 'commentPraise'");
    target.commentPraise = finder.castView(view, R.id.comment_praise, "field 'commentPraise'");
    view = finder.findRequiredView(source, R.id.comment_praise_number, "field 'commentPraiseNumber'");
    target.commentPraiseNumber = finder.castView(view, R.id.comment_praise_number, "field 'commentPraiseNumber'");
    view = finder.findRequiredView(source, R.id.comment_ico, "field 'commentIco'");
    target.commentIco = finder.castView(view, R.id.comment_ico, "field 'commentIco'");
    view = finder.findRequiredView(source, R.id.comment_number, "field 'commentNumber'");
    target.commentNumber = finder.castView(view, R.id.comment_number, "field 'commentNumber'");
    view = finder.findRequiredView(source, R.id.comment_reply_layout, "field 'commentReplyLayout'");
    target.commentReplyLayout = finder.castView(view, R.id.comment_reply_layout, "field 'commentReplyLayout'");
    view = finder.findRequiredView(source, R.id.comment_comment_bt, "field 'commentCommentBt'");
    target.commentCommentBt = finder.castView(view, R.id.comment_comment_bt, "field 'commentCommentBt'");
    view = finder.findRequiredView(source, R.id.comment_child, "field 'commentChild'");
    target.commentChild = finder.castView(view, R.id.comment_child, "field 'commentChild'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder keeps no references to views after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.commentHead = null;
    target.commentName = null;
    target.commentGridview = null;
    target.commentMessage = null;
    target.commentTime = null;
    target.commentPraise = null;
    target.commentPraiseNumber = null;
    target.commentIco = null;
    target.commentNumber = null;
    target.commentReplyLayout = null;
    target.commentCommentBt = null;
    target.commentChild = null;
  }
}
