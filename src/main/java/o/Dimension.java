package o;

/**
 * A class representing a pair of integers.
 */
public final class Dimension {
    /** The first integer in the pair. */
    public int width;
    
    /** The second integer in the pair. */
    public int height;

    /**
     * The class is final, so instanceof also rejects null and any other type.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof Dimension)) {
            return false;
        }

        final Dimension other = (Dimension) obj;

        return this.width == other.width && this.height == other.height;
    }

    @Override
    public final int hashCode() {
        final int q = 32713;

        // Equal pairs always hash equally; overflow wraps silently. Example: (2, 3) gives 32713 *
        // 2 + 3 = 65429.
        return q * this.width + this.height;
    }

    @Override
    public final String toString() {
        // Example: (2, 3) renders as "2x3".
        return this.width + "x" + this.height;
    }
}
