package o;

import org.json.JSONObject;

/**
 * Declares one method that builds a JSONObject from a GlideImageLoader.
 */
public interface getCompatAccessibilityDelegate
{
    JSONObject read(final GlideImageLoader symbols);
}
