/*
 * Binds each LuckyTop20 to a recycled row showing its coin, nickname and user face image, which is
 * loaded through AppApplication with a loading placeholder.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.LuckyTop20;

import java.util.List;

/**
 * 幸运福利top20
 * 
 */
public class HomeTop20Adapter extends ArrayAdapter<LuckyTop20>{

	private Context mContext;
	private List<LuckyTop20> mList;
	
	public HomeTop20Adapter(Context context,
			List<LuckyTop20> objects) {
		// Resource ids of 0 are never inflated because getView builds each row itself; the base
		// class is relied on for the item count.
		super(context, 0, 0,objects);
		this.mContext = context;
		this.mList=objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated once and its views are cached in a ViewHolder tag, so recycled
		// rows reuse the tag and skip findViewById.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.item_home_lucky_top20, null);
			holder.tv_coin=(TextView) convertView.findViewById(R.id.tv_top20_coin);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_top20_name);
			holder.iv_face=(ImageView) convertView.findViewById(R.id.iv_top20_face);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		LuckyTop20 item=mList.get(position);
		holder.tv_coin.setText(item.getCoin());
		holder.tv_name.setText(item.getNickname());
		AppApplication.getApp().displayTop20(item.getUserface(), holder.iv_face, R.drawable.loading);
		return convertView;
	}
	
	public class ViewHolder{
		public TextView tv_coin,tv_name;
		private ImageView iv_face;
	}
}
