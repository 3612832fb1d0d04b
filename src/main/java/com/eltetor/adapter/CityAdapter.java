/*
 * Lists cities grouped by a type key, narrows the list by typed text and marks one chosen row.
 * mAllCities keeps the full list while mResultCities holds what is shown. CityFilter computes a
 * new shown list and swaps it in, after which getCount, getItem and getView all read that list. A
 * row shows its group header only when it is the first row whose type starts with the same
 * character. Clicking a row stores the city name in Url.CityName and finishes the hosting
 * activity.
 */
package com.eltetor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.City;
import com.eltetor.config.Url;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter implements Filterable {
	/**
	 * Position of the highlighted row in the shown list, or -1 for none; it indexes the list, not
	 * a city, so a change of the shown list by filtering leaves it as it is.
	 */
	private int current = -1;
	private CityFilter filter;

	private class CityFilter extends Filter {
		private ArrayList<City> original;

		public CityFilter(ArrayList<City> list) {
			this.original = list;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// The constraint is upper-cased before matching, and matching uses indexOf, so a hit
			// needs the upper-cased text to appear as it is inside the type or the city name; a
			// null constraint would throw here.
			String incomingString = constraint.toString().toUpperCase();
			FilterResults f = new FilterResults();

			ArrayList<City> mSortList = new ArrayList<City>();
			// Empty text returns the full list without a scan, so clearing the search box shows
			// every city again.
			if (incomingString.length() == 0) {
				f.values = mAllCities;
				f.count = mAllCities.size();

				return f;
			} else {
				for (City cb : original) {
					if (cb.getType().indexOf(incomingString) > -1
							|| cb.getCityname().indexOf(incomingString) > -1) {
						mSortList.add(cb);
					}
				}
				f.values = mSortList;
				f.count = mSortList.size();
				return f;
			}

		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// publishResults runs on the UI thread after performFiltering, so swapping the shown
			// list and notifying here keeps the view and the data in step.
			mResultCities = (ArrayList<City>) results.values;

			notifyDataSetChanged();
		}

	}

	private ArrayList<City> mResultCities;
	private ArrayList<City> mAllCities;
	private Activity mActivity;

	public CityAdapter(Activity activity, ArrayList<City> citys) {
		mActivity = activity;
		this.mResultCities = citys;
		this.mAllCities = citys;
	}

	@Override
	public int getCount() {
		return mResultCities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mResultCities.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public void selectItem(int current) {
		this.current = current;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.select_city_item, null);
			viewHolder = new ViewHolder();
			viewHolder.group_title = (TextView) convertView
					.findViewById(R.id.group_title);
			viewHolder.rl_address = (RelativeLayout) convertView
					.findViewById(R.id.rl_address);
			viewHolder.column_title = (TextView) convertView
					.findViewById(R.id.column_title);
			viewHolder.city_select = (ImageView) convertView
					.findViewById(R.id.city_select);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		City cityBean = mResultCities.get(position);
		String cityname = cityBean.getCityname();
		viewHolder.column_title.setText(cityname);
		// The section is the character code of the type's first character, and an empty type would
		// throw here. With types "A", "A", "B", only rows 0 and 2 show a header.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			viewHolder.group_title.setVisibility(View.VISIBLE);
			viewHolder.group_title.setText(cityBean.getType());
		} else {
			viewHolder.group_title.setVisibility(View.GONE);
		}

		if (position == current) {
			viewHolder.column_title.setTextColor(mActivity.getResources()
					.getColor(R.color.my_text_red_colour));
			viewHolder.city_select.setVisibility(View.VISIBLE);
		} else {
			viewHolder.column_title.setTextColor(mActivity.getResources()
					.getColor(R.color.function_text));
			viewHolder.city_select.setVisibility(View.GONE);
		}
		viewHolder.rl_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (position != -1) {
					selectItem(position);
					String cityname = mResultCities.get(position).getCityname();
					// Url.CityName is read through the class, so the chosen name stays set after
					// this activity finishes.
					Url.CityName=cityname;
					mActivity.setResult(0);
				}
				mActivity.finish();
				System.gc();
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView group_title;
		RelativeLayout rl_address;
		TextView column_title;
		ImageView city_select;
	}

	public int getSectionForPosition(int position) {
		return mResultCities.get(position).getType().charAt(0);
	}

	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// The scan starts at the top, so it returns the first row of the section; -1 means no
		// row's upper-cased type starts with that character code.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mResultCities.get(i).getType();

			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Filter getFilter() {
		// The filter is created once and reused, so it always searches the list that was shown at
		// the first call.
		if (filter == null) {
			filter = new CityFilter(mResultCities);
		}
		return filter;
	}

}
