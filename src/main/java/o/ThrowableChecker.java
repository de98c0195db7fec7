package o;

/**
 * Sorts an isThrowable into ignorable, recoverable or fatal.
 */
public interface ThrowableChecker {

    boolean isIgnorable(final isThrowable exception);

    boolean isRecoverable(final isThrowable exception);

    boolean isFatal(final isThrowable exception);

}
