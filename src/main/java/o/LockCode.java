package o;

/**
 * The lock code the user set and whether they unlock with a fingerprint.
 */
public class LockCode {
    public String lockPassword;
    public boolean useFingerprint;

    /** For reading a saved code back from JSON. */
    public LockCode() {
    }

    public LockCode(String lockPassword) {
        this(lockPassword, false);
    }

    public LockCode(String lockPassword, boolean useFingerprint) {
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }
}
