/*
 * Base for background tasks that talk to the REST back end, sorting failures into back-end errors,
 * which go to onBackEndException, and all other errors, which go to Logger.report. Subclasses
 * override onBackEndException to react to back-end errors.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import o.Logger;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private boolean logErrors = true;

    @Override
    public void onError(Throwable th) {
        // Unwraps one level of ExecutionException; if its cause is null, null is what reaches
        // Logger.report.
        if (th instanceof ExecutionException) {
            th = th.getCause();
        }
        if (th instanceof BackEndException) {
            onBackEndException((BackEndException) th);
        } else {
            Logger.report(th);
        }
    }

    public void onBackEndException(BackEndException backEndException) {
        if (logErrors) {
            Logger.error("An error at communicating to REST service: ", backEndException);
        }
    }

    public static class BackEndException extends IOException {
        private static final long serialVersionUID = 3720441522555284487L;
        public final int code;
        public final String message;

        public BackEndException(String str, Throwable th) {
            // Fixes the code at 1136 and keeps the cause; getMessage() gives "1136; " plus str,
            // while the message field holds str alone.
            super(1136 + "; " + str, th);
            this.code = 1136;
            this.message = str;
        }

        /**
         * For example (404, "Not found") gives code 404, getMessage() "404; Not found" and message
         * "Not found".
         */
        public BackEndException(int i, String str) {
            super(i + "; " + str);
            this.code = i;
            this.message = str;
        }
    }
}
