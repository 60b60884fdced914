/*
 * Pairs a boolean flag with non-null TextLayerData. equals compares the flag first and then the
 * data through Intrinsics.areEqual, and hashCode combines both in the same order. That keeps equal
 * events in the same hash bucket.
 */
package ads.app.model.event;

import ads.app.model.text.model.TextLayerData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event sent when a text layer is added or edited.
 */
public final class TextAddChangeEvent {
    public final boolean isEdit;
    public final TextLayerData textLayerData;

    /**
     * Only textLayerData is null-checked; isEdit is a primitive and cannot be null.
     */
    public TextAddChangeEvent(boolean isEdit,
            TextLayerData textLayerData) {
        Intrinsics.checkNotNullParameter(textLayerData,
                "textLayerData");
        this.isEdit = isEdit;
        this.textLayerData = textLayerData;
    }

    public final boolean isEdit() {
        return isEdit;
    }

    public final TextLayerData getTextLayerData() {
        return textLayerData;
    }

    /**
     * Both fields must match: the same layer data with a different isEdit counts as a different
     * event.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextAddChangeEvent)) {
            return false;
        }
        TextAddChangeEvent other = (TextAddChangeEvent) o;
        // The cheap primitive check runs before the data comparison, so events with different
        // flags never reach TextLayerData.equals.
        if (isEdit != other.isEdit) {
            return false;
        }
        if (!Intrinsics.areEqual(textLayerData,
                other.textLayerData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For a text hash of 5, true gives 36 and false gives 5.
        int editHash = this.isEdit ? 1 : 0;
        // textLayerData cannot be null here because the constructor rejected null.
        return editHash * 31 + textLayerData.hashCode();
    }

    @Override
    public String toString() {
        return "TextAddChangeEvent(isEdit=" + isEdit + ", textLayerData="
                + textLayerData + ")";
    }
}
