/*
 * Hands non-prirero URIs to an installed app that can view them, launching it with a fixed request
 * code; when no app resolves, it only logs a warning.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import o.Logger;

public class SystemFunction extends PrireRoFunction {
    private static final int RESULT_CODE = 27083;

    @Override
    public void execute(final Fragment fragment) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, getUri().uri);

        // Resolving first avoids launching with no handler. The fragment must be attached, because
        // getActivity() is dereferenced.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.getActivity().startActivityForResult(intent, RESULT_CODE);
        } else {
            Logger.warn("%s: %s", TAG, "No external system app registered for URL: " + getUri().uri);
        }
    }
}
