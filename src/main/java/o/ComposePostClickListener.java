package o;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

/**
 * Click listener that hands the stored navigation bar action to BlocksListNavSection.executeComposeAction.
 */
public final class ComposePostClickListener implements View.OnClickListener {
	
	private NavigationBarAction action;

	public ComposePostClickListener(NavigationBarAction action) {
		super();
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		BlocksListNavSection.executeComposeAction(action);
	}
	
}
