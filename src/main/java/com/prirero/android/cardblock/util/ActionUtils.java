package com.prirero.android.cardblock.util;

import android.content.Intent;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import o.App;

/** What the card elements share: dp to pixels, and running the scripts an element's tap names. */
public final class ActionUtils {

    /** The action the app's activity runs a function for; "target" carries the function's URI. */
    private static final String FUNCTION_INTENT = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION";

    private ActionUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Hands each "prirero://…" function URI, in order, to the activity to run on its current screen. */
    public static void write(List<String> segues) {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(App.Companion.get());
        for (String segue : segues) {
            broadcaster.sendBroadcast(new Intent(FUNCTION_INTENT).putExtra("target", segue));
        }
    }
}
