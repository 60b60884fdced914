/*
 * Builds AdSlot request descriptors for the ad SDK: one sized from a container view, two with
 * orientation 1 only, and one sized from the screen width. Each call returns a new slot and passes
 * codeId through unchanged.
 */
package ads.sdk.slot;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 广告位 AdSlot 构建
 */
public class AdSlotFactory {

    /**
     * 按视图大小构建广告位，视图为 null 时使用 100x100
     *
     * @param view   容器视图
     * @param codeId 广告位 ID
     * @return 广告位
     */
    public static AdSlot createSlotForView(View view, String codeId) {
        int width = 100;
        int height = 100;
        // Before layout a view reports 0 for both sides, so an unlaid view gives a 0x0 size, not
        // 100x100.
        if (view != null) {
            width = view.getWidth();
            height = view.getHeight();
        }

        // The view's pixel size is used as is, with no dp conversion, unlike createImageSlot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(width, height)
                .build();

        return adSlot;
    }

    /**
     * Builds the same slot as createVerticalSlot.
     */
    public static AdSlot createPortraitSlot(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .build();
        return adSlot;
    }

    public static AdSlot createImageSlot(String codeId) {
        // The width is the screen width converted from px to dp, paired with a height of 1920, and
        // only one ad is requested. For example, a 1080 px screen at density 3 gives 360 x 1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(SizeUtils.px2dp(ScreenUtils.getScreenWidth()),
                        1920)
                .setAdCount(1)
                .build();
        return adSlot;
    }

    public static AdSlot createVerticalSlot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .build();
    }


}
