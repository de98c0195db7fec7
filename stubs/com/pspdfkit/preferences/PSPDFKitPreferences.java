package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for PSPDFKit's own preferences (see README), kept in the app's shared preferences.
 */
public final class PSPDFKitPreferences {
    public final SharedPreferences preferences;

    private PSPDFKitPreferences(Context context) {
        preferences = context.getSharedPreferences("PSPDFKit", Context.MODE_PRIVATE);
    }

    public static PSPDFKitPreferences get(Context context) {
        return new PSPDFKitPreferences(context.getApplicationContext());
    }
}
