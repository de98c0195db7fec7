package o;

final class TransitionStyleable {
    /**
     * Each array lists platform attribute ids. An attribute read from a TypedArray is indexed by
     * its position here, so reordering changes which index it is at.
     */
    static final int[] IconCompatParcelizer = {android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay, android.R.attr.matchOrder};
    static final int[] read = {android.R.attr.resizeClip};
    static final int[] AudioAttributesImplApi26Parcelizer = {android.R.attr.transitionVisibilityMode};
    static final int[] RemoteActionCompatParcelizer = {android.R.attr.fadingMode};
    static final int[] write = {android.R.attr.slideEdge};
    static final int[] AudioAttributesCompatParcelizer = {android.R.attr.transitionOrdering};
}
