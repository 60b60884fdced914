/*
 * Reads scale and rotation back out of an android.graphics.Matrix by copying its nine values into
 * one static array and applying the usual formulas.
 */
package ads.editor.matrix;

import android.graphics.Matrix;

public class MatrixUtils {

    /**
     * Shared scratch buffer; every getValue call overwrites all nine values.
     */
    public static final float[] matrixValues = new float[9];

    /**
     * 获取 Matrix 对应的缩放比例
     */
    public static float getScale(Matrix matrix) {
        // A null matrix gives 0 instead of throwing, since getValue would fail on null.
        if (matrix == null) {
            return 0;
        }
        // Length of the first column. A scale of 2 rotated 90° gives MSCALE_X 0 and MSKEW_Y 2, so
        // the result is 2.
        return (float) Math.sqrt((float) Math.pow(getValue(matrix, Matrix.MSCALE_X), 2) +
                (float) Math.pow(getValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * 获取 Matrix 对应的旋转角度
     */
    public static float getRotation(Matrix matrix) {
        if (matrix == null) {
            return 0;
        }
        // Degrees from atan2, in the range -180 to 180.
        return (float) (Math.atan2(getValue(matrix, Matrix.MSKEW_X),
                getValue(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
    }

    /**
     * The index must be 0 to 8.
     */
    public static float getValue(Matrix matrix, int index) {
        // Every call overwrites the whole shared array, so matrixValues holds only the last matrix
        // read.
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }
}
