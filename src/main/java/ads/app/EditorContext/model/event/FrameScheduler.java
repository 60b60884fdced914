package ads.app.EditorContext.model.event;

/**
 * Declares no fields, constructors or methods; being final, it cannot be subclassed either.
 */
public final class FrameScheduler {}
