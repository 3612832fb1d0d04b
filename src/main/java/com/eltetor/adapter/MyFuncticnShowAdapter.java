/*
 * Shows a list whose rows each hold a title and a non-scrolling grid, with the data kept in
 * alObjects inherited from MyBaseAdapter. Binding a row builds a new FunctionShowAdapter over that
 * row's UsereEventShowItem image list and attaches it to the row's grid. Item ids are simply
 * positions.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.Image_listItem;
import com.eltetor.bean.UsereEventShowItem;
import com.eltetor.view.NoScrollGridView;

import java.util.ArrayList;

public class MyFuncticnShowAdapter extends MyBaseAdapter{
	
	private LayoutInflater inflater=null; 

	public MyFuncticnShowAdapter(Context context)
	{	
		inflater=LayoutInflater.from(context);
		this.mContext=context;

	}

	/**
	 * Stores the list view in the inherited absListView field.
	 */
	public void setAbsListView(AbsListView absListView)
	{
		this.absListView=absListView;
	}

	/**
	 * Empties the shared item list and redraws, so getCount then returns 0.
	 */
	public void clear()
	{ 
		alObjects.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {   
		return alObjects.size();
	}

	@Override
	public Object getItem(int arg0) {

		return alObjects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(int position, View converView, ViewGroup arg2) {
		View view=converView;
		ViewHolder mHolder;
		if(null==view)
		{
			view=inflater.inflate(R.layout.myfunctionshow, null);
			mHolder=new ViewHolder();
			mHolder.myfunction_title=(TextView)view.findViewById(R.id.myfunction_title);
			mHolder.myfunction_gridview=(NoScrollGridView)view.findViewById(R.id.myfunction_gridview);
			view.setTag(mHolder);
		} 
		else
		{
			mHolder=(ViewHolder)view.getTag();
		}
		// Every entry in alObjects must be a UsereEventShowItem, or this cast throws
		// ClassCastException.
		UsereEventShowItem userevenshowitem=(UsereEventShowItem)alObjects.get(position); 
		ArrayList<Image_listItem> imagelistitems=userevenshowitem.getImagelistitem();
		// A fresh grid adapter is built on each bind, so a recycled grid shows the current row's
		// images and not the ones it held before.
		FunctionShowAdapter adapter=new FunctionShowAdapter(mContext, imagelistitems);
		mHolder.myfunction_gridview.setAdapter(adapter);
		return view;
	 
	}

	static class ViewHolder
	{
		TextView myfunction_title;
		NoScrollGridView myfunction_gridview;
	}
	
}
