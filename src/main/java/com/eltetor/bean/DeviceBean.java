/*
 * Holds a device number and a device key that Jackson reads from and writes to the JSON keys
 * device_no and device_key. Any other keys in the input are skipped because unknown properties are
 * ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceBean implements Serializable{

    @JsonProperty("device_no")
    private String device_no;

    @JsonProperty("device_key")
    private String device_key;


    /**
     * Both values are quoted, so an unset field shows as the text null inside the quotes, e.g.
     * device_no='null'.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "device_no='" + device_no + '\'' +
                ", device_key='" + device_key + '\'' +

                '}';
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getDevice_key() {
        return device_key;
    }

    public void setDevice_key(String device_key) {
        this.device_key = device_key;
    }
}
