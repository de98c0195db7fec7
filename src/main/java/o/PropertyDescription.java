/*
 * Immutable value object: the constructor assigns all four public final fields once, and nothing
 * changes them afterwards.
 */
package o;

/**
 * Holds one property's name, its type, its accessor and its signature.
 */
public final class PropertyDescription {
    public final ViewMethodCaller accessor;
    public final Class<?> propertyType;
    public final String signature;
    public final String name;

    public PropertyDescription(String name, Class<?> propertyType, ViewMethodCaller accessor, String signature) {
        this.name = name;
        this.propertyType = propertyType;
        this.accessor = accessor;
        this.signature = signature;
    }

    @Override
    public final String toString() {
        // Name and type are joined by a bare comma, then ", " comes before the accessor and "/"
        // before the signature.
        return "[PropertyDescription " + this.name + "," + this.propertyType + ", " + this.accessor + "/" + this.signature + "]";
    }
}
