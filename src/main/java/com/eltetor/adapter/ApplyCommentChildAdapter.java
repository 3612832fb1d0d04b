/*
 * Adapter for one user's comments. Each row shows the comment text, its creation time converted
 * from Unix seconds, and a single horizontal row of thumbnails through
 * CommentPhotoChildListAdapter. setGridView sizes that grid from the image count and screen
 * density. Tapping a thumbnail collects all of the comment's image paths and opens
 * ImagePagerActivity at the tapped index. The context must be an Activity, because it is cast for
 * display metrics and transitions.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.bean.EventadduserItem;
import com.eltetor.tool.LogUtil;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ApplyCommentChildAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EventadduserItem.CommentListBean> commentListBeans;
    /**
     * Rebuilt on every getView and again on each tap, so it holds only the paths gathered for the
     * latest click.
     */
    private ArrayList<String> imageUrls;

    public ApplyCommentChildAdapter(Context context, ArrayList<EventadduserItem.CommentListBean> commentListBeans) {
        this.context = context;
        this.commentListBeans = commentListBeans;
    }

    @Override
    public int getCount() {
        return commentListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return commentListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        imageUrls = new ArrayList<>();
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.applycommentchild, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The grid is sized before its adapter is set, with one column per image of this comment.
        setGridView(commentListBeans.get(position).getImage_list().size(), viewHolder.applycommentchildGridview);
        CommentPhotoChildListAdapter commentPhotoChildListAdapter = new CommentPhotoChildListAdapter(context, commentListBeans.get(position).getImage_list());
        viewHolder.applycommentchildGridview.setAdapter(commentPhotoChildListAdapter);
        viewHolder.applycommentchildComment.setText(commentListBeans.get(position).getContent());
        // create_time is in seconds, and appending three zeros turns it into milliseconds, e.g.
        // "1500000000" becomes 1500000000000L. parseLong throws NumberFormatException if the value
        // is not numeric.
        long ss = Long.parseLong(commentListBeans.get(position).getCreate_time() + "000");
        String temp = getDateToString(ss);
        viewHolder.applycommentchildTime.setText(temp);
        viewHolder.applycommentchildGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // position is the outer row, captured through the final parameter, while pos is
                // the tapped thumbnail. The pager therefore gets every image of this comment and
                // opens at the tapped one.
                imageUrls = new ArrayList<>();
                for (int i = 0; i < commentListBeans.get(position).getImage_list().size(); i++) {
                    imageUrls.add(commentListBeans.get(position).getImage_list().get(i).getImage_path());
                    LogUtil.e("test",commentListBeans.get(position).getImage_list().get(i).getImage_path()+"");
                }
                imageBrower(pos, imageUrls);
            }
        });
        return convertView;
    }
    /**
     * Sends the path list and start index as extras and slides the new screen in from the right;
     * the context must be an Activity for the transition call.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }
    private void setGridView(int size, NoScrollGridView gridView) {
        int length = 115;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Each column takes 115 dp plus 4 dp, converted to pixels by density. For example, 3
        // images at density 2.0 give 3*119*2 = 714 px of total width and 230 px columns.
        // NO_STRETCH keeps columns at itemWidth, and the spacing of 5 is in pixels.
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);// 设置GirdView布局参数,横行总长度
        gridView.setColumnWidth(itemWidth);// 设置列表项宽
        gridView.setHorizontalSpacing(5); // 设置列表项水平间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size); // 设置列数量=列表集合数
    }

    /**
     * Formats epoch milliseconds with the pattern yyyy.MM.dd HH:mm:ss in the default time zone and
     * locale, creating a new formatter on each call.
     */
    public static String getDateToString(long times) {
        Date d = new Date(times);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return sf.format(d);
    }

    static class ViewHolder {
        @Bind(R.id.applycommentchild_time)
        TextView applycommentchildTime;
        @Bind(R.id.applycommentchild_comment)
        TextView applycommentchildComment;
        @Bind(R.id.applycommentchild_gridview)
        NoScrollGridView applycommentchildGridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
