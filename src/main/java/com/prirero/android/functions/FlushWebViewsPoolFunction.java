/*
 * Drains the shared view pool from RowViewCache.getInstanceBlocking by posting each pooled web
 * view, as a message with what 0, to the pool's handler.
 */
package com.prirero.android.functions;

import android.os.Message;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.RowViewCache;
import o.PooledWebView;

/**
 * Hands every webview left in the WebViewPool to the pool's handler and empties the pool.
 */
public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        RowViewCache webViewPool = RowViewCache.getInstanceBlocking();
        Set<Map.Entry<Integer, PooledWebView>> webViewPoolSet = webViewPool.getViews().entrySet();
        for (Map.Entry<Integer, PooledWebView> element : webViewPoolSet) {
            PooledWebView pooledWebView = element.getValue();
            // obtainMessage ties the message to that handler, so sendToTarget queues it there. The
            // handler runs it later, after the loop and the clear below.
            Message message = webViewPool.getHandler().obtainMessage(0, pooledWebView);
            message.sendToTarget();
        }

        // entrySet() is a view, so clear() empties the map that getViews() returned.
        webViewPoolSet.clear();
    }
}
