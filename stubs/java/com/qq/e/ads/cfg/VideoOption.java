// Stand-in for the GDT (Tencent Youlianghui) ad SDK: video playback options (the stand-in reads none of them).
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
