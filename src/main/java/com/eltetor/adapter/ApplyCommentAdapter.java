/*
 * List adapter whose rows come from an accumulating list of EventadduserItem objects. Each row
 * shows an avatar, nickname, time and a nested list of that user's comments driven by
 * ApplyCommentChildAdapter. setData appends rather than replaces, so callers call clear first when
 * reloading. Rows are recycled through a ButterKnife-bound ViewHolder kept in the view's tag.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventadduserItem;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ApplyCommentAdapter extends BaseAdapter{
    private Context context;
    /**
     * Typed as Object, but getView casts every element to EventadduserItem, so only those may be
     * added.
     */
    protected ArrayList<Object> alObjects = new ArrayList<Object>();

    public ApplyCommentAdapter(Context context) {
        this.context = context;
    }

    // add list data
    public void setData(List<Object> list) {
        // Null or empty input is ignored with no refresh; otherwise items go after the existing
        // ones, e.g. 10 held plus 5 given gives 15 rows.
        if (list != null && list.size() > 0) {
            alObjects.addAll(list);
            notifyDataSetChanged();
        }
    }

    // clear list data
    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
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
        ViewHolder viewHolder=null;
        // A row is inflated and its holder stored as the tag only on first use; recycled rows take
        // their holder back from the tag.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.applycomment,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        final EventadduserItem eventadduseritem = (EventadduserItem) alObjects.get(position);
        String headurl = eventadduseritem.getUserface();
        AppApplication.getApp().display(headurl, viewHolder.applyCommentHead, R.drawable.user);
        viewHolder.applecommentName.setText(eventadduseritem.getNickname());
        viewHolder.applecommentTime.setText(eventadduseritem.getAdd_time());
        // A fresh child adapter is built on every bind, so the nested list shows this position's
        // comments even on a recycled row.
        ApplyCommentChildAdapter applyCommentChildAdapter =new ApplyCommentChildAdapter(context,eventadduseritem.getComment_list());
        viewHolder.applycommentCommentlist.setAdapter(applyCommentChildAdapter);
        return convertView;
    }
    static class ViewHolder{
        @Bind(R.id.apply_comment_head)
        RoundImageView applyCommentHead;
        @Bind(R.id.applecomment_name)
        TextView applecommentName;
        @Bind(R.id.applecomment_time)
        TextView applecommentTime;
        @Bind(R.id.applycomment_resutlt)
        TextView applycommentResutlt;
        @Bind(R.id.applycomment_commentlist)
        ListViewForScrollView applycommentCommentlist;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
