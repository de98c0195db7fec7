package o;

/**
 * The lock code the user set and whether they unlock with a fingerprint.
 */
public class withOptimalMatch {
    public String lockPassword;
    public boolean useFingerprint;

    /** For reading a saved code back from JSON. */
    public withOptimalMatch() {
    }

    public withOptimalMatch(String lockPassword) {
        this(lockPassword, false);
    }

    public withOptimalMatch(String lockPassword, boolean useFingerprint) {
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }
}
