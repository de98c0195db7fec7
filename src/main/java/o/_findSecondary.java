package o;

/**
 * The public flag defaults to false until a caller assigns it.
 */
public final class _findSecondary extends EventProperty {
    public boolean IconCompatParcelizer;
}
