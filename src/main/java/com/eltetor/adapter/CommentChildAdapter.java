/*
 * Supplies the nested reply rows under a comment, each showing the replier's nickname followed by
 * ":" and the reply text in an emoji-capable view. The parent CommentAdapter builds one per bind
 * from that comment's child list.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.CommentForEid;
import com.eltetor.widget.emojicon.EmojiconTextView;

import java.util.ArrayList;

public class CommentChildAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list, so a null argument
     * leaves no list and getCount would throw.
     */
    private ArrayList<CommentForEid.ChildCommentListEntity> childCommentListEntityArrayList=new ArrayList<>();
    public CommentChildAdapter(ArrayList<CommentForEid.ChildCommentListEntity> childCommentListEntityArrayList,Context context) {
        this.childCommentListEntityArrayList=childCommentListEntityArrayList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return childCommentListEntityArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return childCommentListEntityArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so no stale reply
        // text carries over between positions.
        View view = LayoutInflater.from(context).inflate(R.layout.commentchild,null);
        EmojiconTextView commentchild_text = (EmojiconTextView) view.findViewById(R.id.comment_child_text);
        TextView comment_child_name= (TextView) view.findViewById(R.id.comment_child_name);
        comment_child_name.setText(childCommentListEntityArrayList.get(position).getNickname()+":");
        commentchild_text.setText(childCommentListEntityArrayList.get(position).getContent());
        return view;
    }
}
