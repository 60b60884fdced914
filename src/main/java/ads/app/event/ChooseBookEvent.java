/*
 * Immutable event object carrying one BookBean. The constructor rejects null, and equality,
 * hashing and text all derive from that single bean.
 */
package ads.app.event;

import com.calsalix.ddsz.user.bean.BookBean;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseBookEvent {
    public final BookBean bookBean;

    public ChooseBookEvent(BookBean bookBean) {
        Intrinsics.checkNotNullParameter(bookBean, "bookBean");
        this.bookBean = bookBean;
    }

    public final BookBean getBookBean() {
        return this.bookBean;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChooseBookEvent)) return false;
        ChooseBookEvent that = (ChooseBookEvent)other;
        // Intrinsics.areEqual is a null-tolerant equals, so two events match exactly when their
        // beans are equal by BookBean.equals.
        if (!Intrinsics.areEqual(this.bookBean, that.bookBean)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.bookBean.hashCode();
    }

    @Override
    public String toString() {
        return "ChooseBookEvent(bookBean=" + this.bookBean + ')';
    }
}
