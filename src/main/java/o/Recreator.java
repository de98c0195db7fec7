/*
 * Interface adding nothing to the MasterKey$KeyScheme.read it extends.
 */
package o;

public interface Recreator extends MasterKey$KeyScheme.read {
}
