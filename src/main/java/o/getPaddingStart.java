package o;

/**
 * Shared working state of RenderValues' hidden-string decoder: its lock, the index into the text
 * and the character worked on. Its data stays out of the first commit (CONVENTIONS, "Hidden
 * strings").
 */
public final class getPaddingStart {
    public static final Object RemoteActionCompatParcelizer = new Object();
    public static int read;
    public static char IconCompatParcelizer;

    private getPaddingStart() {
    }
}
