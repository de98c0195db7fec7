package o;

/**
 * The code of a pending app lock reset, as sent in the reset email and kept until the reset link
 * comes back with it.
 */
public final class filterFinishArray {
    public final String code;

    public filterFinishArray(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
