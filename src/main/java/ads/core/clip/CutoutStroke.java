/*
 * Holds the ordered points of one drawn path in a public list that starts empty.
 */
package ads.core.clip;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制路径
 */
public class CutoutStroke {

    public List<PointF> points = new ArrayList<>();

    /**
     * Returns the same list the field holds, so callers' edits change this path.
     */
    public List<PointF> getPoints() {
        return points;
    }
}
