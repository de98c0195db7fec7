/*
 * Base subscriber that keeps only the first subscription it is given and requests an unbounded
 * number of items from it.
 */
package o;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import org.reactivestreams.Subscription;

public abstract class AbstractSubscriber<T> implements FlowableSubscriber<T> {
	private Subscription s;
	@Override
	public final void onSubscribe(Subscription subscription) {
		Subscription subscription2 = this.s;
		Class<?> cls = getClass();
		ObjectHelper.requireNonNull(subscription, "next is null");
		boolean isFirst = false;
		// A later subscription is cancelled at once. It is reported as a double subscription
		// unless the stored one is the CANCELLED marker.
		if (subscription2 != null) {
			subscription.cancel();
			if (subscription2 != SubscriptionHelper.CANCELLED) {
				EndConsumerHelper.reportDoubleSubscription(cls);
			}
		} else {
			isFirst = true;
		}
		if (isFirst) {
			this.s = subscription;
			if (subscription != null) {
				subscription.request(Long.MAX_VALUE);
			}
		}
	}
}
