package o;

/**
 * Shared working state of the enum screen's (and ParserMinimalBase9's) hidden-string decoder: its
 * lock and the index into the text. Its data stays out of the first commit (CONVENTIONS, "Hidden
 * strings").
 */
public final class getTopDecorationHeight {
    public static final Object read = new Object();
    public static int AudioAttributesCompatParcelizer;

    private getTopDecorationHeight() {
    }
}
