/*
 * Wraps one page of results: a total coin amount, record and page counters, a list of
 * DaShangListItem records, and a separate ranking list of DaShangRankListItem entries, each bound
 * from its own JSON key. The counters are Strings, and absent lists stay null. toString includes
 * both lists.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DaShangRank implements Serializable {

    @JsonProperty("coin")
    private String coin;// 大赏总金额 string 大赏总金额

    @JsonProperty("total")
    private String total;// 大赏记录总书 string 大赏记录总书

    @JsonProperty("pages")
    private String pages;// 总页数 string 总页数

    /**
     * page and pages are text, so parse them before comparing, because as strings "10" orders
     * before "9".
     */
    @JsonProperty("page")
    private String page;// 当前页 string 当前页

    @JsonProperty("list")
    private List<DaShangListItem> list;

    @Override
    public String toString() {
        return "DaShangRank{" + "coin='" + coin + '\'' + ", total='" + total + '\'' + ", pages='" + pages + '\''
                + ", page='" + page + '\'' + ", list=" + list + ", ranklist=" + ranklist + '}';
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * This field sits after the page accessors, but Jackson binds it by its annotation, so its
     * position does not affect reading the ranklist key.
     */
    @JsonProperty("ranklist")
    private List<DaShangRankListItem> ranklist;

    public List<DaShangListItem> getList() {
        return list;
    }

    public void setList(List<DaShangListItem> list) {
        this.list = list;
    }

    public List<DaShangRankListItem> getRanklist() {
        return ranklist;
    }

    public void setRanklist(List<DaShangRankListItem> ranklist) {
        this.ranklist = ranklist;
    }
}
