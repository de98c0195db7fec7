/*
 * Searches the disk cache for a list of source keys and starts the first load that can succeed,
 * reporting results to a callback tagged as disk-cache data. IconCompatParcelizer walks key by key
 * and, for each cached file, loader by loader; its position lives in fields, so a later call
 * resumes where the last one stopped. write cancels the active fetcher, and the two callback
 * methods forward results using currentAdapter and loadData.
 */
package o;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

public final class startWakefulService implements CoroutineLiveData$1, SpecialEffectsController$Operation$State.IconCompatParcelizer<Object> {
    private final List<getListAdapter> adapters;
    private final CoroutineLiveData$1.IconCompatParcelizer callback;
    private getListAdapter currentAdapter;
    private File currentFile;
    private int currentIndex;
    private List<onCanceled<File, ?>> currentLoaders;
    private final EmittedSource$dispose$1<?> context;
    private volatile onCanceled.write<?> loadData;
    /**
     * Starts at -1 so the first advance selects index 0.
     */
    private int adapterIndex = -1;

    startWakefulService(List<getListAdapter> adapters2, EmittedSource$dispose$1<?> decodeHelper, CoroutineLiveData$1.IconCompatParcelizer callback2) {
        adapters = adapters2;
        context = decodeHelper;
        callback = callback2;
    }

    public startWakefulService(EmittedSource$dispose$1<?> decodeHelper, CoroutineLiveData$1.IconCompatParcelizer callback2) {
        this(decodeHelper.RemoteActionCompatParcelizer(), decodeHelper, callback2);
    }

    public final boolean IconCompatParcelizer() {
        while (true) {
            List<onCanceled<File, ?>> list = currentLoaders;
            if (list != null && currentIndex < list.size()) {
                loadData = null;
                boolean started = false;
                // Tries loaders in order until one gives load data whose fetcher's read() value
                // yields a non-null lookup result from the helper; currentIndex moves past each
                // tried loader.
                while (!started && currentIndex < currentLoaders.size()) {
                    List<onCanceled<File, ?>> list2 = currentLoaders;
                    int i = currentIndex;
                    currentIndex = i + 1;
                    loadData = list2.get(i).IconCompatParcelizer(currentFile, context.MediaBrowserCompat$MediaItem, context.IconCompatParcelizer, context.AudioAttributesImplApi21Parcelizer);
                    if (loadData != null && context.RemoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(loadData.write.read(), context.AudioAttributesImplApi26Parcelizer, context.RatingCompat) != null) {
                        loadData.write.write(context.MediaBrowserCompat$ItemReceiver, this);
                        started = true;
                    }
                }
                return started;
            }
            int i2 = adapterIndex + 1;
            adapterIndex = i2;
            // No keys remain, so nothing from the disk cache could be loaded.
            if (i2 >= adapters.size()) {
                return false;
            }
            getListAdapter sourceKey = adapters.get(adapterIndex);
            CompositeGeneratedAdaptersObserver cacheKey = new CompositeGeneratedAdaptersObserver(sourceKey, context.MediaBrowserCompat$SearchResultReceiver);
            File cacheFile = context.write.write().AudioAttributesCompatParcelizer(cacheKey);
            currentFile = cacheFile;
            // With no cached file the loader list stays null or already exhausted, so the loop
            // moves on to the next key.
            if (cacheFile != null) {
                currentAdapter = sourceKey;
                currentLoaders = context.RemoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver.IconCompatParcelizer(currentFile);
                currentIndex = 0;
            }
        }
    }

    public final void write() {
        onCanceled.write<?> fetcher = loadData;
        if (fetcher != null) {
            fetcher.write.write();
        }
    }

    
    /**
     * Needs a started load, since loadData is read without a null check.
     */
    public final void RemoteActionCompatParcelizer(Object obj) {
        callback.read(currentAdapter, obj, loadData.write, DataSource.DATA_DISK_CACHE, currentAdapter);
    }

    public final void IconCompatParcelizer(Exception exc) {
        callback.IconCompatParcelizer(currentAdapter, exc, loadData.write, DataSource.DATA_DISK_CACHE);
    }
}
