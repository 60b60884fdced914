/*
 * Carries the layers of an edit, how many pages they span and a separate background layer, through
 * plain getters and setters with no checks.
 */
package com.calsalix.ddsz.edit.data;

import ads.editor.layer.LayerData;

import java.util.ArrayList;

public class LayerBean {
    //数据源
    private ArrayList<LayerData> data;
    //页数
    private int pageCount = 1;
    /**
     * Background layer, kept apart from the data list.
     */
    private LayerData bgData;
    public ArrayList<LayerData> getData() {
        return data;
    }
    public void setData(ArrayList<LayerData> data) {
        this.data = data;
    }
    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public LayerData getBgData() {
        return bgData;
    }

    public void setBgData(LayerData bgData) {
        this.bgData = bgData;
    }
}
