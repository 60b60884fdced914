/*
 * Wraps one non-null BgListBean as an event. Construction, equality, hashing and the string form
 * all delegate to that bean, so the event behaves as a value identified by its background.
 */
package ads.app.model.event;

import com.calsalix.ddsz.edit.data.BgListBean;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event carrying the background that was chosen.
 */
public final class ChooseBackgroundEvent {
    public final BgListBean bgBean;

    /**
     * Rejects a null bgBean up front, so hashCode can call bgBean.hashCode() without a null check.
     */
    public ChooseBackgroundEvent(BgListBean bgBean) {
        Intrinsics.checkNotNullParameter(bgBean,
                "bgBean");
        this.bgBean = bgBean;
    }

    public final BgListBean getBgBean() {
        return bgBean;
    }

    /**
     * Equality depends only on bgBean. Keep this in step with hashCode if fields are added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChooseBackgroundEvent)) {
            return false;
        }
        ChooseBackgroundEvent other = (ChooseBackgroundEvent) o;
        // Intrinsics.areEqual is a null-safe equals. With both fields non-null it reduces to
        // bgBean.equals(other.bgBean).
        if (!Intrinsics.areEqual(bgBean,
                other.bgBean)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return bgBean.hashCode();
    }

    @Override
    public String toString() {
        // The text embeds the output of bgBean's own toString.
        return "ChooseBackgroundEvent(bgBean=" + bgBean + ")";
    }
}
