/*
 * Contract for adapters that supply sticky headers: a header id for each item position, plus
 * creation and binding of header view holders.
 */
package o;

import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
