/*
 * Binds applicant entries into list rows, each showing a round avatar, a nickname and an add time.
 * A row's views are looked up once when it is first inflated and kept in a ViewHolder stored as
 * the view's tag. Recycled rows reuse that holder, and the image is loaded through the
 * application's display helper with a loading placeholder.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.ApplyPeopleBean;
import com.eltetor.view.RoundImageView;

import java.util.List;

public class MyApplyPeopleListviewAdapter extends ArrayAdapter<ApplyPeopleBean>{

	private Context mContext;
	private List <ApplyPeopleBean>mList;
	public MyApplyPeopleListviewAdapter(Context context,List <ApplyPeopleBean>objects) {
		super(context, 0,0,objects);
		mContext=context;
		mList=objects;
	}

	@Override
	public View getView(int position, View contentview, ViewGroup arg2) {
		ViewHolder holder=null;
		// Only new rows are inflated. A recycled row already carries the holder filled in when it
		// was first made.
		if(contentview==null){
			holder=new ViewHolder();
			contentview=View.inflate(mContext, R.layout.item_apply_people, null);
			holder.face=(RoundImageView)contentview.findViewById(R.id.iv_face_apply_people);
			holder.tv_name=(TextView)contentview.findViewById(R.id.tv_name_appley_people);
			holder.tv_time=(TextView)contentview.findViewById(R.id.tv_time_appley_people);
			contentview.setTag(holder);
		}else{
			holder=(ViewHolder)contentview.getTag();
		}
		ApplyPeopleBean item=mList.get(position);
		// The avatar URL comes from the bean, and R.drawable.loading is shown until the image
		// arrives.
		AppApplication.getApp().display(item.getUserface(), holder.face, R.drawable.loading);
		holder.tv_name.setText(item.getNickname());
		holder.tv_time.setText(item.getAdd_time());
		return contentview;
	}

	public class ViewHolder{
		public RoundImageView face;
		public TextView tv_name;
		public TextView tv_time;

	}
}
