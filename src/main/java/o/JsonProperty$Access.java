/*
 * Shows one dialog at a time and keeps it in write. RemoteActionCompatParcelizer inflates a layout
 * and sets its label text. It attaches a started ProgressSpinnerDrawable colored from a theme
 * attribute, shows the dialog and stores it. AudioAttributesCompatParcelizer dismisses the stored
 * dialog if it is showing, then shows and stores a new one.
 */
package o;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;
import com.pspdfkit.internal.ye;

public final class JsonProperty$Access {
    /**
     * Last dialog shown by either method; null until the first call.
     */
    public access$001 write;

    /**
     * Static helper that dismisses the dialog it is given.
     */
    static void access$4900(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    // Shows a non-cancelable progress dialog with the given label.
    public final void RemoteActionCompatParcelizer(Context context, int labelRes) {
        // The LinearLayout only supplies layout parameters; attachToRoot false keeps the view
        // unattached until the dialog takes it.
        View inflate = (ViewGroup) LayoutInflater.from(context).inflate(2131624258, new LinearLayout(context), false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.pspdf__alert_dialog_img);
        ((TextView) inflate.findViewById(R.id.pspdf__alert_dialog_label)).setText(labelRes);
        ProgressSpinnerDrawable jsonPropertyDescription = new ProgressSpinnerDrawable(context, imageView);
        jsonPropertyDescription.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer = -1;
        jsonPropertyDescription.setAlpha(255);
        int[] colors = new int[1];
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows references so typedValue.data holds the final value, which
        // becomes the one entry of colors.
        context.getTheme().resolveAttribute(2130968822, typedValue, true);
        colors[0] = typedValue.data;
        ProgressSpinnerDrawable.read state = jsonPropertyDescription.RemoteActionCompatParcelizer;
        state.MediaBrowserCompat$CustomActionResultReceiver = colors;
        state.AudioAttributesImplApi26Parcelizer = 0;
        jsonPropertyDescription.RemoteActionCompatParcelizer.AudioAttributesImplApi26Parcelizer = 0;
        imageView.setImageDrawable(jsonPropertyDescription);
        // Animation starts before the dialog is shown.
        jsonPropertyDescription.start();
        access$001 create = new access$001.write(context).setView(inflate).AudioAttributesCompatParcelizer(false).create();
        create.show();
        // Kept so a later AudioAttributesCompatParcelizer call can dismiss it.
        this.write = create;
    }

    // Replaces any showing dialog with a cancelable notice.
    public final void AudioAttributesCompatParcelizer(Context context, int messageRes) {
        Dialog dialog = this.write;
        // Guards both a null field before any dialog exists and a dialog already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        access$001 create = new access$001.write(context).write(2132017564).write(ye.a(context, 2132017661, null), JsonRootName.read).AudioAttributesCompatParcelizer(true).create();
        create.show();
        this.write = create;
    }
}
