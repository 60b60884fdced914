package ads.EditorContext.core.util.common;

import g.zhfDBw4PEMI1Bw4PEMI15rJdGeZA1Bw4PEMI15rJdGeZA.iJR8NmzkBOMDNmzkBOMDXMyZOjUFDNmzkBOMDXMyZOjUF.v7sLctyR3OWlctyR3OWlglz6g4rOlctyR3OWlglz6g4rO_2;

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
    public FileHolder(File file, int mask, v7sLctyR3OWlctyR3OWlglz6g4rOlctyR3OWlglz6g4rO_2 marker) {
        // Only bit 0 of the mask is read. The marker is ignored.
        this((mask & 1) != 0 ? null : file);
    }

}
