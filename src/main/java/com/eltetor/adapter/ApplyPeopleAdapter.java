/*
 * Lists the people who applied to an event, and in a selection mode lets pending applicants be
 * checked. Data arrives in pages through setList, which appends to alObjects, while clear empties
 * the list. getView casts every element to EventadduserItem. Each row shows the applicant's
 * nickname, avatar, time, optional contact fields and an agreed/refused label whose display
 * depends on islogin and login_uid. Check marks are stored in the static list
 * ApplyPeopleActivity1.cuids, which that activity shares, so selections survive recycling. Tapping
 * an avatar opens DarenaDetailedActivity for that user.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventadduserItem;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.function.ApplyPeopleActivity1;
import com.eltetor.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名人列表适配器
 */
public class ApplyPeopleAdapter extends BaseAdapter {

    /**
     * Typed as Object, but getView casts every element to EventadduserItem, so only such items can
     * be added.
     */
    protected ArrayList<Object> alObjects =new ArrayList<>();
    private Context mContext;
    private String login_uid="";
    /**
     * When true, every row gets the review result label. When false, only the row whose uid equals
     * login_uid gets it.
     */
    private Boolean islogin;
    public ApplyPeopleAdapter(Context mContext,String login_uid,Boolean islogin) {
        this.mContext = mContext;
        this.login_uid = login_uid;
        this.islogin = islogin;
    }
    /**
     * setList only appends, so a full reload has to start here.
     */
    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends and does not replace. A null or empty page is ignored and triggers no redraw, so an
     * empty reply never clears the rows already shown.
     */
    public void setList(List<Object> alObjects) {
        if (alObjects == null || alObjects.size() <= 0)
        {
           return;
        }
        this.alObjects.addAll(alObjects);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it show up after the next
     * notifyDataSetChanged.
     */
    public List<Object> getObject()
    {
        return this.alObjects;
    }

    @Override
    public int getCount() {
        return alObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return alObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder mHolder;
        // A new row looks up every widget once and keeps them in a holder in its tag. Recycled
        // rows reuse that holder.
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.applepeople,
                    null);
            mHolder = new ViewHolder();
            mHolder.apple_head = (RoundImageView) view.findViewById(R.id.apple_head);
            mHolder.apple_name = (TextView) view.findViewById(R.id.apple_name);
            mHolder.apple_time = (TextView) view.findViewById(R.id.apple_time);
            mHolder.agree_or_refuse = (LinearLayout) view.findViewById(R.id.agree_or_refuse);
            mHolder.agree_result = (TextView) view.findViewById(R.id.agree_result);
            mHolder.apply_joincout = (TextView)view.findViewById(R.id.apply_joincount);
            mHolder.apply_digcout = (TextView)view.findViewById(R.id.apply_digcount);
            mHolder.apply_content = (TextView)view.findViewById(R.id.apply_content);
            mHolder.apply_username = (TextView)view.findViewById(R.id.apply_username);
            mHolder.apply_userphone = (TextView)view.findViewById(R.id.apple_userphone);
            mHolder.apply_useradress = (TextView)view.findViewById(R.id.apply_useraddress);
            mHolder.apply_check = (ImageView)view.findViewById(R.id.apply_check_box);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        final EventadduserItem eventadduseritem = (EventadduserItem) alObjects.get(position);

        // add_info carries the applicant's form fields. Its getters are called with no null check,
        // so every item needs one.
        final EventadduserItem.AddInfoBean userInfo = eventadduseritem.getAdd_info();

        // Each optional field falls back to an empty string when it is null or empty. This also
        // clears text a recycled row showed for another applicant.
        if (userInfo.getReal_name() != null && !userInfo.getReal_name().equals("")) {
            mHolder.apply_username.setText(userInfo.getReal_name());
        } else {
            mHolder.apply_username.setText("");
        }
        if (userInfo.getAddress() != null && !userInfo.getAddress().equals("")) {
            mHolder.apply_useradress.setText(userInfo.getAddress());
        } else {
            mHolder.apply_useradress.setText("");
        }
        if (userInfo.getPhone() != null && !userInfo.getPhone().equals("")) {
            mHolder.apply_userphone.setText(userInfo.getPhone());
        } else {
            mHolder.apply_userphone.setText("");
        }
        if (userInfo.getEvent_count() != null && !userInfo.getEvent_count().equals("")) {
            mHolder.apply_joincout.setText(userInfo.getEvent_count());
        } else {
            mHolder.apply_joincout.setText("");
        }
        if (userInfo.getComment_count() != null && !userInfo.getComment_count().equals("")) {
            mHolder.apply_digcout.setText(userInfo.getComment_count());
        } else {
            mHolder.apply_digcout.setText("");
        }
            String apply_head_url = eventadduseritem.getUserface();
            AppApplication.getApp().display(apply_head_url, mHolder.apple_head, R.drawable.loading);
            mHolder.apple_name.setText(eventadduseritem.getNickname());
            mHolder.apple_time.setText(eventadduseritem.getAdd_time());

            // check "1" shows agreed in red, "0" shows empty text, and "-1" shows refused in the
            // content color.
            if (!islogin) {
                if (login_uid.equals(eventadduseritem.getUid())) {
                    mHolder.agree_result.setVisibility(View.VISIBLE);
                    if (eventadduseritem.getCheck().equals("1")) {
                        mHolder.agree_result.setText("已同意");
                        mHolder.agree_result.setTextColor(mContext.getResources().getColor(R.color.title_red));
                    } else if (eventadduseritem.getCheck().equals("0")) {
                        mHolder.agree_result.setTextColor(mContext.getResources().getColor(R.color.darenadetailed_contents));
                        mHolder.agree_result.setText("");
                    } else if (eventadduseritem.getCheck().equals("-1")) {
                        mHolder.agree_result.setTextColor(mContext.getResources().getColor(R.color.darenadetailed_contents));
                        mHolder.agree_result.setText("已拒绝");
                    }
                } else {
                    mHolder.agree_result.setText("");
                }
            } else {
                mHolder.agree_result.setVisibility(View.VISIBLE);
                if (eventadduseritem.getCheck().equals("1")) {
                    mHolder.agree_result.setText("已同意");
                    mHolder.agree_result.setTextColor(mContext.getResources().getColor(R.color.title_red));
                } else if (eventadduseritem.getCheck().equals("0")) {
                    mHolder.agree_result.setTextColor(mContext.getResources().getColor(R.color.darenadetailed_contents));
                    mHolder.agree_result.setText("");
                } else if (eventadduseritem.getCheck().equals("-1")) {
                    mHolder.agree_result.setTextColor(mContext.getResources().getColor(R.color.darenadetailed_contents));
                    mHolder.agree_result.setText("已拒绝");
                }
            }

        mHolder.apple_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the avatar URL and uid as the extras face and uid, then applies the slide
                // transition, which needs mContext to be an Activity.
                Intent intent = new Intent();
                intent.putExtra("face", eventadduseritem.getUserface());
                intent.putExtra("uid", eventadduseritem.getUid());
                intent.setClass(mContext, DarenaDetailedActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        // In checking mode, only pending applicants (check "0") show the box. Its selected state
        // is read from cuids, so a recycled row shows the right mark. All other rows, and every
        // row outside the mode, hide the box and clear its selection.
        if (isChecking){
            if (eventadduseritem.getCheck().equals("0")){
                mHolder.apply_check.setVisibility(View.VISIBLE);
                mHolder.apply_check.setSelected(ApplyPeopleActivity1.cuids.contains(eventadduseritem.getUid()));
            } else {
                mHolder.apply_check.setVisibility(View.GONE);
                mHolder.apply_check.setSelected(false);
            }
        }
        else{
           mHolder.apply_check.setVisibility(View.GONE);
           mHolder.apply_check.setSelected(false);
        }

        final ViewHolder holder = mHolder;
        // Toggles the box and keeps cuids in step: selecting adds the uid and deselecting removes
        // it. The contains checks keep each uid at most once, e.g. two taps select and then
        // deselect, leaving cuids as it was.
        mHolder.apply_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.apply_check.isSelected()) {
                    holder.apply_check.setSelected(true);
                    String cuid = eventadduseritem.getUid();
                    if (!ApplyPeopleActivity1.cuids.contains(cuid)){
                    ApplyPeopleActivity1.cuids.add(cuid);}
                }else{
                    holder.apply_check.setSelected(false);
                    String cuid =eventadduseritem.getUid();
                    if (ApplyPeopleActivity1.cuids.contains(cuid)) {
                        ApplyPeopleActivity1.cuids.remove(cuid);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Starts false. setIsChecking redraws all rows, so the boxes appear or hide at once.
     */
    private Boolean isChecking = false;
    public void setIsChecking(Boolean isChecking){
        this.isChecking = isChecking;
        notifyDataSetChanged();
    }

    /**
     * Widget cache kept in each row's tag, filled once when the row is inflated.
     */
    static class ViewHolder {
        RoundImageView apple_head;//用户头像
        TextView apple_name;//用户名
        TextView apple_time;//申请时间
        TextView apply_content;//申请内容
        LinearLayout agree_or_refuse;//同意和拒绝按钮
        TextView agree_result;//是否同意
        TextView apply_username;
        TextView apply_userphone;
        TextView apply_useradress;
        TextView apply_joincout;
        TextView apply_digcout;
        ImageView apply_check; //只有申请中的有
    }
}
