/*
 * Describes one entry of a multi-type font list, carrying its preview and original URLs, md5 and
 * selection flag. The list adapter reads getItemType, which returns the type field, to choose how
 * each entry is drawn.
 */
package com.calsalix.ddsz.edit.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FontData implements MultiItemEntity {
    
    /**
     * Values for type; an entry whose type is never set keeps the int default 0, so it counts as
     * TYPE_IMG.
     */
    public static final int TYPE_IMG = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_FOOTER = 2;

    private String groupTitle;
    private boolean select;
    private String previewUrl;
    private String md5;
    private String originalUrl;
    private int type;

    public String getGroupTitle() {
        return groupTitle;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getMd5() {
        return md5;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Setting a title also marks the entry as a group header; a later setType call overrides that.
     */
    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
        this.type = TYPE_GROUP;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field, showing unset strings as null.
     */
    @Override
    public String toString() {
        return "FontData{" +
                "groupTitle='" + groupTitle + '\'' +
                ", select=" + select +
                ", previewUrl='" + previewUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
