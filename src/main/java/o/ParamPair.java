package o;

/**
 * A parameter's name and value, as PrireRoFunction.addParams puts them into a call's params.
 */
public class ParamPair<K, V> {
    public final K key;
    public final V value;

    public ParamPair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
