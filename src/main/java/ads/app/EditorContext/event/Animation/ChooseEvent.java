package ads.app.EditorContext.event.Animation;

import com.calsalix.ddsz.common.utils.ResourceType;
import g.zhfDBw4PEMI1Bw4PEMI15rJdGeZA1Bw4PEMI15rJdGeZA.iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF.HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2;

public final class ChooseEvent {
    public final ResourceType type;

    public final String fileKey;

    public ChooseEvent(ResourceType type, String fileKey) {
        HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2.p23dZ8dUG7oHZ8dUG7oH2pYWdpMZHZ8dUG7oH2pYWdpMZ(type, "type");
        HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2.p23dZ8dUG7oHZ8dUG7oH2pYWdpMZHZ8dUG7oH2pYWdpMZ(fileKey, "fileKey");
        this.type = type;
        this.fileKey = fileKey;
    }

    public final ResourceType getType() {
        return this.type;
    }

    public final String getFileKey() {
        return this.fileKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChooseEvent)) return false;
        ChooseEvent that = (ChooseEvent)other;
        // The type is compared by reference rather than equals, so only the identical type object
        // matches.
        if (this.type != that.type) return false;
        if (!HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2.oBWX6X9IU7OV6X9IU7OVgItLONiHV6X9IU7OVgItLONiH(this.fileKey, that.fileKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced, so neither may be null; the factor of 31 makes the hash
        // depend on field order.
        return this.type.hashCode() * 31 + this.fileKey.hashCode();
    }

    @Override
    public String toString() {
        return "ChooseEvent(type=" + this.type + ", fileKey=" + this.fileKey + ')';
    }
}
