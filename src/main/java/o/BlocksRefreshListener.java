/*
 * Swipe-to-refresh handler for BlocksListNavSection. When online it refreshes the current page;
 * when offline it stops the refresh indicator at once.
 */
package o;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BlocksRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	private BlocksListNavSection owner;

	@Override
	public final void onRefresh() {
		if (ConnectivityChangedReceiver.isNetworkConnected()) {
			owner.currentFragment().refreshPage();
		} else {
			owner.getHolder().getSwipeRefresh().setRefreshing(false);
		}
	}

	public BlocksRefreshListener(BlocksListNavSection owner) {
		super();
		this.owner = owner;
	}
	
}
