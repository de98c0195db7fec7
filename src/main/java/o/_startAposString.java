package o;

import org.json.JSONObject;

public final class _startAposString extends AnalyticsEvent {
    public JSONObject IconCompatParcelizer;

    protected _startAposString() {
        super(null);
    }
}
