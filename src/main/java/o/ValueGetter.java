/*
 * Redeclares isInline's AudioAttributesCompatParcelizer to return T and adds nothing else.
 */
package o;

public interface ValueGetter<T> extends isInline<T> {

    @Override
    T AudioAttributesCompatParcelizer();

}
