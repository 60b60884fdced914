/*
 * Immutable event pairing a non-null ResourceType with a non-null fileKey. Equality needs the same
 * type reference and an equal fileKey.
 */
package ads.app.event;

import com.calsalix.ddsz.common.utils.ResourceType;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseEvent {
    public final ResourceType type;

    public final String fileKey;

    public ChooseEvent(ResourceType type, String fileKey) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(fileKey, "fileKey");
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
        // type is compared by reference with != rather than equals, so only the identical
        // ResourceType instance matches.
        if (this.type != that.type) return false;
        if (!Intrinsics.areEqual(this.fileKey, that.fileKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme as the other events: the type hash is multiplied by 31 before
        // fileKey's hash is added.
        return this.type.hashCode() * 31 + this.fileKey.hashCode();
    }

    @Override
    public String toString() {
        return "ChooseEvent(type=" + this.type + ", fileKey=" + this.fileKey + ')';
    }
}
