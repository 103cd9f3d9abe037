package com.meltelio.weiyong.dbhelper;

/**
 * One search keyword and the time it was saved.
 */
public class SearchHistory {

    private String keyword;
    private long date;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
