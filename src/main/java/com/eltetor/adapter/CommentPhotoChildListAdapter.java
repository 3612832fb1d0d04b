/*
 * Supplies one image row for each image bean of a comment. Each row inflates the commentphoto
 * layout and loads the bean's image_path through the application's display helper. The loading
 * drawable is shown until the image arrives. The list is taken by reference in the constructor.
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
import com.eltetor.bean.EventadduserItem;

import java.util.ArrayList;

public class CommentPhotoChildListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<EventadduserItem.CommentListBean.ImageListBean> imageListBeans=new ArrayList<>();
    public CommentPhotoChildListAdapter(Context context, ArrayList<EventadduserItem.CommentListBean.ImageListBean> imageListBeans) {
        this.context=context;
        this.imageListBeans=imageListBeans;
    }

    @Override
    public int getCount() {
        return imageListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return imageListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated on each call, ignoring convertView, so every position gets its own
        // image view for the loader to fill.
        View view = LayoutInflater.from(context).inflate(R.layout.commentphoto, null);
        ImageView comment_phote = (ImageView) view.findViewById(R.id.comment_phote);
        String imgUrl = imageListBeans.get(position).getImage_path();
        AppApplication.getApp().display(imgUrl, comment_phote, R.drawable.loading);
        return view;
    }
}
