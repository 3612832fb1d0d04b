/*
 * Holds a user's balance and a list of items, bound from JSON through the Jackson annotations;
 * keys other than diamond and list are skipped, so they do not fail the parse.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PropBean implements Serializable {
    @JsonProperty("diamond")
    private String diamond;//用户的乾币余额

    @JsonProperty("list")
    private List<PropItem> list;

    @Override
    public String toString() {
        // Each PropItem prints through its own toString, which lists all of its fields.
        return "PropBean{" +
                "diamond='" + diamond + '\'' +
                ", list=" + list +
                '}';
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public List<PropItem> getList() {
        return list;
    }

    public void setList(List<PropItem> list) {
        this.list = list;
    }
}
