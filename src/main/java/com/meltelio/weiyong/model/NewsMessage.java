package com.meltelio.weiyong.model;

/**
 * A message of the message centre: server id, title, HTML content, send time and type
 * ("1" preferential, "2" message, "3" recommend).
 */
public class NewsMessage {

    private long id;
    private String title;
    private String content;
    private String sendTime;
    private String type;

    public NewsMessage(long id, String title, String content, String sendTime, String type) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.sendTime = sendTime;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getType() {
        return type;
    }
}
