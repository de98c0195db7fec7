package com.prirero.android.intents;

import android.content.Intent;

/**
 * The link of an account's password recovery email: its token lets the user set a new password.
 */
public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent
{
    public String token = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent)
    {
        super(intent);

        if (uri != null)
        {
            token = uri.getQueryParameter("token");
        }
    }
}
