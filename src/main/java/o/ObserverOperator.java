/*
 * Declares one method, which may throw, returning an observer of upstream values.
 */
package o;

public interface ObserverOperator<Downstream, Upstream> {
    StreamObserver<? super Upstream> AudioAttributesCompatParcelizer() throws Exception;
}
