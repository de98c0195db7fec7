package o;

/**
 * Shared working state of App's hidden-string decoder: its lock, the index into the text, the
 * character being read and the rotation. Its data stays out of the first commit (CONVENTIONS,
 * "Hidden strings").
 */
public final class getPaddingTop {
    public static final Object AudioAttributesCompatParcelizer = new Object();
    public static int IconCompatParcelizer;
    public static char read;
    public static int write;

    private getPaddingTop() {
    }
}
