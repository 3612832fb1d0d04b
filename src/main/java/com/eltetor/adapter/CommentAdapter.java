/*
 * Feeds a comment list: each row shows avatar, name, time, emoji text, nested replies, a
 * horizontal image strip, praise and reply counts, and praise, reply, delete and 吐槽 actions. The
 * constructor creates one MyHttpApi and registers listeners that turn 吐槽 and delete results into
 * dialogs. After a successful delete, the delete listener asks the hosting FunctionDetailActivity
 * to reload comments. getView reuses a holder through the view tag and attaches fresh listeners
 * that capture the row position. Per-position reply-panel flags live in isShowReply, so panel
 * state survives view recycling. The context must be an Activity, and the delete and reply paths
 * need a FunctionDetailActivity.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.CommentForEid;
import com.eltetor.http.HttpDig;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.NoScrollGridView;
import com.eltetor.widget.emojicon.EmojiconTextView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference from the constructor, so getCount and every handler read the caller's list
	 * as it is now.
	 */
	private ArrayList<CommentForEid> commentForEids;
	/**
	 * Replaced with a new list at the start of each getView and again on each image tap, so it
	 * only ever holds the images of the row handled most recently.
	 */
	private ArrayList<String> imageUrls;
	/**
	 * The reply-button handler reads and writes this list by position. getView appends false until
	 * the list covers the bound position.
	 */
	private ArrayList<Boolean> isShowReply = new ArrayList<>();
	/**
	 * A single instance serves every row, so a delete or 吐槽 from any row reports through the
	 * listeners set in the constructor.
	 */
	private MyHttpApi api;

	static class ViewHolder {
		@Bind(R.id.comment_head) CircleImageView commentHead;
		@Bind(R.id.comment_name) TextView commentName;
		@Bind(R.id.comment_gridview) NoScrollGridView commentGridview;
		@Bind(R.id.comment_message) EmojiconTextView commentMessage;
		@Bind(R.id.comment_time) TextView commentTime;
		@Bind(R.id.comment_praise) ImageView commentPraise;
		@Bind(R.id.comment_praise_number) TextView commentPraiseNumber;
		@Bind(R.id.comment_ico) ImageView commentIco;
		@Bind(R.id.comment_number) TextView commentNumber;
		@Bind(R.id.comment_reply_layout) LinearLayout commentReplyLayout;
		@Bind(R.id.comment_comment_bt) ImageButton commentCommentBt;
		@Bind(R.id.comment_child) ListViewForScrollView commentChild;
		ImageView iv_tucao;
		ImageView iv_shanchu;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public CommentAdapter(final Context context, ArrayList<CommentForEid> commentForEids) {
		this.context = context;
		this.commentForEids = commentForEids;
		api = new MyHttpApi(context);
		api.setmOnGetTuCaoLinstener(new OnNoDataListener() {
			@Override
			public void onData(String status, String errorno, String message) {
				// Status "0" produces the success dialog. Any other status, and any onError, shows
				// the failure text.
				if (status.equals("0")) {
					DialogHelper.showMyDialog(context, "吐槽成功");
				} else {
					DialogHelper.showMyDialog(context, "吐槽失败");
				}
			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(context, "吐槽失败");
			}
		});
		api.setmOnDelCommentListener(new OnNoDataListener() {
			@Override
			public void onData(String status, String errorno, String message) {
				if (status.equals("0")) {
					DialogHelper.showMyDialog(context, "删除评论成功");

					// The cast throws if the adapter was built with a context other than
					// FunctionDetailActivity. getComment refetches the list after the deletion.
					FunctionDetailActivity fa = (FunctionDetailActivity) context;
					fa.getComment();
				} else {
					DialogHelper.showMyDialog(context, "删除评论失败");
				}
			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(context, "网络错误");
			}
		});
	}

	@Override
	public int getCount() {
		return commentForEids.size();
	}

	@Override
	public Object getItem(int position) {
		return commentForEids.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		imageUrls = new ArrayList<>();//防止gridview重复
		ViewHolder viewHolder = null;
		// A new row inflates the layout and stores its holder as the tag. A recycled row reads the
		// holder back, so every field below must be reset on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.comment, null);
			viewHolder = new ViewHolder(convertView);
			viewHolder.iv_tucao = (ImageView) convertView.findViewById(R.id.comment_tucao);
			viewHolder.iv_shanchu = (ImageView) convertView.findViewById(R.id.comment_shanchu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// item and holder are final so the click handlers created below can use them.
		final CommentForEid item = commentForEids.get(position);
		final ViewHolder holder = viewHolder;
		// The delete icon is shown only when a logged-in user wrote this comment. Any other user,
		// or no login at all, sees the 吐槽 icon instead.
		if (Constants.userinfo != null) {
			if (item.getUid().equals(Constants.userinfo.getUid())) {
				viewHolder.iv_tucao.setVisibility(View.GONE);
				viewHolder.iv_shanchu.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_tucao.setVisibility(View.VISIBLE);
				viewHolder.iv_shanchu.setVisibility(View.GONE);
			}
		} else {//应该显示吐槽,隐藏删除
			viewHolder.iv_tucao.setVisibility(View.VISIBLE);
			viewHolder.iv_shanchu.setVisibility(View.GONE);
		}
		String imgUrl = commentForEids.get(position).getUserface();
		AppApplication.getApp().display(imgUrl, viewHolder.commentHead, R.drawable.user);
		viewHolder.commentName.setText(commentForEids.get(position).getNickname());
		// create_time holds seconds, and appending "000" turns it into milliseconds: "1500000000"
		// becomes 1500000000000. Text that is not numeric makes parseLong throw.
		long a=Long.parseLong(commentForEids.get(position).getCreate_time()+"000");
		String time = getDateToString(a);
		viewHolder.commentTime.setText(time);
		viewHolder.commentMessage.setUseSystemDefault(false);
		String message = commentForEids.get(position).getContent();
		viewHolder.commentMessage.setText(message);
		// A fresh child adapter is built on every bind, so a recycled row never shows the replies
		// of another comment.
		CommentChildAdapter commentAdapter = new CommentChildAdapter(commentForEids.get(position).getChild_comment_list(), context);
		viewHolder.commentChild.setAdapter(commentAdapter);
		for (int i = 0; i < commentForEids.get(position).getImage_list().size(); i++) {
			imageUrls.add(commentForEids.get(position).getImage_list().get(i).getImage_path());
		}
		// is_dig "0" leaves the praise icon unselected. Any other value selects it.
		if (commentForEids.get(position).getIs_dig().equals("0")) {
			viewHolder.commentPraise.setSelected(false);
		} else {
			viewHolder.commentPraise.setSelected(true);
		}
		viewHolder.commentPraiseNumber.setText(commentForEids.get(position).getDig_count());
		// is_comment "0" selects the icon, and only that state lets the click below open the input
		// panel for this comment id.
		if (commentForEids.get(position).getIs_comment().equals("0")) {
			viewHolder.commentIco.setSelected(true);
		} else {
			viewHolder.commentIco.setSelected(false);
		}
		viewHolder.commentIco.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (commentForEids.get(position).getIs_comment().equals("0")) {
					((FunctionDetailActivity) context).openSoftPanel(false, commentForEids.get(position).getComment_id());
				}

			}
		});
		viewHolder.commentPraiseNumber.setText(commentForEids.get(position).getDig_count());
		viewHolder.commentNumber.setText(commentForEids.get(position).getComment_count());
		// The grid is sized from the image count before its adapter is set, so every image fits in
		// a single row.
		setGridView(imageUrls, viewHolder.commentGridview);
		EventShowGridviewAdapter adapter = new EventShowGridviewAdapter(imageUrls, context);
		viewHolder.commentGridview.setAdapter(adapter);
		// The list is padded with false up to this index. For example, size 2 at position 4 adds
		// three entries, so indices 0 through 4 exist before get and set are used.
		while (isShowReply.size() <= position) {
			isShowReply.add(false);
		}
		// The visibility comes from the stored flag rather than the recycled view, so a reused row
		// does not keep another row's open panel.
		holder.commentReplyLayout.setVisibility(isShowReply.get(position) ? View.VISIBLE : View.INVISIBLE);
		// Each tap flips the flag for this position and slides the panel in or out with the
		// matching animation.
		viewHolder.commentCommentBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isShowReply.get(position)) {//获取Boolean用position作索引

					isShowReply.set(position, true);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.reply_int_from_right);
					holder.commentReplyLayout.setVisibility(View.VISIBLE);
					holder.commentReplyLayout.setAnimation(animation);

				} else {
					isShowReply.set(position, false);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.reply_out_to_left);
					holder.commentReplyLayout.setVisibility(View.INVISIBLE);
					holder.commentReplyLayout.setAnimation(animation);
				}
			}
		});
		// The confirmation previews at most five characters plus "...". For example, an
		// 8-character comment shows its first 5 characters. Confirming sends the delete, and the
		// constructor listener reports the result.
		viewHolder.iv_shanchu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String info = item.getContent();
				if (info.length() > 5) {
					info = info.subSequence(0, 5).toString();
					info += "...";
				}
				String msg = "是否删除评论【" + info + "】";
				DialogHelper.showMyDialog2(context, "删除评论", msg, "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						api.getDelComment(item.getComment_id());
					}
				});
			}
		});
		// The dialog shows the same five-character preview. The entered text is sent only after
		// the positive button is pressed.
		viewHolder.iv_tucao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//弹出吐槽评论框
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				final View temp_v = View.inflate(context, R.layout.layout_tucao, null);
				final EditText et_tucao = (EditText) temp_v.findViewById(R.id.et_tucao);
				TextView tv_tucao = (TextView) temp_v.findViewById(R.id.tv_tucao_comment);
				String info = commentForEids.get(position).getContent();
				if (info.length() > 5) {
					info = info.subSequence(0, 5).toString();
					info += "...";
				}
				tv_tucao.setText(info);
				builder.setView(temp_v).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						String tucao = et_tucao.getText().toString();
						// Input that is empty or only whitespace is rejected. The request carries
						// the comment id and the text.
						if (tucao.trim().toString().equals("")) {
							DialogHelper.showMyDialog(context, "吐槽不能为空");
						} else {
							api.getTuCao(commentForEids.get(position).getComment_id(), tucao);
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				}).create().show();
			}
		});
		// The URL list is rebuilt from this row's images, because the shared field may by now hold
		// another row's list. The pager then opens at the tapped index.
		viewHolder.commentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				imageUrls = new ArrayList<>();
				for (int i = 0; i < commentForEids.get(position).getImage_list().size(); i++) {
					imageUrls.add(commentForEids.get(position).getImage_list().get(i).getImage_path());
				}
				imageBrower(arg2, imageUrls);
			}
		});
		// Each tap sends a comment_dig add request for this comment id. HttpDig receives the
		// praise icon, the count view and the current count.
		viewHolder.commentPraise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				params.put("mod", "event");
				params.put("code", "comment_dig");
				params.put("act", "add");
				params.put("id", commentForEids.get(position).getComment_id());
				HttpDig httpDig = new HttpDig(context,params);
				httpDig.phoneDig(holder.commentPraise, holder.commentPraiseNumber,commentForEids.get(position).getDig_count());
			}
		});

		return convertView;
	}

	/**
	 * The first and last characters are dropped, and the rest is read as hex. Fewer than six
	 * characters form one code point: "1F600" gives U+1F600, a surrogate pair of two chars.
	 * Otherwise two code points joined by "_" are parsed and their chars are concatenated in
	 * order.
	 */
	private static String convertUnicode(String emo) {
		emo = emo.substring(1, emo.length() - 1);
		String s1;
		if (emo.length() < 6) {
			s1 = new String(Character.toChars(Integer.parseInt(emo, 16)));
		} else {
			String[] emos = emo.split("_");
			char[] char0 = Character.toChars(Integer.parseInt(emos[0], 16));
			char[] char1 = Character.toChars(Integer.parseInt(emos[1], 16));
			char[] emoji = new char[char0.length + char1.length];
			int i;
			for (i = 0; i < char0.length; i++) {
				emoji[i] = char0[i];
			}
			for (i = char0.length; i < emoji.length; i++) {
				emoji[i] = char1[i - char0.length];
			}
			s1 = new String(emoji);
		}

		return s1;
	}

	/**
	 * Formats epoch milliseconds as yyyy.MM.dd HH:mm:ss in the device's default time zone, using a
	 * new formatter on each call.
	 */
	public static String getDateToString(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		return sf.format(d);
	}

	/**
	 * Each byte of the default-charset encoding is appended as toHex digits with no separator. For
	 * example, "A" (byte 65) gives "41".
	 */
	public static String parseAscii(String str) {
		StringBuilder sb = new StringBuilder();
		byte[] bs = str.getBytes();
		for (int i = 0; i < bs.length; i++) {
			sb.append(toHex(bs[i]));
		}
		return sb.toString();
	}

	/**
	 * Recurses on n/16 so the higher digits come first, then appends n%16. For 255: toHex(15)
	 * gives "F", 255%16 is 15 and gives "F", so the result is "FF".
	 */
	public static String toHex(int n) {
		StringBuilder sb = new StringBuilder();
		if (n / 16 == 0) {
			return toHexUtil(n);
		} else {
			String t = toHex(n / 16);
			int nn = n % 16;
			sb.append(t).append(toHexUtil(nn));
		}
		return sb.toString();
	}

	/**
	 * Values 10 to 15 map to A to F. Any other value is appended as its decimal text.
	 */
	private static String toHexUtil(int n) {
		String rt = "";
		switch (n) {
			case 10:
				rt += "A";
				break;
			case 11:
				rt += "B";
				break;
			case 12:
				rt += "C";
				break;
			case 13:
				rt += "D";
				break;
			case 14:
				rt += "E";
				break;
			case 15:
				rt += "F";
				break;
			default:
				rt += n;
		}
		return rt;
	}

	/**
	 * The width is size*(115+4)*density pixels, with 115*density pixels per column. For example, 3
	 * images at density 2.0 give 714 px and 230 px columns, all in one unstretched row. With no
	 * images the width is 0.
	 */
	private void setGridView(ArrayList<String> imageUrls, NoScrollGridView gridView) {
		int size = imageUrls.size();
		int length = 115;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridviewWidth = (int) (size * (length + 4) * density);
		int itemWidth = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(params);
		gridView.setColumnWidth(itemWidth);
		gridView.setHorizontalSpacing(5);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(size);
	}

	/**
	 * The image URLs and start index go to ImagePagerActivity as extras. The transition is
	 * overridden right after startActivity, which needs an Activity context.
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

	}

}
