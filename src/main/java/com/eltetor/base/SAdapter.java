/*
 * Concrete BaseAdapter subclass whose holder creation and binding hooks do no work.
 */
package com.eltetor.base;

import android.view.View;

public class SAdapter extends BaseAdapter {

    public class ViewHodler extends BaseViewHolder {

    };

    @Override
    public BaseViewHolder intView(View convertView) {

        return null;
    }

    @Override
    public void setData(int position, BaseViewHolder itemHolder, View convertView) {
     }

}
