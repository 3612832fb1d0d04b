/*
 * Pairs the current coin balance, kept as a string, with a list of CoinRateItem conversion entries
 * read from the JSON list key; unknown keys are ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoinRate implements Serializable {

    @JsonProperty("coin")
    private String coin;// 当前币数量 string 当前币数量

    /**
     * This is null, not empty, when the key is absent.
     */
    @JsonProperty("list")
    private List<CoinRateItem> list;// 币的转换率 array 币的转换率

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public List<CoinRateItem> getList() {
        return list;
    }

    public void setList(List<CoinRateItem> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CoinRate{" + "coin='" + coin + '\'' + ", list=" + list + '}';
    }
}
