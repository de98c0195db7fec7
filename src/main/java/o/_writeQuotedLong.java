package o;

/**
 * Pull-to-refresh handler for the owner's page.
 */
public final class _writeQuotedLong implements onViewStateRestored.write {
	
	private _writeQuotedInt owner;

	@Override
	public final void onRefresh() {
		_writeQuotedInt owner = this.owner;
		if (ConnectivityChangedReceiver.isNetworkConnected()) {
			owner.AudioAttributesImplApi26Parcelizer().refreshPage();
		} else {
			// Otherwise switch the refresh indicator off, so it does not keep spinning.
			owner.AudioAttributesCompatParcelizer.AudioAttributesImplBaseParcelizer.setRefreshing(false);
		}
	}

	public _writeQuotedLong(_writeQuotedInt owner) {
		super();
		this.owner = owner;
	}
	
}
