package o;

/**
 * Shared working state of InputDecorator's string decoder: its lock, the key of the string being
 * decoded and the position reached. The decoder's data is not in the first commit (CONVENTIONS,
 * "Hidden strings"), so it decodes nothing.
 */
public final class getRightDecorationWidth {
    public static final Object write = new Object();
    public static int RemoteActionCompatParcelizer;
    public static int IconCompatParcelizer;

    private getRightDecorationWidth() {
    }
}
