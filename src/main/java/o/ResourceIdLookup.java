/*
 * Declares lookups from an int index to a string, and from a name to an int and to a boolean.
 */
package o;

public interface ResourceIdLookup {
    String AudioAttributesCompatParcelizer(int index);

    int write(String name);

    boolean read(String name);
}
