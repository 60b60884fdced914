/*
 * Name paired with a three-state outcome (unset, true, false); hasDone tells unset apart, and
 * isDone folds unset into false.
 */
package data.value;

import android.text.TextUtils;

public class NamedOutcome {
    /**
     * Null means no outcome was set; hasDone separates that from false.
     */
    public Boolean done;
    public String name;

    public boolean hasDone() {
        return done != null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        // Checking null first avoids the NullPointerException that unboxing a null Boolean would
        // throw.
        return done != null && done;
    }

    public boolean matchesName(String name) {
        // A null or empty name never matches, even if the stored name is empty too.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return TextUtils.equals(this.name, name);
    }
}
