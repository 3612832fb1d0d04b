/*
 * Wires the views of a FunctionDetailActivity layout into the activity's fields and routes their
 * clicks to the activity. bind looks up each required view by resource id through the supplied
 * Finder and casts it to the type of the matching field. For a subset of views it also installs a
 * debouncing click listener that forwards to one of the activity's two onClick overloads. unbind
 * clears every field that bind assigned, so bind must run after the layout exists and before the
 * fields are read.
 */
package com.eltetor.ui.function;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetor.R;

/**
 * Generic over T so the same binder can fill in any subclass of FunctionDetailActivity. It writes
 * the target's fields directly from this package, so those fields cannot be private.
 */
public class FunctionDetailActivity$$ViewBinder<T extends FunctionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how an id is resolved against source, for example an activity or a root
   * view. Every lookup here is required, so the first id that is not found makes bind fail. Fields
   * assigned above that point stay set and later ones stay untouched. The description string
   * passed to each call only feeds the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the next lookup overwrites the variable, so the order of assignment and then listener
    // within each block matters.
    View view;
    view = finder.findRequiredView(source, R.id.functiondetail_applybt, "field 'functiondetailApplybt' and method 'onClick'");
    // castView converts the found View to the declared type of the field. A layout element of a
    // different type makes binding fail here rather than later, at first use of the field.
    target.functiondetailApplybt = finder.castView(view, R.id.functiondetail_applybt, "field 'functiondetailApplybt'");
    // The debouncing listener drops a click that arrives while another click from any such
    // listener is still being handled in the same main-thread cycle. This keeps a quick double tap
    // from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener below except the last calls this same onClick(View) with the clicked
        // view. That handler therefore has only the passed view to tell which of the eleven
        // sources fired.
        target.onClick(p0);
      }
    });
    // Resource ids and field names are kept exactly as they are spelled in the layout and the
    // activity. Renaming one side without the other stops this class from compiling.
    view = finder.findRequiredView(source, R.id.functiondeatil_back, "field 'functiondeatilBack' and method 'onClick'");
    target.functiondeatilBack = finder.castView(view, R.id.functiondeatil_back, "field 'functiondeatilBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only bound, without click handling, until the next block whose
    // description mentions method 'onClick'.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.function_title, "field 'functionTitle'");
    target.functionTitle = finder.castView(view, R.id.function_title, "field 'functionTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.img_layout_bg, "field 'imgLayoutBg'");
    target.imgLayoutBg = finder.castView(view, R.id.img_layout_bg, "field 'imgLayoutBg'");
    view = finder.findRequiredView(source, R.id.function_detail_title, "field 'functionDetailTitle'");
    target.functionDetailTitle = finder.castView(view, R.id.function_detail_title, "field 'functionDetailTitle'");
    view = finder.findRequiredView(source, R.id.functiondetail_introduction, "field 'functiondetailIntroduction'");
    target.functiondetailIntroduction = finder.castView(view, R.id.functiondetail_introduction, "field 'functiondetailIntroduction'");
    view = finder.findRequiredView(source, R.id.functiondeatil_clock, "field 'functiondeatilClock'");
    target.functiondeatilClock = finder.castView(view, R.id.functiondeatil_clock, "field 'functiondeatilClock'");
    view = finder.findRequiredView(source, R.id.functiondeatil_time, "field 'functiondeatilTime'");
    target.functiondeatilTime = finder.castView(view, R.id.functiondeatil_time, "field 'functiondeatilTime'");
    view = finder.findRequiredView(source, R.id.functiondeatil_adress_img, "field 'functiondeatilAdressImg'");
    target.functiondeatilAdressImg = finder.castView(view, R.id.functiondeatil_adress_img, "field 'functiondeatilAdressImg'");
    view = finder.findRequiredView(source, R.id.functiondeatil_adress, "field 'functiondeatilAdress'");
    target.functiondeatilAdress = finder.castView(view, R.id.functiondeatil_adress, "field 'functiondeatilAdress'");
    view = finder.findRequiredView(source, R.id.functiondetail_earn_img, "field 'functiondetailEarnImg'");
    target.functiondetailEarnImg = finder.castView(view, R.id.functiondetail_earn_img, "field 'functiondetailEarnImg'");
    view = finder.findRequiredView(source, R.id.functiondeatil_earn, "field 'functiondeatilEarn'");
    target.functiondeatilEarn = finder.castView(view, R.id.functiondeatil_earn, "field 'functiondeatilEarn'");
    // A view gets both a field and a listener when its description names a field and the onClick
    // method. The listener goes onto the local view, which is the same object that castView just
    // stored in the field.
    view = finder.findRequiredView(source, R.id.funtiondetail_head, "field 'funtiondetailHead' and method 'onClick'");
    target.funtiondetailHead = finder.castView(view, R.id.funtiondetail_head, "field 'funtiondetailHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.functiondetail_releasename, "field 'functiondetailReleasename'");
    target.functiondetailReleasename = finder.castView(view, R.id.functiondetail_releasename, "field 'functiondetailReleasename'");
    view = finder.findRequiredView(source, R.id.functin_status, "field 'functinStatus'");
    target.functinStatus = finder.castView(view, R.id.functin_status, "field 'functinStatus'");
    view = finder.findRequiredView(source, R.id.function_collect, "field 'functionCollect'");
    target.functionCollect = finder.castView(view, R.id.function_collect, "field 'functionCollect'");
    view = finder.findRequiredView(source, R.id.functiondection_apply_people, "field 'functiondectionApplyPeople'");
    target.functiondectionApplyPeople = finder.castView(view, R.id.functiondection_apply_people, "field 'functiondectionApplyPeople'");
    // As with every listener here, a tap on this view reaches onClick(View) only through the
    // debouncer. A second tap in the same main-thread cycle is dropped even if it lands on another
    // bound view.
    view = finder.findRequiredView(source, R.id.all_apply_people, "field 'allApplyPeople' and method 'onClick'");
    target.allApplyPeople = finder.castView(view, R.id.all_apply_people, "field 'allApplyPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.functiondection_call_num, "field 'functiondectionCallNum'");
    target.functiondectionCallNum = finder.castView(view, R.id.functiondection_call_num, "field 'functiondectionCallNum'");
    view = finder.findRequiredView(source, R.id.call_num_text, "field 'callNumText'");
    target.callNumText = finder.castView(view, R.id.call_num_text, "field 'callNumText'");
    view = finder.findRequiredView(source, R.id.apply_text, "field 'applyText'");
    target.applyText = finder.castView(view, R.id.apply_text, "field 'applyText'");
    view = finder.findRequiredView(source, R.id.apply_omission, "field 'applyOmission'");
    target.applyOmission = finder.castView(view, R.id.apply_omission, "field 'applyOmission'");
    view = finder.findRequiredView(source, R.id.functiondection_evenshow_ico, "field 'functiondectionEvenshowIco'");
    target.functiondectionEvenshowIco = finder.castView(view, R.id.functiondection_evenshow_ico, "field 'functiondectionEvenshowIco'");
    view = finder.findRequiredView(source, R.id.noshow_imagebt, "field 'noshowImagebt'");
    target.noshowImagebt = finder.castView(view, R.id.noshow_imagebt, "field 'noshowImagebt'");
    view = finder.findRequiredView(source, R.id.noshwo_layout, "field 'noshwoLayout'");
    target.noshwoLayout = finder.castView(view, R.id.noshwo_layout, "field 'noshwoLayout'");
    view = finder.findRequiredView(source, R.id.logineventshow_list, "field 'logineventshowList'");
    target.logineventshowList = finder.castView(view, R.id.logineventshow_list, "field 'logineventshowList'");
    view = finder.findRequiredView(source, R.id.functiondetail_comment_ico, "field 'functiondetailCommentIco'");
    target.functiondetailCommentIco = finder.castView(view, R.id.functiondetail_comment_ico, "field 'functiondetailCommentIco'");
    view = finder.findRequiredView(source, R.id.nocomment_imagebt, "field 'nocommentImagebt'");
    target.nocommentImagebt = finder.castView(view, R.id.nocomment_imagebt, "field 'nocommentImagebt'");
    view = finder.findRequiredView(source, R.id.nocommentshow_layout, "field 'nocommentshowLayout'");
    target.nocommentshowLayout = finder.castView(view, R.id.nocommentshow_layout, "field 'nocommentshowLayout'");
    view = finder.findRequiredView(source, R.id.functiondetail_scroll, "field 'functiondetailScroll'");
    target.functiondetailScroll = finder.castView(view, R.id.functiondetail_scroll, "field 'functiondetailScroll'");
    view = finder.findRequiredView(source, R.id.loding_bg, "field 'lodingBg'");
    target.lodingBg = finder.castView(view, R.id.loding_bg, "field 'lodingBg'");
    view = finder.findRequiredView(source, R.id.my_comment_text, "field 'myCommentText' and method 'onClick'");
    target.myCommentText = finder.castView(view, R.id.my_comment_text, "field 'myCommentText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.camera_bt, "field 'cameraBt' and method 'onClick'");
    target.cameraBt = finder.castView(view, R.id.camera_bt, "field 'cameraBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names do not always follow the id: et_message goes to mEtMessage, so searching for one
    // name does not find the other.
    view = finder.findRequiredView(source, R.id.et_message, "field 'mEtMessage'");
    target.mEtMessage = finder.castView(view, R.id.et_message, "field 'mEtMessage'");
    view = finder.findRequiredView(source, R.id.camera_list, "field 'cameraList'");
    target.cameraList = finder.castView(view, R.id.camera_list, "field 'cameraList'");
    view = finder.findRequiredView(source, R.id.camear_layout, "field 'camearLayout'");
    target.camearLayout = finder.castView(view, R.id.camear_layout, "field 'camearLayout'");
    view = finder.findRequiredView(source, R.id.function_layout, "field 'functionLayout'");
    target.functionLayout = finder.castView(view, R.id.function_layout, "field 'functionLayout'");
    // functionClock, functionAddressLayout and rl_apply_people are the last three views of the
    // onClick(View) group. They are bound after the comment input views, so a missing comment view
    // stops binding before these listeners exist.
    view = finder.findRequiredView(source, R.id.function_clock, "field 'functionClock' and method 'onClick'");
    target.functionClock = finder.castView(view, R.id.function_clock, "field 'functionClock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.function_address_layout, "field 'functionAddressLayout' and method 'onClick'");
    target.functionAddressLayout = finder.castView(view, R.id.function_address_layout, "field 'functionAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_apply_people and ll_event_show keep underscores in their field names because the binder
    // uses the field names exactly as declared.
    view = finder.findRequiredView(source, R.id.rl_apply_people, "field 'rl_apply_people' and method 'onClick'");
    target.rl_apply_people = finder.castView(view, R.id.rl_apply_people, "field 'rl_apply_people'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_event_show, "field 'll_event_show'");
    target.ll_event_show = finder.castView(view, R.id.ll_event_show, "field 'll_event_show'");
    // This view is looked up only to receive a listener and has no field, so unbind has nothing to
    // clear for it. Its listener calls the no-argument onClick overload rather than the one taking
    // a View.
    view = finder.findRequiredView(source, R.id.function_collect_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // No view is passed here, so this overload receives no argument telling it which view was
        // tapped. This view is the only click source routed to it.
        target.onClick();
      }
    });
  }

  /**
   * Sets each of the forty-seven fields bound above back to null so the activity stops referencing
   * its views. The click listeners that bind installed are left on the views, and the view that
   * has only a listener is not touched.
   */
  @Override public void unbind(T target) {
    target.functiondetailApplybt = null;
    target.functiondeatilBack = null;
    target.share = null;
    target.titleLayout = null;
    target.functionTitle = null;
    target.viewpager = null;
    target.viewGroup = null;
    target.imgLayoutBg = null;
    target.functionDetailTitle = null;
    target.functiondetailIntroduction = null;
    target.functiondeatilClock = null;
    target.functiondeatilTime = null;
    target.functiondeatilAdressImg = null;
    target.functiondeatilAdress = null;
    target.functiondetailEarnImg = null;
    target.functiondeatilEarn = null;
    target.funtiondetailHead = null;
    target.functiondetailReleasename = null;
    target.functinStatus = null;
    target.functionCollect = null;
    target.functiondectionApplyPeople = null;
    target.allApplyPeople = null;
    target.functiondectionCallNum = null;
    target.callNumText = null;
    target.applyText = null;
    target.applyOmission = null;
    target.functiondectionEvenshowIco = null;
    target.noshowImagebt = null;
    target.noshwoLayout = null;
    target.logineventshowList = null;
    target.functiondetailCommentIco = null;
    target.nocommentImagebt = null;
    target.nocommentshowLayout = null;
    target.functiondetailScroll = null;
    target.lodingBg = null;
    target.myCommentText = null;
    target.commentList = null;
    target.cameraBt = null;
    target.tvSend = null;
    target.mEtMessage = null;
    target.cameraList = null;
    target.camearLayout = null;
    target.functionLayout = null;
    target.functionClock = null;
    target.functionAddressLayout = null;
    target.rl_apply_people = null;
    // After this call, any method call through these fields in the activity throws a
    // NullPointerException until bind runs again.
    target.ll_event_show = null;
  }
}
