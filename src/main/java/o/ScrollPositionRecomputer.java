/*
 * Recomputes a scroll position and reports the target page or cancellation through a callback.
 */
package o;

public interface ScrollPositionRecomputer {

    interface Callback {
        void onNewPageReady(Page pageToGoTo);

        void onCancelled();
    }

    void recompute(Callback callback);
}
