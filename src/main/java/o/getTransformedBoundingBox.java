package o;

/**
 * Shared working state of nextToken's string decoder: its lock, the length being decoded and the
 * position reached. The decoder's tables are not in the first commit (CONVENTIONS, "Hidden
 * strings"), so it decodes nothing.
 */
public final class getTransformedBoundingBox {
    public static final Object AudioAttributesCompatParcelizer = new Object();
    public static int read;
    public static int IconCompatParcelizer;

    private getTransformedBoundingBox() {
    }
}
