/*
 * Runs the "js" parameter as JavaScript in the first child of a web view container, trying the
 * scan container before the general one.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.Map;

import o.Logger;

class EvalFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> params = getParameters();
        String js = (String) params.get("js");

        try {
            ViewGroup container = fragment.getActivity().findViewById(com.grainger.nssm2020.R.id.scan_webview_container);

            if (container == null)
                container = fragment.getActivity().findViewById(com.grainger.nssm2020.R.id.web_view_container);

            // When neither container exists, nothing runs. Exceptions are reported instead of
            // thrown, such as a first child that is not a WebView or a missing activity.
            if (container != null) {
                WebView webview = (WebView) container.getChildAt(0);
                webview.loadUrl("javascript:" + js);
            }
        } catch (Exception e) {
            Logger.report(e, "Impossible to execute eval function: ");
        }
    }
}
