/*
 * Runs another app function through a nativecall URI: the first function type whose string value
 * matches "method" is instantiated, given this URI with its params replaced by the nested "params"
 * map, and run on the same fragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;

import o.Logger;

/**
 * prirero://nativecall: calls the app function named by the "method" parameter with the map under
 * "params" as its parameters, the same method/params shape that {@link #addParams} fills.
 */
public class NativeCallFunction extends PrireRoFunction {

    @Override
    @SuppressWarnings("unchecked")
    public void execute(final Fragment fragment) {
        final Map<String, Object> parameters = getParameters();
        final Object method = parameters == null ? null : parameters.get("method");
        for (PrireRoFunctionType type : PrireRoFunctionType.values()) {
            // Skips this class, so a nativecall never reruns itself, and skips types with no
            // string value; matching ignores case, and a missing method compares as "null".
            if (type.handlerClass == NativeCallFunction.class || type.getStringValue().isEmpty()
                    || !type.getStringValue().equalsIgnoreCase(String.valueOf(method))) {
                continue;
            }
            try {
                final PrireRoFunction function = type.handlerClass.newInstance();
                final Object params = parameters.get("params");
                // A "params" value that is not a map is passed on as null.
                mUri.params = params instanceof Map ? (Map<String, Object>) params : null;
                function.setUri(mUri);
                function.execute(fragment);
            } catch (InstantiationException | IllegalAccessException e) {
                Logger.error("%s: %s", TAG, "Unable to call the native function: " + method, e);
            }
            return;
        }
        Logger.warn("%s: %s", TAG, "No native function is named: " + method);
    }
}
