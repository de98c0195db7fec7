/*
 * Runs a wrapped Runnable as the body of an initChildrenHelper task, through its write() method.
 */
package o;

final class DelegatingTask extends initChildrenHelper {
    private Runnable runnable;

    DelegatingTask(Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public final void write() {
        this.runnable.run();
    }
}
