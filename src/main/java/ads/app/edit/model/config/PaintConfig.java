/*
 * The dp values are converted to pixels once, when the class first loads, so they follow the
 * display density at that moment; each current value lies inside its min-to-max range.
 */
package ads.app.edit.model.config;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Width ranges of the paint sliders in px: size for lines, width for brushes and tapes.
 */
public class PaintConfig {
    public static final int minSize = SizeUtils.dp2px(1.0F);
    public static final int maxSize = SizeUtils.dp2px(15.0F);
    public static final int currentSize = SizeUtils.dp2px(3.0F);
    public static final int minWidth = SizeUtils.dp2px(10.0F);
    public static final int maxWidth = SizeUtils.dp2px(60.0F);
    public static final int currentWidth = SizeUtils.dp2px(20.0F);
}
