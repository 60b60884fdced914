// Stand-in for the GroMore (msdk v2) mediation SDK: a splash request with its size and GDT options.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    private final int width;
    private final int height;
    private final GMAdSlotGDTOption gdtOption;

    public GMAdSlotSplash(int width, int height, GMAdSlotGDTOption gdtOption) {
        this.width = width;
        this.height = height;
        this.gdtOption = gdtOption;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public GMAdSlotGDTOption getGMAdSlotGDTOption() {
        return gdtOption;
    }
}
