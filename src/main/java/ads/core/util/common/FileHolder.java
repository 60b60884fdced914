package ads.core.util.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

/**
 * 文件
 */
public final class FileHolder {
    public File file;

    /**
     * The file may be null, and no method here checks it.
     */
    public FileHolder(File file) {
        super();
        this.file = file;
    }

    public final File getFile() {
        return file;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    // Default-argument constructor: bit 0 of mask set means the file argument was omitted
    public FileHolder(File file, int mask, DefaultConstructorMarker marker) {
        // Only bit 0 of the mask is read. The marker is ignored.
        this((mask & 1) != 0 ? null : file);
    }

}
