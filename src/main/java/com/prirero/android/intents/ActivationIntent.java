/*
 * Reads an activation code from a deep link: the whole query string, upper-cased, so "ab12"
 * becomes "AB12".
 */
package com.prirero.android.intents;

import android.content.Intent;

import java.util.Locale;

public class ActivationIntent extends PrireRoIntent
{
    public String code = "";

    public ActivationIntent(Intent intent)
    {
        super(intent);

        if(uri != null && uri.getQuery() != null)
        {
            // Locale.ROOT keeps the upper-casing the same whatever the device language is.
            code = uri.getQuery().toUpperCase(Locale.ROOT);
        }
    }
}
