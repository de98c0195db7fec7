/*
 * Subclasses FragmentState with a generic TranscodeType and overrides its configuration methods so
 * each returns the object produced by the superclass, cast to _spilloverStart. The constructor
 * forwards a Glide instance, a finishUpdate, the transcode Class and a Context unchanged to the
 * superclass, and this class keeps no state of its own. Arguments such as a Glide Priority,
 * DecodeFormat or DownsampleStrategy, a Uri, a String or two ints go straight to a superclass
 * method, so all behaviour lives there and this class only sets the runtime type of the results.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Overrides that declare PageFetcher$flow$1$2 as their return type still return a _spilloverStart,
 * which compiles only because FragmentState is a subtype of PageFetcher$flow$1$2; callers can
 * therefore hold the result under either type.
 */
public final class _spilloverStart<TranscodeType> extends FragmentState implements Cloneable {
    _spilloverStart(Glide glide, finishUpdate update, Class transcodeClass, Context context) {
        super(glide, update, transcodeClass, context);
    }

    /**
     * Every override casts the superclass result, so it throws ClassCastException whenever the
     * superclass returns an object that is not a _spilloverStart; a superclass method that returns
     * this keeps the cast valid.
     */
    @Override
    public final FragmentState IconCompatParcelizer(PageFetcher$generateNewPagingSource$3 options) {
        return (_spilloverStart) super.IconCompatParcelizer(options);
    }

    @Override
    public final FragmentState IconCompatParcelizer(PageFetcher$flow$1$2 options) {
        return (_spilloverStart) super.IconCompatParcelizer(options);
    }

    @Override
    public final PageFetcher$flow$1$2 read(PageFetcher$flow$1$2 options) {
        return (_spilloverStart) super.IconCompatParcelizer(options);
    }

    @Override
    public final PageFetcher$flow$1$2 IconCompatParcelizer() {
        return (_spilloverStart) super.IconCompatParcelizer();
    }

    @Override
    public final PageFetcher$flow$1$2 write() {
        return (_spilloverStart) super.write();
    }

    @Override
    public final FragmentState RemoteActionCompatParcelizer() {
        return (_spilloverStart) super.RemoteActionCompatParcelizer();
    }

    @Override
    public final PageFetcher$flow$1$2 AudioAttributesCompatParcelizer() {
        return (_spilloverStart) super.RemoteActionCompatParcelizer();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (_spilloverStart) super.RemoteActionCompatParcelizer();
    }

    @Override
    public final PageFetcher$flow$1$2 read(Class cls) {
        return (_spilloverStart) super.read(cls);
    }

    @Override
    public final PageFetcher$flow$1$2 write(DiskCachePolicy transitionOptions) {
        return (_spilloverStart) super.write(transitionOptions);
    }

    @Override
    public final PageFetcher$flow$1$2 read(DownsampleStrategy downsampleStrategy) {
        return (_spilloverStart) super.read(downsampleStrategy);
    }

    /**
     * Takes another FragmentState and passes it to the superclass unchanged; only the returned
     * object is cast.
     */
    @Override
    public final FragmentState read(FragmentState requestBuilder) {
        return (_spilloverStart) super.read(requestBuilder);
    }

    @Override
    public final PageFetcher$flow$1$2 read() {
        return (_spilloverStart) super.read();
    }

    @Override
    public final PageFetcher$flow$1$2 AudioAttributesCompatParcelizer(DecodeFormat decodeFormat) {
        return (_spilloverStart) super.AudioAttributesCompatParcelizer(decodeFormat);
    }

    @Override
    public final FragmentState write(PageFetcher$generateNewPagingSource$3 options) {
        return (_spilloverStart) super.write(options);
    }

    @Override
    public final FragmentState write(Uri uri) {
        return (_spilloverStart) super.write(uri);
    }

    @Override
    public final FragmentState IconCompatParcelizer(Object obj) {
        return (_spilloverStart) super.IconCompatParcelizer(obj);
    }

    @Override
    public final FragmentState write(String str) {
        return (_spilloverStart) super.write(str);
    }

    @Override
    public final PageFetcher$flow$1$2 MediaBrowserCompat$SearchResultReceiver() {
        return (_spilloverStart) super.MediaBrowserCompat$SearchResultReceiver();
    }

    @Override
    public final PageFetcher$flow$1$2 MediaBrowserCompat$MediaItem() {
        return (_spilloverStart) super.MediaBrowserCompat$MediaItem();
    }

    @Override
    public final PageFetcher$flow$1$2 ParcelableVolumeInfo() {
        return (_spilloverStart) super.ParcelableVolumeInfo();
    }

    @Override
    public final PageFetcher$flow$1$2 MediaSessionCompat$Token() {
        return (_spilloverStart) super.MediaSessionCompat$Token();
    }

    /**
     * The two ints are forwarded in their given order, and no range check happens here, so any
     * handling of zero or negative values is left to the superclass.
     */
    @Override
    public final PageFetcher$flow$1$2 write(int i, int i2) {
        return (_spilloverStart) super.write(i, i2);
    }

    @Override
    public final PageFetcher$flow$1$2 RemoteActionCompatParcelizer(int i) {
        return (_spilloverStart) super.RemoteActionCompatParcelizer(i);
    }

    @Override
    public final PageFetcher$flow$1$2 RemoteActionCompatParcelizer(Priority priority) {
        return (_spilloverStart) super.RemoteActionCompatParcelizer(priority);
    }

    /**
     * The option and its value are passed as a pair, with the value typed as Object, so no type
     * check between the two happens in this class.
     */
    @Override
    public final PageFetcher$flow$1$2 AudioAttributesCompatParcelizer(ListFragment option, Object obj) {
        return (_spilloverStart) super.AudioAttributesCompatParcelizer(option, obj);
    }

    @Override
    public final PageFetcher$flow$1$2 AudioAttributesCompatParcelizer(getListAdapter modelSource) {
        return (_spilloverStart) super.AudioAttributesCompatParcelizer(modelSource);
    }

    @Override
    public final PageFetcher$flow$1$2 read(float f) {
        return (_spilloverStart) super.read(f);
    }

    /**
     * Boolean flags are forwarded as given; IconCompatParcelizer(boolean) and write(boolean) reach
     * different superclass methods, so using one in place of the other changes which setting is
     * affected.
     */
    @Override
    public final PageFetcher$flow$1$2 IconCompatParcelizer(boolean z) {
        return (_spilloverStart) super.IconCompatParcelizer(z);
    }

    @Override
    public final PageFetcher$flow$1$2 RemoteActionCompatParcelizer(onListItemClick listener) {
        return (_spilloverStart) super.RemoteActionCompatParcelizer(listener);
    }

    @Override
    public final PageFetcher$flow$1$2 write(boolean z) {
        return (_spilloverStart) super.write(z);
    }
}
