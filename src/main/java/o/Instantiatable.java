/*
 * Subscribes each observer by wrapping it in a withSpacesInObjectEntries and handing that wrapper
 * to the source's read method.
 */
package o;

public final class Instantiatable<T> extends Name3<T> {
    private Name1 source;

    public Instantiatable(Name1 source) {
        this.source = source;
    }

    public final void subscribeActual(_assertNotNull<? super T> observer) {
        withSpacesInObjectEntries parent = new withSpacesInObjectEntries(observer);
        this.source.read(parent);
    }
}
