/*
 * Supplies image rows for CommentPhoto items, loading each image_url into the commentphoto layout
 * with a loading placeholder. The adapter starts with an empty list, and setDate replaces it.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.CommentPhoto;

import java.util.ArrayList;

public class CommentPhotoListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CommentPhoto> commentPhotos = new ArrayList<CommentPhoto>();
    public CommentPhotoListAdapter(Context context){
        this.context = context;
    }
    /**
     * Swaps in the caller's list by reference and does not notify observers. A list already on
     * screen changes only after the caller calls notifyDataSetChanged.
     */
    public void setDate(ArrayList<CommentPhoto> commentPhotos){
        this.commentPhotos = commentPhotos;
    }
    @Override
    public int getCount() {
        return commentPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return commentPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for each position and convertView is ignored, so every call
        // creates a fresh image request target.
        View view = LayoutInflater.from(context).inflate(R.layout.commentphoto, null);
        ImageView comment_phote = (ImageView) view.findViewById(R.id.comment_phote);

        String imgUrl = commentPhotos.get(position).getImage_url();
        AppApplication.getApp().display(imgUrl, comment_phote, R.drawable.loading);
        return view;
    }
}
