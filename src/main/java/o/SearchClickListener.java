/*
 * Click listener that passes each click to the onSearchClicked callback of the listener held by
 * the given PdfToolbarButtons.
 */
package o;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
	private PdfToolbarButtons stream;

	@Override
	public final void onClick(View view) {
		this.stream.listener.onSearchClicked();
	}

	public SearchClickListener(PdfToolbarButtons mergedstream) {
		this.stream = mergedstream;
	}
}
