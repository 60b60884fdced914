package ads.app.EditorContext.event.Animation;

import g.zhfDBw4PEMI1Bw4PEMI15rJdGeZA1Bw4PEMI15rJdGeZA.iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF.HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2;

/**
 * equals and hashCode are not overridden, so two events with the same path are never equal.
 */
public final class FilePathEvent {
    public final String filePath;

    public FilePathEvent(String filePath) {
        HeTxPWQtp5HCPWQtp5HCRC16vKM7CPWQtp5HCRC16vKM7_2.p23dZ8dUG7oHZ8dUG7oH2pYWdpMZHZ8dUG7oH2pYWdpMZ(filePath, "filePath");
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return this.filePath;
    }
}
