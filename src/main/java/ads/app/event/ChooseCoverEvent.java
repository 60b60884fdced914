/*
 * Immutable event pairing a fileKey with a coverName. Both must be non-null, and two events are
 * equal only when both strings match.
 */
package ads.app.event;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseCoverEvent {
    public final String fileKey;

    public final String coverName;

    public ChooseCoverEvent(String fileKey, String coverName) {
        Intrinsics.checkNotNullParameter(fileKey, "fileKey");
        Intrinsics.checkNotNullParameter(coverName, "coverName");
        this.fileKey = fileKey;
        this.coverName = coverName;
    }

    public final String getFileKey() {
        return this.fileKey;
    }

    public final String getCoverName() {
        return this.coverName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChooseCoverEvent)) return false;
        ChooseCoverEvent that = (ChooseCoverEvent)other;
        if (!Intrinsics.areEqual(this.fileKey, that.fileKey)) return false;
        if (!Intrinsics.areEqual(this.coverName, that.coverName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination. For example, fileKey "a" (hash 97) and coverName "b"
        // (hash 98) give 97 * 31 + 98 = 3105, and swapping the two strings gives 3135 instead.
        return this.fileKey.hashCode() * 31 + this.coverName.hashCode();
    }

    @Override
    public String toString() {
        return "ChooseCoverEvent(fileKey=" + this.fileKey + ", coverName=" + this.coverName + ')';
    }
}
