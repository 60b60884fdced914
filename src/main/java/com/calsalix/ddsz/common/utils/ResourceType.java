/*
 * Lists resource categories, each paired with the subdirectory name that holds its files. Cover's
 * path, for example, is joined onto the assets directory to find cover images.
 */
package com.calsalix.ddsz.common.utils;

import androidx.annotation.Keep;

@Keep
public enum ResourceType {
    AccountData("account_data"),
    AccountPreview("account_preview"),
    Bg("bg"),
    Cover("cover"),
    Sticker("sticker"),
    Image("image"),
    Fonts("fonts"),
    Hand("hand"),
    Line("quxian"),
    Straight("zhixian"),
    Tapes("tapes");

    private final String path;

    ResourceType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }


}
