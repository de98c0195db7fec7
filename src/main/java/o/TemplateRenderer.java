/*
 * Renders Mustache templates with the samskivert library, compiling each distinct template text
 * once and keeping it in a static concurrent cache. The main render returns the template untouched
 * for the DoNotRenderValues sentinel. It returns an empty string for an empty template or any
 * exception, and otherwise the executed output. Other overloads render one field/value pair or a
 * template looked up in a map. renderMap walks nested maps and collections and renders each key
 * and string value.
 */
package o;

import android.text.TextUtils;

import com.prirero.android.utils.DoNotRenderValues;
import com.prirero.android.utils.RenderValues;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class TemplateRenderer {

    private static final String TAG = "MustacheHelper";

    // Compiled templates, keyed by their source text
    private static ConcurrentMap<String, Template> cache = new ConcurrentHashMap<>(500);

    public static String render(String template, Object values) {
        // This is an identity check, so only that exact sentinel object skips rendering.
        if (values == DoNotRenderValues.values) {
            return template;
        }

        try {
            if (TextUtils.isEmpty(template)) {
                return "";
            }
            Template mustache;
            // Two threads can both miss here and compile the same text, and the later put replaces
            // the earlier entry.
            if (!cache.containsKey(template)) {
                mustache = Mustache.compiler()
                        .defaultValue("")
                        .compile(template);
                cache.put(template, mustache);
            } else {
                mustache = cache.get(template);
            }
            return mustache.execute(values);
        } catch (Exception e) {
            Logger.log("%s: %s", TAG, "Failed to execute template:" + template
                    + " error: " + e.getMessage());
        }

        return "";
    }

    public static String render(String template, String fieldName, String value) {
        RenderValues values = new RenderValues();
        values.put(fieldName, value);
        return render(template, values);
    }

    public static String render(String fieldName,
                                Map<String, Object> values,
                                RenderValues renderValues) {
        Object fieldValue = values.get(fieldName);
        // A missing or null field gives an empty template, which render turns into an empty
        // string.
        String value = fieldValue == null ? "" : fieldValue.toString();
        return render(value, renderValues);
    }

    public static Map<String, Object> renderMap(Map<String, Object> map,
                                                Object values) {
        // Source order is kept. If two keys render to the same text, the later value replaces the
        // earlier one, and the entry keeps its first position.
        Map<String, Object> newMap = new LinkedHashMap<>(map.size());
        for (Map.Entry<String, Object> entry : map.entrySet()) {

            String newKey = render(entry.getKey(), values);
            Object newValue = renderValue(entry.getValue(), values);
            newMap.put(newKey, newValue);
        }
        return newMap;
    }

    private static Object renderValue(Object value, Object values) {
        if (value instanceof Map) {
            // Nested maps and collections are rebuilt recursively. Numbers, booleans and other
            // non-string values are returned as they are.
            return renderMap((Map<String, Object>) value, values);
        } else if (value instanceof Collection) {
            return renderCollection((Collection<Object>) value, values);
        } else if (value instanceof String) {
            // A null value is not rendered and stays null.
            return render(String.valueOf(value), values);
        }

        return value;
    }

    private static Object renderCollection(Collection<Object> collection,
                                           Object values) {
        // Any Collection, a Set included, comes back as an ArrayList in its iteration order.
        List<Object> newList = new ArrayList<>(collection.size());
        for (Object object : collection) {
            newList.add(renderValue(object, values));
        }
        return newList;
    }
}
