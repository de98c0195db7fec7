package o;

/**
 * The constructor is private, so Holder.INSTANCE is the only instance. It is created when Holder
 * is first initialised, and since class initialisation runs once, every getInstance call returns
 * the same object.
 */
public final class Singleton {
    private Singleton() {}


    /**
     * Holder class for the Singleton.
     */

    public static final class Holder {
        private static final Singleton INSTANCE = new Singleton();

        public static Singleton getInstance() {
            return Holder.INSTANCE;
        }
    }
}
