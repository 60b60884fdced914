// Stand-in for the GDT (Tencent Youlianghui) ad SDK: loads native ads and answers on the main thread, unless a test asks for a failure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    /**
     * A test sets this to make the next load report onNoAD; the load clears it.
     */
    public static volatile boolean failNextLoad;

    static final int NO_AD = 5004;

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Both duration setters ignore their value here, where the real SDK limits loaded videos to
     * that range.
     */
    public void setMaxVideoDuration(int seconds) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void loadData(final int count) {
        final boolean fail;
        synchronized (NativeUnifiedAD.class) {
            fail = failNextLoad;
            failNextLoad = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail || posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(NO_AD, "no ad"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
