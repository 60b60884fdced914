package com.calsalix.ddsz.edit.data;

import hBJX4w0d0IBF4w0d0IBFDROJxBnoF4w0d0IBFDROJxBno.tHTqACD1o03PACD1o03PP8H2KFj3PACD1o03PP8H2KFj3.dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2.xZwOHizMDcGeHizMDcGePSqfvWA8eHizMDcGePSqfvWA8.tv8Odkq612zodkq612zorYPLyI7Bodkq612zorYPLyI7B.xZwOHizMDcGeHizMDcGePSqfvWA8eHizMDcGePSqfvWA8.dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2;

import java.util.ArrayList;

/**
 * Page data holder; data and bgData stay null until set, and the list is stored and returned by
 * reference, not copied.
 */
public class LayerBean {
    //数据源
    private ArrayList<dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2> data;
    //页数
    private int pageCount = 1;
    private dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2 bgData;
    public ArrayList<dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2> getData() {
        return data;
    }
    public void setData(ArrayList<dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2> data) {
        this.data = data;
    }
    public int getPageCount() {
        return pageCount;
    }

    /**
     * No range check here; the default of 1 holds until this is called.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2 getBgData() {
        return bgData;
    }

    public void setBgData(dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2 bgData) {
        this.bgData = bgData;
    }
}
