/*
 * Shows a grid of personal photos that can switch into a delete mode for picking photos. Outside
 * delete mode the select button is hidden, the photos do not respond to taps and carry no tint. In
 * delete mode, tapping a photo toggles its id in mSelectedImage and updates that cell's icon and
 * dark tint directly, with no full redraw. getSelectedImage hands out the live list, and
 * setShowPic swaps in new data and starts a fresh, empty selection.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.PersonalShow;

import java.util.ArrayList;
import java.util.List;

public class MyPersonalShowAdapter extends BaseAdapter {
    private LayoutInflater inflater=null;
    /**
     * Ids of the photos picked in delete mode. setShowPic replaces this list with a new one
     * instead of clearing it, so a list got earlier from getSelectedImage keeps its old contents.
     */
    private List<String> mSelectedImage = new ArrayList<String>();
    private Context mContext;
    private Boolean isShowDel = false;
    private ArrayList<PersonalShow> personalshows;
    private ArrayList<PersonalShow> noselect;
    /**
     * Number of selected photos: clicks add 1 on select and subtract 1 on deselect, and setShowPic
     * resets it to 0. An id is only added when it is absent, so this matches mSelectedImage's
     * size.
     */
    private int count = 0;

    public MyPersonalShowAdapter(Context mContext, ArrayList<PersonalShow> personInformationShows) {
        inflater=LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.personalshows = personInformationShows;
        this.noselect=personInformationShows;
    }

    /**
     * Replaces the shown photos and resets the selection and count, because the old ids may not
     * match the new list.
     */
    public void setShowPic(ArrayList<PersonalShow> show) {
        this.personalshows = show;
        mSelectedImage = new ArrayList<String>();
        count = 0;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        return personalshows.size();
    }

    @Override
    public Object getItem(int arg0) {
        return personalshows.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public List<String> getSelectedImage()
    {
        return mSelectedImage;
    }

    /**
     * Switches delete mode on or off and redraws, so every cell rebinds into the matching mode.
     */
    public void showDel(Boolean isshow)
    {
        this.isShowDel = isshow;
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View converView, ViewGroup arg2) {
        final ViewHolder mHolder;
        View view = converView;
        if(null==view)
        {
            view=inflater.inflate(R.layout.mypersionshowitem, null);
            mHolder=new ViewHolder();
            mHolder.mypersonshow = (ImageView)view.findViewById(R.id.mypersion_show);
            mHolder.id_item_select = (ImageButton) view.findViewById(R.id.id_item_select);
            view.setTag(mHolder);
        }
        else
        {
            mHolder=(ViewHolder)view.getTag();
        }
        AppApplication.getApp().display(personalshows.get(position).getImage(), mHolder.mypersonshow, R.drawable.loading);


        if(!isShowDel)
        {
            mHolder.id_item_select.setVisibility(View.GONE);
            // Turning clicks off keeps a listener set during an earlier delete-mode bind from
            // firing on this recycled view.
            mHolder.mypersonshow.setClickable(false);
            mHolder.mypersonshow.setColorFilter(null);
        }
        else
        {
            mHolder.mypersonshow.setClickable(true);
            mHolder.id_item_select.setVisibility(View.VISIBLE);
            // Every delete-mode bind shows the icon and tint that match the row's selection state.
            if (mSelectedImage.contains(personalshows.get(position).getId())) {
                mHolder.id_item_select.setImageResource(R.drawable.m_picture_selected);
                mHolder.mypersonshow.setColorFilter(Color.parseColor("#77000000"));
            } else {
                mHolder.id_item_select.setImageResource(R.drawable.m_picture_unselected);
                mHolder.mypersonshow.setColorFilter(null);
            }
            // The listener captures this row's position and holder and changes only this cell's
            // views, which is why no notifyDataSetChanged call is needed.
            mHolder.mypersonshow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mSelectedImage.contains(personalshows.get(position).getId())) {
                        count--;
                        // The argument is a String id, so this removes by value, not by index.
                        mSelectedImage.remove(personalshows.get(position).getId());
                        mHolder.id_item_select.setImageResource(R.drawable.m_picture_unselected);
                        mHolder.mypersonshow.setColorFilter(null);
                    }
                    else {
                        count++;
                        mSelectedImage.add(personalshows.get(position).getId());
                        mHolder.id_item_select.setImageResource(R.drawable.m_picture_selected);
                        // ARGB color: alpha 0x77 (119 of 255, about 47 percent) over black darkens
                        // the selected photo.
                        mHolder.mypersonshow.setColorFilter(Color.parseColor("#77000000"));

                    }
                }
            });

        }
        return view;
    }

    static class ViewHolder
    {
        ImageView mypersonshow;
        ImageButton id_item_select;
    }
}
