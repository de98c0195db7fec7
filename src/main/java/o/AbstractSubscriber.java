package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class AbstractSubscriber<T> implements getContentType<T> {
	private findModules s;
	@Override
	public final void onSubscribe(findModules subscription) {
		findModules subscription2 = this.s;
		Class<?> cls = getClass();
		fromInitial.write(subscription, "next is null");
		boolean isFirst = false;
		if (subscription2 != null) {
			subscription.w_();
			if (subscription2 != SubscriptionHelper.CANCELLED) {
				MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(cls);
			}
		} else {
			isFirst = true;
		}
		if (isFirst) {
			this.s = subscription;
			if (subscription != null) {
				subscription.RemoteActionCompatParcelizer(Long.MAX_VALUE);
			}
		}
	}
}
