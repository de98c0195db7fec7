package o;

@FunctionalInterface
public interface _verifySharing {
    /**
     * Callback with no arguments or result, usable as a lambda.
     */
    void call();
}
