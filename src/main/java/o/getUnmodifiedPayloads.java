/*
 * Content provider used only for its startup hook, since every data method returns null or zero.
 * On creation, if a context exists and ji.e accepts it, onCreate takes the Completable from ji.b.
 * It wraps it to subscribe on the scheduler that t.b(15) returns, where t comes from uf.u(). It
 * passes the result through any installed assembly hook, then starts it with x_() or
 * AudioAttributesCompatParcelizer(), as ji.g decides.
 */
package o;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pspdfkit.internal.ji;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

public class getUnmodifiedPayloads extends ContentProvider {
    public boolean onCreate() {
        Context context = this.getContext();

        if (context != null && ji.e(context)) {
            verifyInternalConsistency source = ji.b(context);
            isInterface scheduler = ((t) uf.u()).b(15);
            // The scheduler is checked here, with the given message, before the subscribe-on
            // operator is built around it.
            fromInitial.write(scheduler, "scheduler is null");
            verifyInternalConsistency completable = new CompletableSubscribeOn(source, scheduler);
            // Apply the assembly hook if one is installed.
            CheckedFunction onAssembly = ParcelableVolumeInfo.AudioAttributesCompatParcelizer;
            if (onAssembly != null) {
                completable = (verifyInternalConsistency) ParcelableVolumeInfo.read(onAssembly, completable);
            }

            if (ji.g(context)) {
                completable.x_();
            } else {
                completable.AudioAttributesCompatParcelizer();
            }
        }

        // Creation reports success whether or not the background work was started.
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
