/*
 * Runnable that calls getAction on the holder's AudioAttributesCompatParcelizer field, then passes
 * null to trySetResult on its IconCompatParcelizer field, in that order.
 */
package o;

final class setRecyclerListener implements Runnable {
    private final setViewCacheExtension.AudioAttributesCompatParcelizer holder;

    setRecyclerListener(setViewCacheExtension.AudioAttributesCompatParcelizer holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.AudioAttributesCompatParcelizer.getAction();
        holder.IconCompatParcelizer.trySetResult(null);
    }
}
