/*
 * Describes one entry of a multi-type sticker list with preview and original URLs, md5 and a
 * selection flag. getItemType returns the type field, so the adapter draws each entry as an image,
 * a group header or a footer according to it.
 */
package com.calsalix.ddsz.edit.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StickerData implements MultiItemEntity {

    /**
     * An entry whose type is never set keeps the int default 0 and is treated as TYPE_IMG.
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
     * Giving a group title forces type to TYPE_GROUP, so any other type must be set after this
     * call, not before.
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
        return "StickerData{" +
                "groupTitle='" + groupTitle + '\'' +
                ", select=" + select +
                ", previewUrl='" + previewUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
