/*
 * Holds an input filter that rejects edits pushing a field's integer above a maximum, plus a
 * static routine that prepares a document for sharing. The routine chooses how the file is
 * produced, sets the schedulers it runs and reports on, and gives the subscription to the
 * controller, which later receives the result.
 */
package o;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.ob;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class smoothScrollTo implements InputFilter {
    /**
     * Inclusive upper bound; stays 0 when the no-argument constructor is used.
     */
    private int maxValue;

    public smoothScrollTo() {
    }

    public smoothScrollTo(int value) {
        this.maxValue = value;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder stringBuilder = new StringBuilder(dest);
            stringBuilder.replace(dstart, dend, source.subSequence(start, end).toString());
            int input = Integer.parseInt(stringBuilder.toString());
            if (input <= this.maxValue) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        return "";
    }

    public static setPageMargin RemoteActionCompatParcelizer(setPageMargin controller, PagerAdapter document, ViewPager2$SavedState sharingOptions) {
        ik.a(controller, "controller");
        ik.b(controller.getContext(), "DocumentSharingController must have non-null context.");
        ik.a(document, "document");
        PdfProcessorTask flatteningProcessorTask = null;
        // A processing task is built only when options are given and uf.j().m() returns true.
        if (sharingOptions != null && uf.j().m()) {
            flatteningProcessorTask = sharingOptions.read(document);
        }
        // Takes the options' file name unless options are missing or the name is null or empty;
        // otherwise kk.a supplies one.
        String targetFileName = (sharingOptions == null || TextUtils.isEmpty(sharingOptions.write)) ? kk.a(controller.getContext(), document) : sharingOptions.write;
        isFinal sharedUri;
        if (flatteningProcessorTask == null) {
            Context applicationContext = controller.getContext();
            ik.a(applicationContext, "context");
            ik.a(document, "document");
            ViewPager$OnAdapterChangeListener.write(applicationContext);
            // Documents of neither type go through a supplier wrapping access$4900; the others use
            // a processor task from PdfProcessorTask.read.
            if (!(document instanceof ob.a) && !(document instanceof OriginalSize)) {
                sharedUri = isFinal.RemoteActionCompatParcelizer(() -> ViewPager$PagerObserver.access$4900(applicationContext, targetFileName, document));
            } else {
                sharedUri = ViewPager$PagerObserver.AudioAttributesCompatParcelizer(applicationContext, document, PdfProcessorTask.read(document), targetFileName, null);
            }
        } else {
            sharedUri = ViewPager$PagerObserver.AudioAttributesCompatParcelizer(controller.getContext(), document, flatteningProcessorTask, targetFileName, new verifyDrawable(controller));
        }
        isInterface ioScheduler = ((t) uf.u()).b(10);
        fromInitial.write(ioScheduler, "scheduler is null");
        isFinal subscribeOn = new SingleSubscribeOn<>(sharedUri, ioScheduler);
        CheckedFunction function = ParcelableVolumeInfo.ResultReceiver;
        // When ParcelableVolumeInfo.ResultReceiver is set, the stage is passed through
        // ParcelableVolumeInfo.read; the same applies after observeOn.
        isFinal sharedUri2 = function != null ? (isFinal) ParcelableVolumeInfo.read(function, subscribeOn) : subscribeOn;
        isInterface mainScheduler = AndroidSchedulers.read();
        fromInitial.write(mainScheduler, "scheduler is null");
        isFinal observeOn = new SingleObserveOn<>(sharedUri2, mainScheduler);
        CheckedFunction function2 = ParcelableVolumeInfo.ResultReceiver;
        isFinal observeOn2 = function2 != null ? (isFinal) ParcelableVolumeInfo.read(function2, observeOn) : observeOn;
        // Subscribing starts the work, and the returned handle goes to onSharingStarted.
        controller.onSharingStarted((Disposable) observeOn2.write(new getFactoryMethodsWithMode() {
            @Override
            public final void onSuccess(Object result) {
                Uri uri = (Uri) result;
                controller.onSharingFinished(uri);
            }

            @Override
            public final void onError(Throwable exception) {
                controller.onSharingError();
            }
        }));
        return controller;
    }
}
