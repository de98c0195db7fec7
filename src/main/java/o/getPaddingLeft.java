package o;

/**
 * Shared working state of SettingsFragment's hidden-string decoder: its lock, the index into the
 * text and the step. Its data stays out of the first commit (CONVENTIONS, "Hidden strings").
 */
public final class getPaddingLeft {
    public static final Object RemoteActionCompatParcelizer = new Object();
    public static int write;
    public static int AudioAttributesCompatParcelizer;

    private getPaddingLeft() {
    }

    /** Gives the decoder loop its own copy of the data to work on in place. */
    public static char[] IconCompatParcelizer(long key, char[] chars, int offset) {
        return chars.clone();
    }
}
