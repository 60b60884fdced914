/*
 * Tells listeners whether saving the account succeeded; the public final field and isSuccess
 * expose the same flag.
 */
package ads.app.model.event;

/**
 * Immutable: the flag is fixed at construction and cannot change afterwards.
 */
public final class SaveAccountSuccessEvent {
    public final boolean success;

    public SaveAccountSuccessEvent(boolean success) {
        this.success = success;
    }

    public final boolean isSuccess() {
        return success;
    }
}
