package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import o.Logger;
import o.App;

/**
 * Parses an incoming deep link. Only the configured scheme and "prirero" set prireRoScheme and type;
 * any other scheme leaves type null.
 */
public class PrireRoIntent extends Intent
{
    private static final String TAG = PrireRoIntent.class.getSimpleName();

    protected Uri uri;

    public enum PrireRoIntentType
    {
        ACTIVATION,
        INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,

        UNKNOW
    }

    public boolean prireRoScheme;
    public PrireRoIntentType type;

    /**
     * Without an intent or its data, uri and type stay null and prireRoScheme stays false.
     */
    public PrireRoIntent(Intent intent)
    {
        if(intent == null || intent.getData() == null)
        {
            // no intent content: just return and leave type unset
            return;
        }

        try
        {
            uri = Uri.parse(intent.getData().toString());

            if(o.SchemeConfig.getInstance().scheme().equals(uri.getScheme()) || "prirero".equals(uri.getScheme()))
            {
                prireRoScheme = true;

                // A null authority makes the String switch throw; the catch below logs it and type
                // stays null while prireRoScheme is already true.
                switch(uri.getAuthority())
                {
                    case "act":
                        type = PrireRoIntentType.ACTIVATION;
                        break;
                    case "invite":
                        type = PrireRoIntentType.INVITATION;
                        break;
                    case "resetAppLock":
                        type = PrireRoIntentType.RESET_APP_LOCK;
                        break;
                    case "resetLock":
                        type = PrireRoIntentType.RESET_EVENT_LOCK;
                        break;
                    case "password-reset":
                        type = PrireRoIntentType.PASSWORD_RECOVERY;
                        break;

                    // An unrecognised authority gets UNKNOW, which differs from the null type of a
                    // foreign scheme.
                    default:
                        type = PrireRoIntentType.UNKNOW;
                }
            }
        }
        catch(Exception e)
        {
            Logger.error(TAG + ": Unable to parse activation code from intent data", e);
        }
    }
}
