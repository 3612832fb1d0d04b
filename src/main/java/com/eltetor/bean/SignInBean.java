/*
 * Carries sign-in reward data as three strings read from JSON by Jackson: days, exp and diamond,
 * with unknown keys ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignInBean implements Serializable {

    @Override
    public String toString() {
        // The fields are declared after this method, which Java allows; toString reads them when
        // called, so unset ones print as 'null'.
        return "SignInBean{" +
                "days='" + days + '\'' +
                ", exp='" + exp + '\'' +
                ", diamond='" + diamond + '\'' +
                '}';
    }

    @JsonProperty("days")
    private String days;//连续签到奖励信息

    @JsonProperty("exp")
    private String exp;//经验

    @JsonProperty("diamond")
    private String diamond;//乾币

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {

        this.diamond = diamond;
    }
}
