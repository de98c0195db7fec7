// Stand-in for Google Sign-In (play-services-auth), a sign-in service that is not rebuilt here.
// Nobody can sign in on this host: there is never a last signed-in account, so no Fit
// permission is ever held, and a permission request is only logged.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.fitness.FitnessOptions

class GoogleSignInAccount private constructor()

object GoogleSignIn {

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = null

    /** Permissions are held only by a signed-in account. */
    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, options: FitnessOptions): Boolean =
        account != null && options.dataTypes.isNotEmpty()

    /** The consent screen cannot open here, so the request is only logged. */
    @JvmStatic
    fun requestPermissions(activity: Activity, requestCode: Int, account: GoogleSignInAccount?, options: FitnessOptions) {
        Log.w("GoogleSignIn", "sign-in unavailable: request $requestCode for ${options.dataTypes.size} data types dropped")
    }
}
