/*
 * When Mixpanel applies this update to the existing super properties, it sets the stored
 * experiments object under "$experiments".
 */
package o;

import com.mixpanel.android.mpmetrics.SuperPropertyUpdate;

import org.json.JSONException;
import org.json.JSONObject;

final class ExperimentsPropertyUpdate implements SuperPropertyUpdate {
    private JSONObject experiments;

    ExperimentsPropertyUpdate(JSONObject experiments) {
        this.experiments = experiments;
    }

    @Override
    public final JSONObject update(JSONObject old) {
        // If the put fails, the failure is only logged, and the same object is returned either
        // way.
        try {
            old.put("$experiments", this.experiments);
        } catch (JSONException e) {
            Logger.warn("MixpanelAPI.ViewCrawler", "Can't write $experiments super property", e);
        }
        return old;
    }

}
