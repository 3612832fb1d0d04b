/*
 * Base row adapter that builds each row view once and rebinds it when the view is recycled;
 * subclasses supply holder creation and data binding.
 */
package com.eltetor.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Listview，Gridview，Spinner的简单通用Adapter
 * 
 */
public abstract class BaseAdapter<M extends Modle> extends DataAdapter {


    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder itemHolder = null;
        // A new row: inflate layoutID, build its holder once and store it as the view's tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, layoutID, null);
            itemHolder = intView(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (BaseViewHolder) convertView.getTag();
        }
        // Runs on every call, new or recycled, so it must reset every view field for this
        // position.
        setData(position, itemHolder, convertView);
        return convertView;
    }

    public abstract BaseViewHolder intView(View convertView);

    public abstract void setData(int position, BaseViewHolder itemHolder,
                                 View convertView);
}
