/*
 * Previews overlay text inside a padded frame that holds one multi-line TextView, styled from the
 * controller's text, color, alpha, text size, fill color and font. bindController gives the matrix
 * to qk.a, renders once, then registers this view for settings changes. Each change renders again
 * until unbindController removes the listener.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

public final class bindItem extends FrameLayout implements prefix, setRootValueSeparator.RemoteActionCompatParcelizer {
    private final getInputDecorator annotationCreationController;
    private final TextView textView;
    /**
     * Starts as identity and is handed to qk.a in bindController, before updateOverlay converts
     * the text size with it.
     */
    private final Matrix matrix = new Matrix();

    public bindItem(Context context, getInputDecorator annotationCreationController) {
        super(context);
        ik.a(annotationCreationController, "annotationCreationController");
        this.annotationCreationController = annotationCreationController;
        final pk instance = pk.a(context);
        int horizontalPadding = instance.b();
        int verticalPadding = instance.g();
        // Horizontal and vertical padding are applied symmetrically, so both sides share one
        // value.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        textView.setTypeface(((getContentNulls) uf.t().a().write()).write);
        textView.setHeight(instance.d());
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        qq.a(this, this::updateOverlay);
    }

    private void updateOverlay() {
        // The non-empty check matters: with empty text the append loop below would never grow the
        // builder and would never end.
        if (annotationCreationController.getRepeatOverlayText() && !TextUtils.isEmpty(annotationCreationController.getOverlayText())) {
            // Repeat the overlay text often enough to fill the whole view.
            final StringBuilder textBuilder = new StringBuilder();
            float estimatedMaxCharsInLine = textView.getWidth() / textView.getTextSize();
            // Example: width 300, height 60 and text size 30 give 10 chars per line times 2 lines
            // times 5, so 100. "DRAFT" is then appended 21 times, reaching 105 chars. With zero
            // width or height the limit is 0, and the loop still appends once.
            int estimatedMaxChars =  (int) (estimatedMaxCharsInLine * (textView.getHeight() / textView.getTextSize()) * 5);
            while (textBuilder.length() <= estimatedMaxChars) {
                textBuilder.append(annotationCreationController.getOverlayText());
            }
            textView.setText(textBuilder.toString());
        } else {
            textView.setText(annotationCreationController.getOverlayText());
        }

        textView.setTextColor(annotationCreationController.getColor());
        textView.setAlpha(annotationCreationController.getAlpha());
        // The stored text size goes through wp.a with the bound matrix, so the preview size
        // follows whatever qk.a set.
        final float textSize = wp.a(annotationCreationController.getTextSize(), matrix);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setBackgroundColor(annotationCreationController.getFillColor());
        textView.setTypeface(annotationCreationController.getFont().write);
    }

    @Override
    public void bindController(JsonTypeInfo$As controller) {
        //noinspection ConstantConditions
        qk.a(annotationCreationController.getFragment(), matrix);
        // Rendering runs before the listener is added, so the preview is filled even if no
        // settings change follows.
        updateOverlay();
        annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getSuggestedHeight() {
        // Returns 0 until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(getInputDecorator annotationCreationController) {
        updateOverlay();
    }

    @Override
    public void unbindController() {
        // Undoes the registration made in bindController.
        annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void onHidden() {}

    @Override
    public void onShown() {}
}
