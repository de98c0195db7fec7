package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.Logger;

/**
 * Stands for a function URI that names no known function: running it only logs the URI.
 */
public class EmptyFunction extends PrireRoFunction {
    @Override
    public void execute(final Fragment fragment) {
        Logger.warn("%s: %s", TAG, "No function handles the uri: " + getUri());
    }
}
