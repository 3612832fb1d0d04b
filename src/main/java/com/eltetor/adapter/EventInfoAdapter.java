/*
 * Fills an AdapterView with one row per EventInfo, using the same earnpushitem layout and row
 * logic as EarnPushAdapter but over a List. getView reuses a tagged row when one is passed in,
 * else inflates and binds a new one. It then sets the image, texts, amount display, category icon
 * and status badge from the item at that position. Status "1" also starts a shake animation on the
 * badge.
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
import com.eltetor.bean.EventInfo;

import java.util.List;

/**
 * Row rendering depends on EventInfo getters returning strings for the amount, category and status
 * checks, since equals("0"), equals("5") and similar compare them.
 */
public class EventInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so the owner's later edits to the list are seen without passing a new one
     * in.
     */
    private List<EventInfo> earnpushitems;

    public EventInfoAdapter(Context context, List<EventInfo> earnpushitems) {
        this.context = context;
        this.earnpushitems = earnpushitems;
    }

    @Override
    public int getCount() {
        // Zero items yields an empty list view; a null list throws here.
        return earnpushitems.size();
    }

    @Override
    public Object getItem(int position) {
        return earnpushitems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and binding run only when no row is available for reuse; reused rows already
        // carry their holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.earnpushitem,
                    null);
            holder = new ViewHolder(convertView);
            // Not covered by @Bind, so these are fetched manually after ButterKnife has filled the
            // other fields.
            holder.iv_count = (ImageView) convertView
                    .findViewById(R.id.iv_attention_count);
            holder.tv_count = (TextView) convertView
                    .findViewById(R.id.tv_attention_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reordering puts the count text last, so it draws above the icon and both sit over
        // sibling views.
        holder.iv_count.bringToFront();
        holder.tv_count.bringToFront();
        holder.tv_count.setText(earnpushitems.get(position).getEvent_read_count());
        String imgUrl = earnpushitems.get(position).getImage();
        AppApplication.getApp().display(imgUrl,holder.earnpushImgbg,R.drawable.loading);
        holder.earnpushTitle.setText(earnpushitems.get(position).getTitle());
        // The two ends are shown as start~end, e.g. A and B become A~B.
        holder.earnpushTime.setText(
                earnpushitems.get(position).getStart_time() + "~" + earnpushitems.get(position).getEnd_time());
        holder.earnpushAdress.setText(earnpushitems.get(position).getAddress());

        // Exactly "0" shows getMoney and hides tv_yuan and icon; any other value, even "0.0",
        // takes the else branch. A null getMoney_rmb would throw.
        if (earnpushitems.get(position).getMoney_rmb().equals("0")) {
            holder.earnpushHowmuch.setText(earnpushitems.get(position).getMoney());
            holder.tv_yuan.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.earnpushHowmuch.setText(earnpushitems.get(position).getMoney_rmb());
            // recycled rows may have these hidden from an earlier item
            holder.tv_yuan.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            // Only categories "5" and "6" keep the icon visible, with zuan_8 or pay_8; others hide
            // it. Example: money_rmb "30" with category "5" shows 30, tv_yuan and zuan_8.
            if (earnpushitems.get(position).getEvent_category_id().equals("5")) {
                holder.icon.setBackgroundResource(R.drawable.zuan_8);
            } else if (earnpushitems.get(position).getEvent_category_id().equals("6")) {
                holder.icon.setBackgroundResource(R.drawable.pay_8);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
        }
        holder.earnpushHowmany.setText(earnpushitems.get(position).getApp_num());
        // "0" maps to pre_icon, "1" to ing_icon with the shake, and every other value to end_icon.
        if (earnpushitems.get(position).getEvent_status().equals("0")) {
            holder.earnpushStatus.setBackgroundResource(R.drawable.pre_icon);
        } else if (earnpushitems.get(position).getEvent_status().equals("1")) {
            holder.earnpushStatus.setBackgroundResource(R.drawable.ing_icon);
            // Loaded anew per call and held at its end state by fillAfter once it finishes.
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
     * Caches one row's child views and is stored as that row's tag so recycling skips the lookups.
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
         * Set by getView after the constructor returns, since the binder does not know these ids.
         */
        TextView tv_count;
        ImageView iv_count;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
