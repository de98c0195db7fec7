/*
 * A callback interface for a closed connection and for received event-binding and variant JSON
 * arrays.
 */
package o;

import org.json.JSONArray;

public interface ViewCrawlerListener {
    void onConnectionClosed();

    void onEventBindingsReceived(JSONArray eventBindings);

    void onVariantsReceived(JSONArray variants);
}
