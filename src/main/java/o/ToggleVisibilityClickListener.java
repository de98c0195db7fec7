/*
 * Click listener that, on any click, hands its stored text view to
 * AccountSettingsDialog.toggleVisibility; the clicked view itself is ignored.
 */
package o;

import android.view.View;
import android.widget.TextView;

public final class ToggleVisibilityClickListener implements View.OnClickListener {
    private TextView textView;

    public ToggleVisibilityClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountSettingsDialog.toggleVisibility(this.textView);
    }
}
