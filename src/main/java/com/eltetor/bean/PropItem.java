/*
 * Describes one item as six string fields read from JSON by Jackson. Each @JsonProperty names the
 * exact key and unknown keys are ignored, so renaming a Java field leaves its key unchanged, while
 * editing an annotation value changes which key binds.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PropItem implements  Serializable {
    @JsonProperty("item_no")
    private String item_no;

    @JsonProperty("item_name")
    private String item_name;

    @JsonProperty("item_icon")
    private String item_icon;

    /**
     * Buy price, donate price and experience are strings, and a missing key leaves a field null,
     * so callers that parse them must handle null as well as non-numeric text.
     */
    @JsonProperty("item_buy_price")
    private String item_buy_price;

    @JsonProperty("item_donate_price")
    private String item_donate_price;

    @JsonProperty("item_experience")
    private String item_experience;

    @Override
    public String toString() {
        // Used by PropBean.toString for each list entry. Every field is quoted, so an unset field
        // prints as item_no='null'.
        return "PropItem{" +
                "item_no='" + item_no + '\'' +
                ", item_name='" + item_name + '\'' +
                ", item_icon='" + item_icon + '\'' +
                ", item_buy_price='" + item_buy_price + '\'' +
                ", item_donate_price='" + item_donate_price + '\'' +
                ", item_experience='" + item_experience + '\'' +
                '}';
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_icon() {
        return item_icon;
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    public String getItem_buy_price() {
        return item_buy_price;
    }

    public void setItem_buy_price(String item_buy_price) {
        this.item_buy_price = item_buy_price;
    }

    public String getItem_donate_price() {
        return item_donate_price;
    }

    public void setItem_donate_price(String item_donate_price) {
        this.item_donate_price = item_donate_price;
    }

    public String getItem_experience() {
        return item_experience;
    }

    public void setItem_experience(String item_experience) {
        this.item_experience = item_experience;
    }
}
