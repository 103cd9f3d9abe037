/*
 * Plain holder for a bookmark, with an unchecked getter and setter for each of id, title, url and
 * time. The boxed id and time stay null until they are set.
 */
package com.meltelio.weiyong.model;

/**
 * A web-page bookmark; the url identifies it.
 */
public class BookMark {

    private Long id;
    private String title;
    private String url;
    private Long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
