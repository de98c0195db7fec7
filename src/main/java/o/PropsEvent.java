/*
 * Analytics event that carries a mutable JSON props object and passes null to its superclass.
 */
package o;

import org.json.JSONObject;

public final class PropsEvent extends AnalyticsEvent {
    public JSONObject props;

    protected PropsEvent() {
        super(null);
    }
}
