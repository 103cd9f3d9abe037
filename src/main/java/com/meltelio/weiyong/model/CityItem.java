package com.meltelio.weiyong.model;

/**
 * A city of the picker: the group letter it is listed under (name, "#" for hot cities) and the
 * city name (value).
 */
public class CityItem {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
