/*
 * Flushes the cache held by AppComponents; an IOException is reported, not thrown.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import o.AppComponents;
import o.Logger;

public class FlushReplicationsFunction extends PrireRoFunction {

    @Override
    public void execute(final Fragment fragment) {
        try {
            AppComponents.INSTANCE.getCache().flush();
        } catch (IOException e) {
            Logger.report(e, "Unable to flush the local copies");
        }
    }
}
