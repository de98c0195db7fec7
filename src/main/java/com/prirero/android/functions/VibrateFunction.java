/*
 * Vibrates the device for 1000 ms through the application-wide vibrator service and ignores the
 * URI; any failure, including a missing service, is logged instead of thrown.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import o.App;
import o.Logger;

class VibrateFunction extends PrireRoFunction {
    protected static final String TAG = VibrateFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
        try {
            Vibrator v = (Vibrator) App.instance.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(1000);
        } catch (Exception e) {
            Logger.error("%s: %s", TAG, "Unable to perform action!", e);
        }
    }
}
