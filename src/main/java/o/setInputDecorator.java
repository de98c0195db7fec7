package o;

/**
 * A check and an action, each answering with a boolean.
 */
public interface setInputDecorator {
    boolean canClearFormField();

    boolean clearFormField();
}
