/*
 * A FrameLayout that watches every touch passing through it for a two-finger tap gesture, and on
 * the third quick tap opens a diagnostic screen or a sign-in dialog. onInterceptTouchEvent feeds
 * each event to the inner touch listener before normal interception. The listener raises the
 * shared tap counter, and the inner Handler sets it back to 0 200 ms after the last counted tap.
 * When the dialog reports a matching password, onPasswordMatched calls writeFlag(true) on the App
 * instance and starts reportStrangeStream.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.List;

public class _reportCantWriteValueExpectName extends FrameLayout implements DiagnosticSignInDialogFragment.OnPasswordMatchedListener {
    protected static final App write = App.instance;
    private IconCompatParcelizer touchListener = new IconCompatParcelizer();
    protected Handler IconCompatParcelizer = new read();
    /**
     * Number of taps counted so far. The touch listener raises it and the read handler sets it
     * back to 0.
     */
    protected int AudioAttributesCompatParcelizer = 0;
    /**
     * Back-stack entry names under which the gesture is ignored.
     */
    private List<String> excludedNavIds = Arrays.asList(new String[]{"nav_document", "nav_slide"});

    public _reportCantWriteValueExpectName(Context context) {
        super(context);
    }

    public _reportCantWriteValueExpectName(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _reportCantWriteValueExpectName(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the listener consumes the event, this layout intercepts it, so child views don't
        // receive it; otherwise normal interception decides.
        return touchListener.onTouch(getRootView(), ev) || super.onInterceptTouchEvent(ev);
    }

    @Override public final void onPasswordMatched(Context context) {
        write.writeFlag(true);
        context.startActivity(new Intent(context, reportStrangeStream.class));
    }

    /**
     * Counts two-finger taps made in quick succession; the third one opens the diagnostic
     * sign-in, unless a document or slide is on top of the back stack.
     */
    public final class IconCompatParcelizer implements View.OnTouchListener {
        private _reportCantWriteValueExpectName layout = _reportCantWriteValueExpectName.this;

        protected IconCompatParcelizer() {
        }

        @Override public final boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // 6 is the raw value of ACTION_POINTER_UP, and exactly two pointers must be down when
            // it arrives.
            if (action == 6 && event.getPointerCount() == 2) {
                // This check applies only to a PrireRoActivity host. If the top back-stack entry
                // is "nav_document" or "nav_slide", the event is left unhandled and the counter is
                // not raised.
                if (layout.getContext() instanceof PrireRoActivity) {
                    FragmentManager supportFragmentManager = ((PrireRoActivity) layout.getContext()).getSupportFragmentManager();
                    int backStack = supportFragmentManager.getBackStackEntryCount();
                    if (backStack > 0) {
                        String topEntryName = supportFragmentManager.getBackStackEntryAt(backStack - 1).getName();
                        if (layout.excludedNavIds.contains(topEntryName)) {
                            return false;
                        }
                    }
                }
                // Reached on the third counted tap. If the App's read flag is set, the diagnostic
                // activity opens directly; otherwise the sign-in dialog is shown with this layout
                // as its listener. The counter is not reset here; the reset scheduled by the
                // second tap clears it.
                if (layout.AudioAttributesCompatParcelizer == 2) {
                    if (_reportCantWriteValueExpectName.write.getReadFlag()) {
                        Context context = layout.getContext();
                        context.startActivity(new Intent(context, reportStrangeStream.class));
                    } else {
                        _reportCantWriteValueExpectName owner = layout;
                        FragmentManager supportFragmentManager2 = ((PrireRoActivity) owner.getContext()).getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager2.beginTransaction();
                        // A dialog already shown under the same tag is removed in the same
                        // transaction before the new one is shown, so repeating the gesture
                        // doesn't stack dialogs.
                        Fragment existingDialog = supportFragmentManager2.findFragmentByTag("diagnostic_sign_in_dialog");
                        if (existingDialog != null) {
                            transaction.remove(existingDialog);
                        }
                        DiagnosticSignInDialogFragment.newInstance(owner).show(transaction, "diagnostic_sign_in_dialog");
                    }
                    return true;
                }
                // Each counted tap cancels the pending reset and schedules a new one, so taps must
                // come within 200 ms of each other. Taps at 0, 150 and 300 ms reach the dialog; a
                // gap longer than 200 ms puts the counter back to 0.
                layout.AudioAttributesCompatParcelizer++;
                layout.IconCompatParcelizer.removeMessages(0);
                layout.IconCompatParcelizer.sendEmptyMessageDelayed(0, 200);
                return true;
            }
            return false;
        }
    }

    public final class read extends Handler {
        private _reportCantWriteValueExpectName layout;

        protected read() {
            this.layout = _reportCantWriteValueExpectName.this;
        }

        /**
         * Every message, whatever its what value, sets the counter to 0.
         */
        @Override public final void handleMessage(Message msg) {
            this.layout.AudioAttributesCompatParcelizer = 0;
        }
    }
}
