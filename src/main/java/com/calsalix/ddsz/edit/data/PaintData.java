/*
 * Holds one paint option: its resource type, preview, file list, colour and whether it is free or
 * dotted. Values are stored and returned as given, with no checks. The list passed to setFiles is
 * kept by reference, so later changes to it show through getFiles. toString prints each field,
 * showing unset ones as null.
 */
package com.calsalix.ddsz.edit.data;

import com.calsalix.ddsz.common.utils.ResourceType;

import java.util.List;

public class PaintData {


    private ResourceType type;

    private String preview;

    private boolean free;
    
    private List<String> files;
    
    /**
     * Colour is kept as a string and never parsed here.
     */
    private String color;
    
    private boolean dotted;

    public String getColor() {
        return color;
    }

    public List<String> getFiles() {
        return files;
    }

    public String getPreview() {
        return preview;
    }

    public ResourceType getType() {
        return type;
    }

    public boolean isDotted() {
        return dotted;
    }

    public boolean isFree() {
        return free;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDotted(boolean dotted) {
        this.dotted = dotted;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setType(ResourceType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PaintData{" +
                "type=" + type +
                ", preview='" + preview + '\'' +
                ", free=" + free +
                ", files=" + files +
                ", color='" + color + '\'' +
                ", dotted=" + dotted +
                '}';
    }
}
