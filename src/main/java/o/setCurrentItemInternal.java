package o;

public interface setCurrentItemInternal {
    // Evaluated once when the interface is initialized.
    boolean begin$ = begin$();

    /**
     * Calls Name3.just with 1.0, ignores the result and always returns true.
     */
    static boolean begin$() {
        Name3.just(Double.valueOf(1.0d));
        return true;
    }

    Name3<Double> AudioAttributesCompatParcelizer();
}
