package ads.EditorContext.core.clip;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制路径
 */
public class FrameScheduler {

    public List<PointF> Animation = new ArrayList<>();

    /**
     * Returns the same list the field holds, so callers' edits change this path.
     */
    public List<PointF> getPoints() {
        return Animation;
    }
}
