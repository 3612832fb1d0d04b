/*
 * Represents one account ledger line read from JSON: an id, the time as a raw timestamp and as
 * formatted text, the amount, the entry type, a description and an item image, all Strings.
 * Undeclared keys are skipped and absent ones leave their fields null. toString comes before the
 * accessors and prints every field.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillLog implements Serializable {

    @JsonProperty("id")
    private String id;// 明细id String 明细ID

    @JsonProperty("time_stamp")
    private String time_stamp;// 时间戳 String 交易时间（时间戳）

    @JsonProperty("time_format")
    private String time_format;// 格式化时间 String 交易时间（格式化）

    /**
     * The amount is text, so parse it before summing; joining "3" and "2" as strings gives "32".
     */
    @JsonProperty("amount")
    private String amount;// 交易量 String 交易量

    /**
     * The type codes are strings, so compare them as text, and handle any value outside the three
     * listed codes separately.
     */
    @JsonProperty("account_type")
    private String account_type;// 交易类型 String 1：收入，2：消费，3：扣款

    @JsonProperty("user_note")
    private String user_note;// 交易描述 String 交易描述

    @JsonProperty("items_img")
    private String items_img;// 商品图片 String 商品图片

    @Override
    public String toString() {
        return "BillLog{" + "id='" + id + '\'' + ", time_stamp='" + time_stamp + '\'' + ", time_format='" + time_format
                + '\'' + ", amount='" + amount + '\'' + ", account_type='" + account_type + '\'' + ", user_note='"
                + user_note + '\'' + ", items_img='" + items_img + '\'' + '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getTime_format() {
        return time_format;
    }

    public void setTime_format(String time_format) {
        this.time_format = time_format;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getUser_note() {
        return user_note;
    }

    public void setUser_note(String user_note) {
        this.user_note = user_note;
    }

    public String getItems_img() {
        return items_img;
    }

    public void setItems_img(String items_img) {
        this.items_img = items_img;
    }

}
