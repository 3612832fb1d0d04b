/*
 * Holds one event comment with its author, counters, attached images and one level of replies.
 * Every scalar is a string, including counts and flags, so callers must parse or compare text. The
 * nested types are static and Serializable because the outer object's lists hold them, and
 * serializing a comment would fail on any element that is not serializable. Replies reuse the
 * image entity but have no reply list of their own, so the tree never goes deeper than a comment
 * and its direct replies.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动评论及其回复，create_time 为秒级时间戳
 */
public class CommentForEid implements Serializable {

	private String uid;
	private String nickname;
	private String username;
	private String userface;
	private String event_id;
	private String comment_id;
	private String content;
	/**
	 * A seconds count stored as text; multiply by 1000 for APIs that take milliseconds, so
	 * "1500000000" becomes 1500000000000L.
	 */
	private String create_time;
	/**
	 * Stored as text, so a change means parsing and writing back; for example,
	 * Integer.parseInt("12") + 1 gives 13, which is stored with setDig_count("13"). A null or
	 * non-numeric value makes parseInt throw.
	 */
	private String dig_count;
	private String is_dig;
	/**
	 * Held apart from child_comment_list, so it need not equal that list's size; nothing here ties
	 * the two together.
	 */
	private String comment_count;
	private String is_comment;
	/**
	 * Both lists are null until a setter runs, so check before iterating. The getters return the
	 * stored list itself, so changes made through it change this comment.
	 */
	private ArrayList<ImageListEntity> image_list;
	private ArrayList<ChildCommentListEntity> child_comment_list;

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserface() {
		return userface;
	}

	public void setUserface(String userface) {
		this.userface = userface;
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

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

	public String getIs_dig() {
		return is_dig;
	}

	public void setIs_dig(String is_dig) {
		this.is_dig = is_dig;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getIs_comment() {
		return is_comment;
	}

	public void setIs_comment(String is_comment) {
		this.is_comment = is_comment;
	}

	public ArrayList<ImageListEntity> getImage_list() {
		return image_list;
	}

	public void setImage_list(ArrayList<ImageListEntity> image_list) {
		this.image_list = image_list;
	}

	public ArrayList<ChildCommentListEntity> getChild_comment_list() {
		return child_comment_list;
	}

	public void setChild_comment_list(ArrayList<ChildCommentListEntity> child_comment_list) {
		this.child_comment_list = child_comment_list;
	}

	/**
	 * Static, so it can be created without an outer CommentForEid. Sizes are strings and must be
	 * parsed before any ratio math; for example, "600" and "400" give 1.5.
	 */
	public static class ImageListEntity implements Serializable {

		private String image_height;
		private String image_width;
		private String image_id;
		private String image_path;

		public String getImage_height() {
			return image_height;
		}

		public void setImage_height(String image_height) {
			this.image_height = image_height;
		}

		public String getImage_width() {
			return image_width;
		}

		public void setImage_width(String image_width) {
			this.image_width = image_width;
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
	}

	/**
	 * Each reply keeps its own event_id and comment_id as given; nothing here checks that they
	 * match the parent's.
	 */
	public static class ChildCommentListEntity implements Serializable {

		private String uid;
		private String nickname;
		private String username;
		private String userface;
		private String event_id;
		private String comment_id;
		private String content;
		private String create_time;
		private String dig_count;
		private String is_dig;
		/**
		 * Null until set, like the parent's list, and returned without copying.
		 */
		private ArrayList<ImageListEntity> image_list;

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

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getUserface() {
			return userface;
		}

		public void setUserface(String userface) {
			this.userface = userface;
		}

		public String getEvent_id() {
			return event_id;
		}

		public void setEvent_id(String event_id) {
			this.event_id = event_id;
		}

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

		public String getIs_dig() {
			return is_dig;
		}

		public void setIs_dig(String is_dig) {
			this.is_dig = is_dig;
		}

		public ArrayList<ImageListEntity> getImage_list() {
			return image_list;
		}

		public void setImage_list(ArrayList<ImageListEntity> image_list) {
			this.image_list = image_list;
		}
	}

}
