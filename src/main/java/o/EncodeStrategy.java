/*
 * Declares two lifecycle callbacks, stop and destroy, for implementers to provide.
 */
package o;

public interface EncodeStrategy {

    void stop();

    void destroy();
}
