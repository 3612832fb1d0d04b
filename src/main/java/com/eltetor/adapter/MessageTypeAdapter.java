/*
 * Binds message items into list rows that show an avatar, title, content, time, an unread dot and
 * an optional check area. Which rows are checked is kept in the static MessageUtil.messageList of
 * item ids, which lives outside the adapter. Tapping a row's check area toggles its id in that
 * list and redraws every row, and each bind reads the list back to set the check icon. setSelect
 * shows or hides the check areas of all rows at once.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.MessageInfoItem;
import com.eltetor.tool.MessageUtil;

import java.util.List;

public class MessageTypeAdapter extends ArrayAdapter<MessageInfoItem> {
    private Context mContext;
    private List<MessageInfoItem> mList;
    /**
     * Whether rows show their check area; false until setSelect(true) is called.
     */
    private boolean isSelect = false;
    public MessageTypeAdapter(Context context, List<MessageInfoItem> objects) {
        super(context,0,0, objects);
        this.mContext = context;
        this.mList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a new row: inflate it, look its views up once and keep them in
        // the tag, so recycled rows skip findViewById.
        if (convertView ==null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_message_info,null);
            holder.iv_face = (ImageView) convertView.findViewById(R.id.face_message);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content_message);
            holder.tv_time = (TextView) convertView.findViewById(R.id.time_message);
            holder.tv_title = (TextView) convertView.findViewById(R.id.title_message);
            holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.rl_check_message);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.check_message);
            holder.cycle = (ImageView) convertView.findViewById(R.id.cycle_message);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageInfoItem item = mList.get(position);
        AppApplication.getApp().displayRound(item.getFace(),holder.iv_face,R.drawable.loading,15);
        // getIs_read must not be null here, since equals is called on it; only the value "0" shows
        // the dot.
        if (item.getIs_read().equals("0")){
            holder.cycle.setVisibility(View.VISIBLE);
            // Raises the dot above its sibling views so the avatar does not cover it.
            holder.cycle.bringToFront();
        }else{
            holder.cycle.setVisibility(View.GONE);

        }
        holder.tv_content.setText(item.getContent());
        holder.tv_time.setText(item.getTime_format());
        holder.tv_title.setText(item.getTitle());
        if (isSelect){
            holder.rl_check.setVisibility(View.VISIBLE);
        }else{
            holder.rl_check.setVisibility(View.GONE);
        }
        // A new listener is set on every bind because it captures this row's item; a recycled row
        // would otherwise toggle the id of the item it showed before.
        holder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MessageUtil.messageList.contains(item.getId())){
                    MessageUtil.messageList.remove(item.getId());
                }else{
                    MessageUtil.messageList.add(item.getId());
                }
                // Rebinding all rows makes each check icon reread the shared id list.
                notifyDataSetChanged();
            }
        });
        // Selected state is set in both branches because a recycled view keeps the state from its
        // previous item.
        if (MessageUtil.messageList.contains(item.getId())){
            holder.iv_check.setSelected(true);
        }else{
            holder.iv_check.setSelected(false);
        }
        return convertView;
    }
    public class ViewHolder{
        public ImageView iv_check;
        public RelativeLayout rl_check;
        public ImageView cycle;
        public TextView tv_title;
        public TextView tv_content;
        public ImageView iv_face;
        public TextView tv_time;
    }
    public void setSelect(boolean isSelect){
        this.isSelect = isSelect;
        notifyDataSetChanged();

    }
}
