package o;

import io.reactivex.disposables.Disposable;

/**
 * Sorts an Disposable into ignorable, recoverable or fatal.
 */
public interface ThrowableChecker {

    boolean isIgnorable(final Disposable exception);

    boolean isRecoverable(final Disposable exception);

    boolean isFatal(final Disposable exception);

}
