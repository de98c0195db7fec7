package o;

import java.security.SecureRandom;

/**
 * The code of a pending app lock reset, as sent in the reset email and kept until the reset link
 * comes back with it.
 */
public final class LockResetCode {
    public final String code;

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** A new random code of 16 letters and digits. */
    public LockResetCode() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            builder.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        this.code = builder.toString();
    }

    public LockResetCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
