/*
 * Immutable event carrying one file path string, which must be non-null.
 */
package ads.app.event;

import kotlin.jvm.internal.Intrinsics;

public final class FilePathEvent {
    public final String filePath;

    public FilePathEvent(String filePath) {
        // Throws at construction when filePath is null, so the getter never returns null.
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return this.filePath;
    }
}
