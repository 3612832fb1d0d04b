/*
 * Supplies an AdapterView with one row per GoldEventItem, showing its image, title, time span,
 * address, amount, app count, read count and a status badge. getView inflates the earnpushitem
 * layout only when no recycled row is offered. It builds a ViewHolder through ButterKnife, adds
 * two hand-looked-up views, and keeps the holder as the row's tag. On each call it then writes the
 * row's texts, icons and visibilities from the item at that position, so values left by an earlier
 * item are overwritten.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.GoldEventItem;

import java.util.ArrayList;

/**
 * 用于显示赚点列表Item的Adapter
 */
public class EarnPushAdapter extends BaseAdapter {
    /**
     * Used only to inflate rows and to load the shake animation.
     */
    private Context context;
    /**
     * The caller's list object itself, not a copy, so changes the owner makes to it show up on the
     * next getCount or getView call.
     */
    private ArrayList<GoldEventItem> earnpushitems;

    public EarnPushAdapter(Context context, ArrayList<GoldEventItem> earnpushitems) {
        this.context = context;
        this.earnpushitems = earnpushitems;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows; a null list would throw here.
        return earnpushitems.size();
    }

    @Override
    public Object getItem(int position) {
        return earnpushitems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, a fresh one is inflated and its holder stored as the tag.
        // Otherwise the tag saved on that row earlier is reused, so findViewById and binding run
        // only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.earnpushitem,
                    null);
            holder = new ViewHolder(convertView);
            // These two views carry no @Bind annotation, so the binder leaves them null and they
            // must be looked up by hand right after the holder is built.
            holder.iv_count = (ImageView) convertView
                    .findViewById(R.id.iv_attention_count);
            holder.tv_count = (TextView) convertView
                    .findViewById(R.id.tv_attention_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Moves the count icon and then its text to the top of their parent's drawing order, so
        // the text draws over the icon and both draw over siblings.
        holder.iv_count.bringToFront();
        holder.tv_count.bringToFront();
        holder.tv_count.setText(earnpushitems.get(position).getEvent_read_count());
        String imgUrl = earnpushitems.get(position).getImage();
        AppApplication.getApp().display(imgUrl,holder.earnpushImgbg,R.drawable.loading);
        holder.earnpushTitle.setText(earnpushitems.get(position).getTitle());
        // Start and end are joined with a tilde, e.g. start A and end B give the text A~B.
        holder.earnpushTime.setText(
                earnpushitems.get(position).getStart_time() + "~" + earnpushitems.get(position).getEnd_time());
        holder.earnpushAdress.setText(earnpushitems.get(position).getAddress());

        // Only the exact string "0" takes this branch: getMoney is shown and both tv_yuan and icon
        // are hidden. getMoney_rmb must not be null, since equals is called on it.
        if (earnpushitems.get(position).getMoney_rmb().equals("0")) {
            holder.earnpushHowmuch.setText(earnpushitems.get(position).getMoney());
            holder.tv_yuan.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.earnpushHowmuch.setText(earnpushitems.get(position).getMoney_rmb());
            // recycled rows may have these hidden from an earlier item
            holder.tv_yuan.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            // Category "5" picks zuan_8 and "6" picks pay_8. Any other value hides the icon again
            // right after it was made visible. Example: money_rmb "12" with category "6" shows 12,
            // tv_yuan visible and the pay_8 icon.
            if (earnpushitems.get(position).getEvent_category_id().equals("5")) {
                holder.icon.setBackgroundResource(R.drawable.zuan_8);
            } else if (earnpushitems.get(position).getEvent_category_id().equals("6")) {
                holder.icon.setBackgroundResource(R.drawable.pay_8);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
        }
        holder.earnpushHowmany.setText(earnpushitems.get(position).getApp_num());
        // Status is compared as a string: "0" gives pre_icon, "1" gives ing_icon plus a shake, and
        // any other value gives end_icon.
        if (earnpushitems.get(position).getEvent_status().equals("0")) {
            holder.earnpushStatus.setBackgroundResource(R.drawable.pre_icon);
        } else if (earnpushitems.get(position).getEvent_status().equals("1")) {
            holder.earnpushStatus.setBackgroundResource(R.drawable.ing_icon);
            // A fresh animation is loaded on each bind, so rows do not share one instance.
            // fillAfter keeps the badge at the animation's final transform once it ends.
            Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.button_shake);
            shakeAnim.reset();
            shakeAnim.setFillAfter(true);
            holder.earnpushStatus.startAnimation(shakeAnim);
        } else {
            holder.earnpushStatus.setBackgroundResource(R.drawable.end_icon);
        }
        return convertView;
    }

    /**
     * Holds one row's views so getView can reach them without searching the layout again; it stays
     * attached as that row's tag for as long as the row is reused.
     */
    static class ViewHolder {
        @Bind(R.id.earnpush_imgbg)
        ImageView earnpushImgbg;
        @Bind(R.id.earnpush_status)
        ImageView earnpushStatus;
        @Bind(R.id.earnpush_title)
        TextView earnpushTitle;
        @Bind(R.id.earnpush_time)
        TextView earnpushTime;
        @Bind(R.id.earnpush_timelayout)
        LinearLayout earnpushTimelayout;
        @Bind(R.id.earnpush_adress)
        TextView earnpushAdress;
        @Bind(R.id.earnpush_howmuch)
        TextView earnpushHowmuch;
        @Bind(R.id.earnpush_howmany)
        TextView earnpushHowmany;
        @Bind(R.id.icon_earnpush)
        ImageView icon;
        @Bind(R.id.tv_yuan)
        TextView tv_yuan;

        /**
         * Filled only by getView right after construction, not by the binder.
         */
        TextView tv_count;
        ImageView iv_count;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
