/*
 * Displays a list of events, one row per entry, with cover image, status icon, title, time range,
 * address, amount and number of people. The list lives inside the adapter: setList appends a
 * batch, clear empties it, and getList hands out the live list. Rows are reused through a holder
 * that Butter Knife binds and keeps in the row's tag.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventlistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表的适配器
 *
 */
public class NearByFunctionAdapter extends BaseAdapter {
    /**
     * Typed as Object, but getView casts every entry to EventlistItem. Any other type added here
     * throws ClassCastException when its row is drawn.
     */
    protected ArrayList<Object> alObjects =new ArrayList<>();
    private Context context;
    public NearByFunctionAdapter(Context context){
        this.context=context;
    }
    /**
     * 清除集合
     */
    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加集合
     */
    public void setList(List<Object> alObjects) {
        // A null or empty batch is ignored without a redraw. Batches are appended, so two pages of
        // 10 make 20 rows.
        if(alObjects!=null&&alObjects.size()>0){
            this.alObjects.addAll(alObjects);
            notifyDataSetChanged();
        }
    }
    /**
     * 返回集合
     */
    public List<Object> getList() {
        // Returns the adapter's own list, not a copy. Changes made through it appear only after
        // notifyDataSetChanged.
        return alObjects;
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
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.earnpushitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The same holder serves every position, so every widget is set on each call. Otherwise a
        // recycled row would keep the previous event's values.
        EventlistItem eventlistItem= (EventlistItem) alObjects.get(position);
        String imgUrl = eventlistItem.getImage();
        //imgbg
        AppApplication.getApp().display(imgUrl, viewHolder.earnpushImgbg, R.drawable.loading);
        //title
        viewHolder.earnpushTitle.setText(eventlistItem.getTitle());
        //time
        viewHolder.earnpushTime.setText(eventlistItem.getStart_time()+"~"+eventlistItem.getEnd_time());
        //adress
        viewHolder.earnpushAdress.setText(eventlistItem.getAddress());
        //howmuch
        viewHolder.earnpushHowmuch.setText(eventlistItem.getEvent_money());
        //howmany
        viewHolder.earnpushHowmany.setText(eventlistItem.getApp_num());
        //status image
        if(eventlistItem.getEvent_status().equals("0")){
            viewHolder.earnpushStatus.setBackgroundResource(R.drawable.pre_icon);
        }else if(eventlistItem.getEvent_status().equals("1")){
            viewHolder.earnpushStatus.setBackgroundResource(R.drawable.ing_icon);
        }else{
            viewHolder.earnpushStatus.setBackgroundResource(R.drawable.end_icon);
        }
        return convertView;
    }
    /**
     * The fields are set by NearByFunctionAdapter$ViewHolder$$ViewBinder when ButterKnife.bind
     * runs in the constructor. earnpushTimelayout is bound there as well.
     */
    static class ViewHolder{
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
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
