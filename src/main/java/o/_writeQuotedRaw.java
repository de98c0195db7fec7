package o;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

/**
 * Click listener that hands the stored navigation bar action to _writeQuotedInt.access$5200.
 */
public final class _writeQuotedRaw implements View.OnClickListener {
	
	private NavigationBarAction action;

	public _writeQuotedRaw(NavigationBarAction action) {
		super();
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		_writeQuotedInt.access$5200(action);
	}
	
}
