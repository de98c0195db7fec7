/*
 * Responds to fingerprint authentication events by updating a status text and icon and passing the
 * outcome to a Callback. Both views are held through weak references and checked before use, so a
 * collected view turns a handler into a no-op. showError shows an error icon and message and
 * schedules resetRunnable 1600 ms later to restore the hint. A success cancels the pending reset
 * and reports authentication, while a hard error reports onError after the same delay unless
 * stopped is set.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import java.lang.ref.WeakReference;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    private final Callback callback;
    public CancellationSignal cancellationSignal;
    public final FingerprintManager fingerprintManager;
    public final WeakReference<ImageView> iconRef;
    private Runnable resetRunnable;
    /**
     * When set, onAuthenticationError returns at once, so no error is shown and no delayed onError
     * is posted.
     */
    public boolean stopped;
    private TranslationLookup strings = AppComponents.getTranslator();
    private WeakReference<TextView> statusRef;

    public interface Callback {
        void onAuthenticated();

        void onError();
    }

    public static final class CryptoHolder {
        public final FingerprintManager manager;

        public CryptoHolder(FingerprintManager fingerprintManager) {
            this.manager = fingerprintManager;
        }
    }

    /**
     * Passes the other four arguments on to the private constructor.
     */
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Callback callback, byte b) {
        this(fingerprintManager, imageView, textView, callback);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Callback callback) {
        // Restores the hint colour, the touch-sensor prompt and the default icon, and does nothing
        // if either view has been collected.
        this.resetRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                if (FingerprintAuthCallback.this.statusRef.get() == null || FingerprintAuthCallback.this.iconRef.get() == null) {
                    return;
                }
                ((TextView) FingerprintAuthCallback.this.statusRef.get()).setTextColor(((TextView) FingerprintAuthCallback.this.statusRef.get()).getResources().getColor(R.color.fingerprint_hint, null));
                ((TextView) FingerprintAuthCallback.this.statusRef.get()).setText(FingerprintAuthCallback.this.strings.translate("app_lock.label.touch_sensor", new Object[0]));
                ((ImageView) FingerprintAuthCallback.this.iconRef.get()).setImageResource(R.drawable.ic_fp_40px);
            }
        };
        this.fingerprintManager = fingerprintManager;
        this.iconRef = new WeakReference<>(imageView);
        this.statusRef = new WeakReference<>(textView);
        this.callback = callback;
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationError(int i, CharSequence charSequence) {
        if (this.stopped || this.iconRef.get() == null) {
            return;
        }
        showError(charSequence);
        // Posted on the icon view with the same 1600 ms delay as the reset, so the error message
        // stays visible before the callback runs.
        this.iconRef.get().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                FingerprintAuthCallback.this.callback.onError();
            }
        }, 1600L);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        showError(charSequence);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationFailed() {
        showError(this.strings.translate("app_lock.error.fingerprint_not_recognized", new Object[0]));
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Success is reported only while the status view is alive; removing resetRunnable keeps a
        // pending reset from overwriting the view afterwards.
        if (this.statusRef.get() != null) {
            this.statusRef.get().removeCallbacks(this.resetRunnable);
            this.callback.onAuthenticated();
        }
    }

    private void showError(CharSequence charSequence) {
        if (this.statusRef.get() == null || this.iconRef.get() == null) {
            return;
        }
        this.iconRef.get().setImageResource(R.drawable.ic_fingerprint_error);
        this.statusRef.get().setText(charSequence);
        this.statusRef.get().setTextColor(this.statusRef.get().getResources().getColor(R.color.fingerprint_error, null));
        // Removing before posting leaves one reset pending, 1600 ms after the latest error, even
        // when errors arrive quickly.
        this.statusRef.get().removeCallbacks(this.resetRunnable);
        this.statusRef.get().postDelayed(this.resetRunnable, 1600L);
    }
}
