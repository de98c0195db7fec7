/*
 * Three fixed strategies decide whether loaded data and decoded resources may be written to the
 * disk cache. Each strategy answers the two cacheability questions and two further boolean flags.
 * NONE refuses everything. DATA caches data from any source except the data disk cache and the
 * memory cache. AUTOMATIC caches data only from remote sources, and caches resources only when
 * they are transformed and either local, or from the data disk cache with the boolean argument
 * set.
 */
package o;

public abstract class DiskCachePolicy {
    public static final DiskCachePolicy NONE = new DiskCachePolicy() {
        public final boolean isDataCacheable(com.bumptech.glide.load.DataSource dataSource) {
            return false;
        }

        public final boolean read() {
            return false;
        }

        public final boolean isResourceCacheable(boolean z, com.bumptech.glide.load.DataSource dataSource, com.bumptech.glide.load.EncodeStrategy encodeStrategy) {
            return false;
        }

        public final boolean write() {
            return false;
        }
    };
    /**
     * Allows caching of data but never of resources, because isResourceCacheable always
     * returns false.
     */
    public static final DiskCachePolicy DATA = new DiskCachePolicy() {
        public final boolean isDataCacheable(com.bumptech.glide.load.DataSource dataSource) {
            // Data that already came from the data disk cache or memory cache is not written
            // again; REMOTE or LOCAL data gives true.
            return (dataSource == com.bumptech.glide.load.DataSource.DATA_DISK_CACHE || dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE) ? false : true;
        }

        public final boolean read() {
            return true;
        }

        public final boolean isResourceCacheable(boolean z, com.bumptech.glide.load.DataSource dataSource, com.bumptech.glide.load.EncodeStrategy encodeStrategy) {
            return false;
        }

        public final boolean write() {
            return false;
        }
    };
    public static final DiskCachePolicy AUTOMATIC = new DiskCachePolicy() {
        public final boolean isDataCacheable(com.bumptech.glide.load.DataSource dataSource) {
            return dataSource == com.bumptech.glide.load.DataSource.REMOTE;
        }

        public final boolean read() {
            return true;
        }

        public final boolean isResourceCacheable(boolean z, com.bumptech.glide.load.DataSource dataSource, com.bumptech.glide.load.EncodeStrategy encodeStrategy) {
            // LOCAL with TRANSFORMED gives true whatever z is. DATA_DISK_CACHE with TRANSFORMED
            // needs z to be true. Any other encode strategy, such as SOURCE, gives false.
            return ((z && dataSource == com.bumptech.glide.load.DataSource.DATA_DISK_CACHE) || dataSource == com.bumptech.glide.load.DataSource.LOCAL)
                    && encodeStrategy == com.bumptech.glide.load.EncodeStrategy.TRANSFORMED;
        }

        public final boolean write() {
            return true;
        }
    };

    /** Whether data loaded from the given source may be cached. */
    public abstract boolean isDataCacheable(com.bumptech.glide.load.DataSource dataSource);

    /** Whether a resource loaded and encoded this way may be cached. */
    public abstract boolean isResourceCacheable(boolean z, com.bumptech.glide.load.DataSource dataSource, com.bumptech.glide.load.EncodeStrategy encodeStrategy);

    /**
     * NONE returns false; DATA and AUTOMATIC return true.
     */
    public abstract boolean read();

    /**
     * Only AUTOMATIC returns true; NONE and DATA return false.
     */
    public abstract boolean write();
}
