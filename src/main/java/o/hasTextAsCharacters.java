/*
 * Subscribes the inherited read_3 source with each observer wrapped in a getMember.
 */
package o;

public final class hasTextAsCharacters<T> extends asBitmask<T, T> {
    public hasTextAsCharacters(Name3<T> name3) {
        super(name3);
    }

    public final void subscribeActual(_assertNotNull<? super T> observer) {
        this.read_3.subscribe(new getMember(observer));
    }
}
