package o;

/**
 * Accepts any consumer of T or a supertype of T.
 */
public interface isContainerType<T> {
    void subscribe(isConcrete<? super T> concrete);
}
