/*
 * Wraps one non-null PaintData as an event. Every method delegates to that field, so the event
 * behaves as a value whose identity is the paint data it carries.
 */
package ads.app.model.event;

import com.calsalix.ddsz.edit.data.PaintData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event carrying the paint that was chosen.
 */
public final class ChoosePaintEvent {
    public final PaintData paintData;

    /**
     * Rejects a null paintData up front, so equals, hashCode and toString never see null.
     */
    public ChoosePaintEvent(PaintData paintData) {
        Intrinsics.checkNotNullParameter(paintData,
                "paintData");
        this.paintData = paintData;
    }

    public final PaintData getPaintData() {
        return paintData;
    }

    /**
     * Two events are equal exactly when their paintData values are equal. This matches hashCode
     * below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChoosePaintEvent)) {
            return false;
        }
        ChoosePaintEvent other = (ChoosePaintEvent) o;
        // Intrinsics.areEqual is a null-safe equals. With both fields non-null it reduces to
        // paintData.equals(other.paintData).
        if (!Intrinsics.areEqual(paintData,
                other.paintData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return paintData.hashCode();
    }

    @Override
    public String toString() {
        // The text embeds the output of paintData's own toString.
        return "ChoosePaintEvent(paintData=" + paintData + ")";
    }
}
