/*
 * Wraps the JSON array under the key list as a list of EventtypeItem and ignores other keys. The
 * accessors are named getData and setData, while the bound JSON key comes from the annotated
 * field.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventTypeList implements Serializable {

    @JsonProperty("list")
    private List<EventtypeItem> list;

    public List<EventtypeItem> getData() {
        return list;
    }

    public void setData(List<EventtypeItem> list) {
        this.list = list;
    }
}
