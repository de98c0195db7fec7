/*
 * Single-method callback handed a getRecycledViewPool of any type argument to configure.
 */
package o;

public interface hasPendingAdapterUpdates {
    void configure(getRecycledViewPool<?> getrecycledviewpool);
}
