/*
 * Carries one string bound to the JSON key device_token, with unknown input keys ignored. The
 * accessors pass the value through unchanged.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceToken implements Serializable {

    @JsonProperty("device_token")
    private String device_token;

    /**
     * An unset token renders as device_token='null'.
     */
    @Override
    public String toString() {
        return "DeviceToken{" +
                "device_token='" + device_token + '\'' +
                '}';
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}
