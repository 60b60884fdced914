/*
 * Describes one editor layer for storage: a ResourceType, a transform held as a nine-float array,
 * a file key, a flip flag, and optional text, path or background data. The @SerializedName
 * annotations are Gson's, and the other fields map under their own names. copy() duplicates a
 * layer for editing with its own matrix array and path list, and toString lists every field.
 */
package ads.editor.layer;

import android.graphics.Matrix;

import com.calsalix.ddsz.common.utils.ResourceType;
import com.google.gson.annotations.SerializedName;

import ads.core.brush.path.model.PathLayerData;
import ads.app.model.text.model.TextLayerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LayerData {

    /**
     * One array shared by every instance; writing into it changes what all readers see.
     */
    public static float[] matrixValues = new float[9];

    // Filled with the values of an identity matrix.
    static {
        // The static block runs once at class load and leaves 1, 0, 0, 0, 1, 0, 0, 0, 1.
        new Matrix().getValues(matrixValues);
    }

    /**
     * Read and written only through plain accessors; nothing here checks it against textData,
     * pathData or bgData.
     */
    public ResourceType type;

    public LayerData() {
    }

    public ResourceType getType() {
        return type;
    }

    public void setType(ResourceType type) {
        this.type = type;
    }

    public float[] getUserMatrix() {
        return userMatrix;
    }

    /**
     * Stores the caller's array itself, so later writes to that array change this layer.
     */
    public void setUserMatrix(float[] userMatrix) {
        this.userMatrix = userMatrix;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public TextLayerData getTextData() {
        return textData;
    }

    public void setTextData(TextLayerData textData) {
        this.textData = textData;
    }

    public List<PathLayerData> getPathData() {
        return pathData;
    }

    public void setPathData(List<PathLayerData> pathData) {
        this.pathData = pathData;
    }

    public BgData getBgData() {
        return bgData;
    }

    public void setBgData(BgData bgData) {
        this.bgData = bgData;
    }

    public float[] userMatrix;
    public String fileKey;
    @SerializedName("flipped")
    public boolean flipped;
    public TextLayerData textData;
    @SerializedName("pathData")
    public List<PathLayerData> pathData;
    public BgData bgData;

    /**
     * Copies type, fileKey, flipped, userMatrix, textData and pathData; null sources stay null
     * in the copy.
     */
    public LayerData copy() {
        // bgData is not set, so the copy's bgData is always null.
        LayerData copy = new LayerData();
        copy.setType(this.type);
        if (userMatrix != null) {
            // New array, so edits to the copy's matrix never reach this instance.
            copy.setUserMatrix(Arrays.copyOf(userMatrix, userMatrix.length));
        }
        copy.setFileKey(this.fileKey);
        copy.setFlipped(this.flipped);
        if (textData != null) {
            // textData gets its own copy(); how deep that copy goes is up to TextLayerData.
            copy.setTextData(this.textData.copy());
        }
        if (pathData != null) {
            // Shallow: the list is new, but its PathLayerData elements are shared, so mutating
            // an element shows in both.
            copy.setPathData(new ArrayList<>(this.pathData));
        }
        return copy;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null userMatrix as null; the other fields use their own
        // toString.
        return "LayerData{" +
                "type=" + type +
                ", userMatrix=" + Arrays.toString(userMatrix) +
                ", fileKey='" + fileKey + '\'' +
                ", flipped=" + flipped +
                ", textData=" + textData +
                ", pathData=" + pathData +
                ", bgData=" + bgData +
                '}';
    }
}
