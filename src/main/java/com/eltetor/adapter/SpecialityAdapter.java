/*
 * Shows speciality checkboxes and caps selections at three, counting both number (choices passed
 * in) and sum (boxes ticked here). getView restores each box from the item's setting string and
 * makes unticked boxes unclickable once the cap is reached. The listener updates the item's
 * setting and position, adjusts sum, and tracks choices in chooseitems.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eltetor.R;
import com.eltetor.bean.SpecialityItem;

import java.util.ArrayList;

public class SpecialityAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<SpecialityItem> specialityitems;
	private ArrayList<SpecialityItem> chooseitems = new ArrayList<SpecialityItem>();
	private int sum=0;//已经选择的数量
	/**
	 * The count already chosen, supplied by the caller, which counts toward the cap of three
	 * together with sum.
	 */
	private int number=0;
	public SpecialityAdapter(Context context,ArrayList<SpecialityItem> list,int num){
		this.mContext = context;
		this.specialityitems = list;
		this.number = num;
	}
	public ArrayList<SpecialityItem> getArraylist(){
		return specialityitems;
	}
	/**
	 * Only triggers a redraw; it returns nothing.
	 */
	public void getNumber(){
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return specialityitems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return specialityitems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.specialityitem, null);
			mHolder = new ViewHolder();
			mHolder.mCheckBox = (CheckBox)convertView.findViewById(R.id.speciality_item);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Clears the old listener before setChecked, so restoring a recycled box does not fire the
		// previous row's listener and change the counts.
		mHolder.mCheckBox.setOnCheckedChangeListener(null);
		if(specialityitems.get(position).getSetting().equals("true")){
			mHolder.mCheckBox.setChecked(true);
			chooseitems.add(specialityitems.get(position));
		}else{
			mHolder.mCheckBox.setChecked(false);
		}
		// Once number plus sum reaches three, only items with position 1, the ones ticked here,
		// stay clickable, so they can be unticked. For example, number 1 and sum 2 lock the rest,
		// while number 1 and sum 1 leave every box clickable.
		if(number+sum>=3){
			if(specialityitems.get(position).getPosition()==1){
				mHolder.mCheckBox.setClickable(true);
			}else{
				mHolder.mCheckBox.setClickable(false);
			}
		}else{
			mHolder.mCheckBox.setClickable(true);
		}
		mHolder.mCheckBox.setText(specialityitems.get(position).getName());
		mHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The refresh is queued before the fields change. The redraw that follows
				// therefore sees the updated sum and flags when it applies the cap.
				notifyDataSetChanged();
				if(isChecked){
					sum++;
					specialityitems.get(position).setPosition(1);
					specialityitems.get(position).setSetting("true");
					chooseitems.add(specialityitems.get(position));
				}else{
					sum--;
					specialityitems.get(position).setPosition(0);
					specialityitems.get(position).setSetting("false");
					// Removal matches by equals on the item.
					chooseitems.remove(specialityitems.get(position));
				}

			}

		});
		return convertView;
	}

	static class ViewHolder {
		CheckBox mCheckBox ;

	}


}
