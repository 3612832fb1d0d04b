/*
 * Holds one comment read from JSON: its id, its text, the creation time as both a raw and a
 * formatted string, a like count, and attached images as CommentImageList entries. Keys absent
 * from the JSON leave fields null, and undeclared keys are skipped. toString lists every field and
 * prints the images through their own toString.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentList implements Serializable {

    @JsonProperty("comment_id")
    private String comment_id;// 评论 id string 评论id

    @JsonProperty("content")
    private String content;// 评论内容 string 评论内容

    /**
     * The raw and formatted times are separate JSON keys; setting one through its setter does not
     * change the other.
     */
    @JsonProperty("create_time")
    private String create_time;// 评论时间 string 评论时间

    @JsonProperty("format_create_time")
    private String format_create_time;// 格式化评论 string 格式化评论时间

    /**
     * A string count, so parse it before incrementing; adding one to "9" as text gives "91".
     */
    @JsonProperty("dig_count")
    private String dig_count;// 点赞次数 string 点赞次数

    /**
     * An absent key means null rather than an empty list, so check it before looping.
     */
    @JsonProperty("image_list")
    private List<CommentImageList> image_list;// 评论图片 array 评论图片

    @Override
    public String toString() {
        return "CommentList{" +
                "comment_id='" + comment_id + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", format_create_time='" + format_create_time + '\'' +
                ", dig_count='" + dig_count + '\'' +
                ", image_list=" + image_list +
                '}';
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

    public String getFormat_create_time() {
        return format_create_time;
    }

    public void setFormat_create_time(String format_create_time) {
        this.format_create_time = format_create_time;
    }

    public String getDig_count() {
        return dig_count;
    }

    public void setDig_count(String dig_count) {
        this.dig_count = dig_count;
    }

    public List<CommentImageList> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<CommentImageList> image_list) {
        this.image_list = image_list;
    }
}
