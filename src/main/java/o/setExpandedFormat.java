package o;

import java.util.HashMap;

/**
 * Adds a HashMap index from key to entry on top of setChecked, so IconCompatParcelizer finds an
 * entry with one hash lookup. The index is updated on write and on read(k).
 */
public final class setExpandedFormat<K, V> extends setChecked<K, V> {
    public HashMap<K, setChecked.AudioAttributesCompatParcelizer<K, V>> write = new HashMap<>();

    @Override // o.setChecked
    public final V write(K k, V v) {
        // If the key is already present, its current value is returned and the new value is
        // dropped; only a new key is inserted, and then null is returned.
        setChecked.AudioAttributesCompatParcelizer<K, V> entry = IconCompatParcelizer(k);
        if (entry != null) {
            return entry.read;
        }
        this.write.put(k, read(k, v));
        return null;
    }

    @Override // o.setChecked
    public final V read(K k) {
        V v = (V) super.read(k);
        // The index entry is dropped after the superclass call, so a later write of the same key
        // inserts it again.
        this.write.remove(k);
        return v;
    }

    @Override // o.setChecked
    protected final setChecked.AudioAttributesCompatParcelizer<K, V> IconCompatParcelizer(K k) {
        return this.write.get(k);
    }
}
