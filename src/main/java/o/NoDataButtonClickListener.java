/*
 * Click handler that runs the placeholder's nav events through
 * SessionsFragmentView.runPlaceholderEvents. showNoData attaches it only when those events exist.
 */
package o;

import android.view.View;

import com.prirero.android.models.NoDataPlaceholder;

public final class NoDataButtonClickListener implements View.OnClickListener {

    private SessionsFragmentView target;
	private NoDataPlaceholder placeholder;

	public NoDataButtonClickListener(SessionsFragmentView target, NoDataPlaceholder placeholder) {
		super();
        this.target = target;
		this.placeholder = placeholder;
	}

	@Override
    public final void onClick(View v) {
        target.runPlaceholderEvents(placeholder);
    }
	
}
