/*
 * Describes a member either through explicit parts or through a '-'-separated string, and resolves
 * named parts of that string into Class objects using the instance's own class loader. Subclasses
 * build the display string for a naming strategy. read(strategy) caches those strings in a
 * three-slot soft cache per instance, and a static switch turns caching off for all instances if
 * the cache cannot be built.
 */
package o;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

abstract class _writeCloseableValue implements getMapperVersion {
    /**
     * Because this is static, one failed cache creation disables caching for every instance.
     */
    private static boolean useCache = true;
    private Cache cache;
    private String stringRep;
    String read;
    int RemoteActionCompatParcelizer = -1;
    private ClassLoader lookupClassLoader = null;
    String write;
    private Class<?> declaringType;

    protected abstract String IconCompatParcelizer(setNamingStrategy setnamingstrategy);

    _writeCloseableValue(int i, String str, Class<?> cls) {
        this.RemoteActionCompatParcelizer = i;
        this.write = str;
        this.declaringType = cls;
    }

    _writeCloseableValue(String str) {
        this.stringRep = str;
    }

    public final Class<?> IconCompatParcelizer() {
        if (this.declaringType == null) {
            // The type is resolved lazily from part 2 of the string form and kept after that.
            this.declaringType = IconCompatParcelizer(2);
        }
        return this.declaringType;
    }

    // Builds the string for the given strategy, caching results while caching is available.
    final String read(setNamingStrategy strategy) {
        String str;
        if (useCache) {
            Cache currentCache = this.cache;
            if (currentCache != null) {
                str = currentCache.get(strategy.AudioAttributesCompatParcelizer);
            } else {
                // The first call only creates the cache and always computes the string. If
                // creating the cache throws, caching stays off from then on.
                try {
                    this.cache = new SoftCache();
                } catch (Throwable th) {
                    useCache = false;
                }
                str = null;
            }
        } else {
            str = null;
        }
        if (str == null) {
            str = IconCompatParcelizer(strategy);
        }
        if (useCache) {
            // Strategy codes index a three-slot array, so they must be 0 to 2. A value that was
            // just read from the cache is written back unchanged.
            this.cache.put(strategy.AudioAttributesCompatParcelizer, str);
        }
        return str;
    }

    public final String toString() {
        return read(setNamingStrategy.IconCompatParcelizer);
    }

    // Returns the i-th '-'-separated part of the string representation.
    final String read(int i) {
        // For example, with "a-b-c" and i = 1 the loop runs once, moving start to 2 and the next
        // dash to 3, and returns "b". The last part ends at the end of the string because no dash
        // follows it.
        int indexOf = this.stringRep.indexOf(45);
        int start = 0;
        while (i > 0) {
            start = indexOf + 1;
            indexOf = this.stringRep.indexOf(45, start);
            i--;
        }
        return this.stringRep.substring(start, indexOf == -1 ? this.stringRep.length() : indexOf);
    }

    final Class<?> IconCompatParcelizer(int i) {
        String typeName = read(i);
        // The loader is fetched once and then reused by both resolvers.
        if (this.lookupClassLoader == null) {
            this.lookupClassLoader = getClass().getClassLoader();
        }
        return insertAnnotationIntrospector.write(typeName, this.lookupClassLoader);
    }

    final Class<?>[] RemoteActionCompatParcelizer(int i) {
        String typeNames = read(i);
        // The part is a ':'-separated list of names, e.g. "x:y" gives two classes in that order,
        // and an empty part gives an empty array.
        StringTokenizer stringTokenizer = new StringTokenizer(typeNames, ":");
        int countTokens = stringTokenizer.countTokens();
        Class<?>[] classes = new Class[countTokens];
        for (int index = 0; index < countTokens; index++) {
            String nextToken = stringTokenizer.nextToken();
            if (this.lookupClassLoader == null) {
                this.lookupClassLoader = getClass().getClassLoader();
            }
            classes[index] = insertAnnotationIntrospector.write(nextToken, this.lookupClassLoader);
        }
        return classes;
    }

    interface Cache {
        String get(int i);

        void put(int i, String str);
    }

    /**
     * Keeps the three strings behind a soft reference, so the garbage collector may drop them
     * under memory pressure.
     */
    static final class SoftCache implements Cache {
        private SoftReference<String[]> cacheRef;

        public SoftCache() {
            String[] strArr = new String[3];
            this.cacheRef = new SoftReference<>(strArr);
        }

        @Override
        public final String get(int i) {
            String[] strArr = this.cacheRef.get();
            // A cleared reference counts as a miss for every slot.
            if (strArr == null) {
                return null;
            }
            return strArr[i];
        }

        @Override
        public final void put(int i, String str) {
            String[] strArr = this.cacheRef.get();
            if (strArr == null) {
                // After the array is cleared, a fresh one is created, so the other slots start
                // empty again.
                strArr = new String[3];
                this.cacheRef = new SoftReference<>(strArr);
            }
            strArr[i] = str;
        }
    }
}
