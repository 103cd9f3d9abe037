/*
 * Holds one menu entry as a plain data holder with package-private fields. Several public
 * accessors use other names than the fields they touch: title maps to name, position to column,
 * page to row, group sort to childIndex, group flag to isChild and group name to groupTitle. The
 * full constructor fills every field in declaration order. The no-argument constructor leaves
 * every object field null and isNew false.
 */
package com.meltelio.weiyong.dbhelper;

/**
 * One app on a home grid (user menu, level 0) or on the city tab (system menu, level 1).
 */
public class MenuData {

    /**
     * Nullable Long; it stays null after the no-argument constructor until setId is called.
     */
    Long id;
    String menuId;
    /**
     * alias, summary, path, iconPath, visitCount and uid have no accessor here, so they are set
     * only through the full constructor or by direct field access within this package.
     */
    String alias;
    String name;
    String summary;
    String path;
    String siteUrl;
    String iconUrl;
    /**
     * column and row place the app on its page, and the getters call them position and page, so
     * code looking for a position field must use column.
     */
    Integer column;
    Integer row;
    /**
     * The array is stored by reference: neither the constructor nor setIconData copies it, so
     * later changes by the caller show through getIconData.
     */
    byte[] iconData;
    String iconPath;
    String cate;
    Integer visitCount;
    String uid;
    Integer childIndex;
    Integer isChild;
    String groupTitle;
    Integer level;
    /**
     * isNew is primitive, so unlike the Integer fields it defaults to false instead of null.
     */
    boolean isNew;

    public MenuData() {
    }

    /**
     * Arguments go in field order; swapping two neighbouring String or Integer arguments still
     * compiles and silently fills the wrong fields.
     */
    public MenuData(Long id, String menuId, String alias, String name, String summary, String path,
            String siteUrl, String iconUrl, Integer column, Integer row, byte[] iconData, String iconPath,
            String cate, Integer visitCount, String uid, Integer childIndex, Integer isChild,
            String groupTitle, Integer level, boolean isNew) {
        this.id = id;
        this.menuId = menuId;
        this.alias = alias;
        this.name = name;
        this.summary = summary;
        this.path = path;
        this.siteUrl = siteUrl;
        this.iconUrl = iconUrl;
        this.column = column;
        this.row = row;
        this.iconData = iconData;
        this.iconPath = iconPath;
        this.cate = cate;
        this.visitCount = visitCount;
        this.uid = uid;
        this.childIndex = childIndex;
        this.isChild = isChild;
        this.groupTitle = groupTitle;
        this.level = level;
        this.isNew = isNew;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** App id (menuId) */
    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * setTitle and getTitle write and read the name field; there is no getName.
     */
    public void setTitle(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    /** Site URL */
    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** Cell in the page (column) */
    public Integer getPosition() {
        return column;
    }

    public void setPosition(Integer column) {
        this.column = column;
    }

    /** Page, 0-based (row) */
    public Integer getPage() {
        return row;
    }

    public void setPage(Integer row) {
        this.row = row;
    }

    /** Icon bytes */
    public byte[] getIconData() {
        return iconData;
    }

    public void setIconData(byte[] iconData) {
        this.iconData = iconData;
    }

    /** Category (cate) */
    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    /** Index inside a group (childIndex) */
    public Integer getGroupSort() {
        return childIndex;
    }

    public void setGroupSort(Integer childIndex) {
        this.childIndex = childIndex;
    }

    /** 0 = single app, 1 = in a group (isChild) */
    public Integer getGroupFlag() {
        return isChild;
    }

    public void setGroupFlag(Integer isChild) {
        this.isChild = isChild;
    }

    /** Group title */
    public String getGroupName() {
        return groupTitle;
    }

    public void setGroupName(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    /** 0 = user menu, 1 = system menu */
    public Integer getLevel() {
        // This returns null when the level was never set, so callers that compare it with 0 or 1
        // must allow for null.
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /** "New" mark */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return isNew;
    }
}
