// Stand-in for the GroMore (msdk v2) mediation SDK: GDT-only request options (video length bounds in seconds).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {

    private final int minVideoDuration;
    private final int maxVideoDuration;

    public GMAdSlotGDTOption(int minVideoDuration, int maxVideoDuration) {
        this.minVideoDuration = minVideoDuration;
        this.maxVideoDuration = maxVideoDuration;
    }

    public int getGDTMinVideoDuration() {
        return minVideoDuration;
    }

    public int getGDTMaxVideoDuration() {
        return maxVideoDuration;
    }
}
