/*
 * Pulls the invitationToken and email query parameters from a deep link; each stays an empty
 * string when there is no link or that parameter is absent.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class InvitationIntent extends PrireRoIntent
{
    public String invitationToken = "";

    public String email = "";

    public InvitationIntent(Intent intent)
    {
        super(intent);

        if(uri != null && uri.getQueryParameter("invitationToken") != null)
        {
            invitationToken = uri.getQueryParameter("invitationToken");
        }

        if(uri != null && uri.getQueryParameter("email") != null)
        {
            email = uri.getQueryParameter("email");
        }
    }
}
