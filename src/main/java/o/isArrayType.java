package o;

/**
 * Produces the consumer that upstream values go to, and may throw.
 */
public interface isArrayType<Downstream, Upstream> {
    isConcrete<? super Upstream> AudioAttributesCompatParcelizer() throws Exception;
}
