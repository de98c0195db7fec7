/*
 * Turns a runscript URI into an app script run: "path" and the nested "params" map become an
 * AppScriptInfo for the app's script executor.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.models.AppScriptInfo;

import java.util.Map;

import o.AppComponents;

/**
 * prirero://runscript: runs the app script named by "path" with the "params" map.
 */
public class RunScriptFunction extends PrireRoFunction {
    @Override
    @SuppressWarnings("unchecked")
    public void execute(final Fragment fragment) {
        Map<String, Object> parameters = getParameters();
        if (parameters == null) {
            return;
        }
        Object params = parameters.get("params");
        // A "params" value that is not a map is passed on as null.
        AppComponents.INSTANCE.getAppScriptsExecutor().executeAppScript(AppScriptInfo.fromPathAndParams(
                (String) parameters.get("path"), params instanceof Map ? (Map<String, Object>) params : null));
    }
}
