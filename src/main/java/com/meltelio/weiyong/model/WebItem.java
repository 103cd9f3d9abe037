package com.meltelio.weiyong.model;

/**
 * A banner advert of the city tab: the image to show (name) and the page a tap opens (url).
 */
public class WebItem {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
