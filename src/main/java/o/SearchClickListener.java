package o;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
	private MergedStream stream;

	@Override
	public final void onClick(View view) {
		// Which view was clicked is ignored; every click starts the search callback.
		this.stream.AudioAttributesCompatParcelizer.onSearchClicked();
	}

	public SearchClickListener(MergedStream mergedstream) {
		this.stream = mergedstream;
	}
}
