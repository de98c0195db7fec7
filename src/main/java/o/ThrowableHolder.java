package o;

/**
 * Subclasses decide which Throwable is held; nothing here stores one.
 */
public abstract class ThrowableHolder {

    /**
     * Returns the {@link Throwable} held by this instance.
     */
    public abstract Throwable getThrowable();
}
