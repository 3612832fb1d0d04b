/*
 * Binds events the user has joined into rows showing an image, a title and a status icon. The
 * status icon is chosen from the event's is_pass code. Row views are cached in a ViewHolder tag
 * and reused.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventInfo;

import java.util.List;

public class MyJoinAdapter extends ArrayAdapter<EventInfo>{

	private Context mContext;
	private List<EventInfo> mList;
	
	public MyJoinAdapter(Context context,List<EventInfo> objects) {
		super(context, 0,0, objects);
		mContext=context;
		mList=objects;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder mHolder;
		if(view==null)
		{
			view=LayoutInflater.from(mContext).inflate(R.layout.myjoinitem, null);
			mHolder=new ViewHolder();
			mHolder.myjoin_title=(TextView)view.findViewById(R.id.title_myjoin);
			mHolder.myjoin_ispass=(ImageView)view.findViewById(R.id.icon_myjoin);
			mHolder.face=(ImageView)view.findViewById(R.id.face_myjoin);
			view.setTag(mHolder);
		}
		else
		{
			mHolder=(ViewHolder)view.getTag();
		}
		EventInfo item=mList.get(position);
		AppApplication.getApp().display(item.getImage(), mHolder.face, R.drawable.loading);
		mHolder.myjoin_title.setText(item.getTitle());
		// is_pass must not be null here. "0" shows agree_5, "1" shows examine_5 and "-1" shows
		// refuse_5. Any other value sets no background, so the view keeps whatever background it
		// already had.
		String is_pass=item.getIs_pass();
		if(is_pass.equals("0"))
		{
			mHolder.myjoin_ispass.setBackgroundResource(R.drawable.agree_5);	
		}
		else if(is_pass.equals("1"))
		{
			mHolder.myjoin_ispass.setBackgroundResource(R.drawable.examine_5);
		}
		else if(is_pass.equals("-1"))
		{
			mHolder.myjoin_ispass.setBackgroundResource(R.drawable.refuse_5);	
		}
		return view;
	}

	static class ViewHolder
	{
		ImageView myjoin_ispass;
		TextView myjoin_title;
		ImageView face;
	}
}
