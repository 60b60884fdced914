package ads.app.EditorContext.event.Animation;

import com.calsalix.ddsz.user.bean.BookBean;
import g.zhfDBw4PEMI1Bw4PEMI15rJdGeZA1Bw4PEMI15rJdGeZA.iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF.HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2;

/**
 * Equality and hash depend only on the wrapped BookBean, so they are consistent only if BookBean's
 * equals and hashCode agree.
 */
public final class ChooseBookEvent {
    public final BookBean bookBean;

    public ChooseBookEvent(BookBean bookBean) {
        HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2.p23dZ8dUG7oHZ8dUG7oH2pYWdpMZHZ8dUG7oH2pYWdpMZ(bookBean, "bookBean");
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
        if (!HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2.oBWX6X9IU7OV6X9IU7OVgItLONiHV6X9IU7OVgItLONiH(this.bookBean, that.bookBean)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // bookBean is dereferenced here, so it must not be null.
        return this.bookBean.hashCode();
    }

    @Override
    public String toString() {
        return "ChooseBookEvent(bookBean=" + this.bookBean + ')';
    }
}
