package o;

/**
 * A class representing a pair of integers.
 */
public final class swapAdapter {
    /** The first integer in the pair. */
    public int AudioAttributesCompatParcelizer;
    
    /** The second integer in the pair. */
    public int write;

    /**
     * The class is final, so instanceof also rejects null and any other type.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof swapAdapter)) {
            return false;
        }

        final swapAdapter other = (swapAdapter) obj;

        return this.AudioAttributesCompatParcelizer == other.AudioAttributesCompatParcelizer && this.write == other.write;
    }

    @Override
    public final int hashCode() {
        final int q = 32713;

        // Equal pairs always hash equally; overflow wraps silently. Example: (2, 3) gives 32713 *
        // 2 + 3 = 65429.
        return q * this.AudioAttributesCompatParcelizer + this.write;
    }

    @Override
    public final String toString() {
        // Example: (2, 3) renders as "2x3".
        return this.AudioAttributesCompatParcelizer + "x" + this.write;
    }
}
