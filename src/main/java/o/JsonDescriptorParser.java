/*
 * Declares one read method that maps a resetScroll and a JSONObject to a result, or throws
 * JSONException.
 */
package o;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonDescriptorParser {

    _verifyLongName2.AudioAttributesCompatParcelizer read(resetScroll file, JSONObject jsonDescriptor) throws JSONException;
}
