package o;

import org.json.JSONObject;

public final class _startAposString extends _startNumberLeadingZero {
    public JSONObject IconCompatParcelizer;

    protected _startAposString() {
        super(null);
    }
}
