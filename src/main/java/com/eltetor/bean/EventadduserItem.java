/*
 * Holds one person who signed up for an activity: their identity, review state in check, sign-up
 * time, contact details in add_info, and the comments they left, each possibly with images. The
 * nested types form a three-level tree. EventadduserItem owns a CommentListBean list, and each
 * CommentListBean owns an ImageListBean list. Every level implements Serializable, so the tree can
 * go through Java serialization provided the AddInfo base can as well.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动报名者，check "1" 同意 "0" 待审核 "-1" 拒绝
 */
public class EventadduserItem implements Serializable {

	private String uid;
	private String nickname;
	private String userface;
	/**
	 * check holds text, and "-1" is one of its valid values, so compare it as a string rather than
	 * by testing characters or sign.
	 */
	private String check;
	/**
	 * add_time is kept as given; nothing here parses or formats it.
	 */
	private String add_time;
	private AddInfoBean add_info;
	private ArrayList<CommentListBean> comment_list;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserface() {
		return userface;
	}

	public void setUserface(String userface) {
		this.userface = userface;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public AddInfoBean getAdd_info() {
		return add_info;
	}

	public void setAdd_info(AddInfoBean add_info) {
		this.add_info = add_info;
	}

	public ArrayList<CommentListBean> getComment_list() {
		return comment_list;
	}

	public void setComment_list(ArrayList<CommentListBean> comment_list) {
		this.comment_list = comment_list;
	}

	/** The applicant's contact details: the same record as AddInfo. */
	public static class AddInfoBean extends AddInfo {
	}

	/**
	 * One comment left by the applicant, with its own like count and optional images. Like
	 * DynamicItemBean, it carries both a raw create_time and a format_create_time.
	 */
	public static class CommentListBean implements Serializable {

		private String comment_id;
		private String content;
		private String create_time;
		private String dig_count;
		private String format_create_time;
		/**
		 * Stays null until set, so check it before reading the first element.
		 */
		private ArrayList<ImageListBean> image_list;

		public String getComment_id() {
			return comment_id;
		}

		public void setComment_id(String comment_id) {
			this.comment_id = comment_id;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getDig_count() {
			return dig_count;
		}

		public void setDig_count(String dig_count) {
			this.dig_count = dig_count;
		}

		public String getFormat_create_time() {
			return format_create_time;
		}

		public void setFormat_create_time(String format_create_time) {
			this.format_create_time = format_create_time;
		}

		public ArrayList<ImageListBean> getImage_list() {
			return image_list;
		}

		public void setImage_list(ArrayList<ImageListBean> image_list) {
			this.image_list = image_list;
		}

		/**
		 * One picture attached to a comment. Width and height are strings, so parse them before
		 * computing an aspect ratio; for example, "640" and "480" give 4:3.
		 */
		public static class ImageListBean implements Serializable {

			private String image_height;
			private String image_id;
			private String image_path;
			private String image_width;

			public String getImage_height() {
				return image_height;
			}

			public void setImage_height(String image_height) {
				this.image_height = image_height;
			}

			public String getImage_id() {
				return image_id;
			}

			public void setImage_id(String image_id) {
				this.image_id = image_id;
			}

			public String getImage_path() {
				return image_path;
			}

			public void setImage_path(String image_path) {
				this.image_path = image_path;
			}

			public String getImage_width() {
				return image_width;
			}

			public void setImage_width(String image_width) {
				this.image_width = image_width;
			}
		}

	}

}
