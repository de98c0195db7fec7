/*
 * Takes the token query parameter from a reset link; it becomes null when the link lacks that
 * parameter.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ResetAppLockIntent extends PrireRoIntent
{
    public String token = "";

    public ResetAppLockIntent(Intent intent)
    {
        super(intent);

        if (uri != null)
        {
            token = uri.getQueryParameter("token");
        }
    }
}
