/*
 * Builds a two-way map between resource id names and their integer values by reading public static
 * int fields through reflection. populate adds the platform R.id names with an "android:" prefix,
 * then the app's id class without a prefix, and then inverts the name map into the id map. If the
 * app class is missing, only platform ids remain.
 */
package o;

import android.R;
import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class ResourceIdMap implements ResourceIdLookup {
    private final SparseArray<String> idToName = new SparseArray<>();
    private final Map<String, Integer> nameToId = new HashMap<>();

    protected abstract Class<?> getRClass();

    protected abstract String getRClassName();

    protected ResourceIdMap(Context context) {
    }

    @Override
    public final boolean read(String str) {
        return this.nameToId.containsKey(str);
    }

    @Override
    public final int write(String str) {
        // An unknown name makes get return null, and unboxing that null throws
        // NullPointerException, so read must confirm the name first.
        return ((Integer) this.nameToId.get(str)).intValue();
    }

    @Override
    public final String AudioAttributesCompatParcelizer(int i) {
        // Returns null for an id that has no name.
        return (String) this.idToName.get(i);
    }

    // Collects the static int fields of the given class, optionally prefixed with "prefix:".
    private static void collectIds(Class<?> cls, String str, Map<String, Integer> map) {
        try {
            Field[] fields = cls.getFields();
            for (Field field : fields) {
                // Only static int fields pass this check, which is why getInt can take null as the
                // instance. A repeated name overwrites the earlier value.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == Integer.TYPE) {
                    String name = field.getName();
                    int i = field.getInt(null);
                    if (str != null) {
                        name = str + ":" + name;
                    }
                    map.put(name, Integer.valueOf(i));
                }
            }
        } catch (IllegalAccessException unused) {
            LogUtil.audioAttributesCompat();
        }
    }

    protected final void populate() {
        // Clearing first lets populate run again without leaving stale names behind.
        this.nameToId.clear();
        this.idToName.clear();
        collectIds(getRClass(), "android", this.nameToId);
        String rClassName = getRClassName();
        try {
            collectIds(Class.forName(rClassName), null, this.nameToId);
        } catch (ClassNotFoundException unused) {
            LogUtil.audioAttributesImplApi26();
            LogUtil.readData();
        }
        // When two names share a value, the one iterated last wins, and HashMap iteration order is
        // unspecified.
        for (Map.Entry<String, Integer> entry : this.nameToId.entrySet()) {
            this.idToName.put(((Integer) entry.getValue()).intValue(), entry.getKey());
        }
    }

    public static final class ForPackage extends ResourceIdMap {
        private final String packageName;

        public ForPackage(String str, Context context) {
            super(context);
            this.packageName = str;
            // populate runs only after packageName is set, because getRClassName reads it; for
            // "com.example.app" it loads "com.example.app.R$id".
            populate();
        }

        @Override
        protected final Class<?> getRClass() {
            return R.id.class;
        }

        @Override
        protected final String getRClassName() {
            return this.packageName + ".R$id";
        }
    }
}
