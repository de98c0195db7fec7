/*
 * Creates a keyed sub-flow from a name, settings and a Mapper turning each key into bytes.
 */
package o;

public interface SubFlowFactory {
    <Key> Multicaster$flow$1$subFlow$1<Key> create(String name, Multicaster$flow$1$subFlow$3 settings, Mapper<Key, byte[]> mapper);
}
