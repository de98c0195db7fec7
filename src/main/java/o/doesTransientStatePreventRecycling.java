package o;

/**
 * Holds one property's name (in write), its type, its accessor and its signature (in read). The
 * constructor parameter names show which field holds which.
 */
public final class doesTransientStatePreventRecycling {
    public final ViewMethodCaller RemoteActionCompatParcelizer;
    public final Class<?> IconCompatParcelizer;
    public final String read;
    public final String write;

    public doesTransientStatePreventRecycling(String name, Class<?> propertyType, ViewMethodCaller accessor, String signature) {
        this.write = name;
        this.IconCompatParcelizer = propertyType;
        this.RemoteActionCompatParcelizer = accessor;
        this.read = signature;
    }

    @Override
    public final String toString() {
        return "[PropertyDescription " + this.write + "," + this.IconCompatParcelizer + ", " + this.RemoteActionCompatParcelizer + "/" + this.read + "]";
    }
}
