/*
 * Floating popup toolbar shown over a PDF fragment at an anchor point. The constructor builds the
 * toolbar view with its click listener and wraps it in a self-sizing PopupWindow. show maps the
 * point into view coordinates through the fragment's view coordinator, installs a layout listener
 * that places the popup once its size is known, and opens the window. Item clicks go to an
 * optional ItemClickListener, while back and overflow clicks act on the toolbar itself.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.widget.PopupWindow;

import com.grainger.nssm2020.R;
import com.pspdfkit.internal.hk;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.wp;
import com.pspdfkit.ui.PdfFragment;

public class withoutIgnoreUnknown {
    public final PdfFragment fragment;
    /**
     * Reused on each show to hold the transform the view coordinator supplies for the anchor id.
     */
    private final Matrix matrix = new Matrix();
    public int anchorId;
    public float anchorX = 0.0f;
    public float anchorY = 0.0f;
    private View.OnLayoutChangeListener layoutListener;
    public o.withoutIgnoreUnknown.ItemClickListener itemClickListener;
    PopupWindow popupWindow;
    public final hk toolbar;

    public interface ItemClickListener {
        boolean onItemClicked(setPrettyPrinter setprettyprinter);
    }

    final class ToolbarListener implements hk.a {
        private o.withoutIgnoreUnknown outer;

        private ToolbarListener() {
            this.outer = o.withoutIgnoreUnknown.this;
        }

        /**
         * The byte argument is ignored and only picks this constructor over the private one.
         */
        ToolbarListener(byte b) {
            this();
        }

        public final void onItemClicked(setPrettyPrinter setprettyprinter) {
            this.outer.onItemClicked(setprettyprinter);
        }

        public final void onBackItemClicked() {
            this.outer.toolbar.b();
        }

        public final void onOverflowItemClicked() {
            this.outer.toolbar.e();
        }
    }

    public int getId() {
        return R.id.pspdf__popup_toolbar;
    }

    public withoutIgnoreUnknown(PdfFragment pdfFragment) {
        this.fragment = pdfFragment;
        this.toolbar = new hk(pdfFragment.getContext());
        this.toolbar.setId(getId());
        this.toolbar.setOnPopupToolbarViewItemClickedListener(new ToolbarListener((byte) 0));
        // -2 is WRAP_CONTENT for both width and height, so the window takes the toolbar's own
        // size.
        this.popupWindow = new PopupWindow(this.toolbar, -2, -2);
        this.popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        this.popupWindow.setElevation(20.0f);
    }

    public final void show(int i, float f, float f2) {
        // A call while the popup is already showing is ignored and the anchor does not move, so
        // call dismiss first to re-anchor.
        if (!this.popupWindow.isShowing()) {
            this.anchorId = i;
            this.anchorX = f;
            this.anchorY = f2;
            // Fill matrix for anchor id i, then map the given point through it into pointF.
            this.fragment.getInternal().getViewCoordinator().a(i, this.matrix);
            PointF pointF = new PointF();
            wp.a(new PointF(f, f2), pointF, this.matrix);
            View view = this.fragment.getView();
            // With no fragment view nothing is shown, even though the anchor fields have already
            // been updated.
            if (view != null) {
                // Margin kept between the popup and the edges of the fragment view
                int dimension = (int) this.fragment.getContext().getResources().getDimension(2131165792);
                int width = view.getWidth();
                int height = view.getHeight();
                // One-element array so the layout listener can keep a flag across its calls.
                boolean[] zArr = {false};
                // Drop the listener from an earlier show so that only one listener places the
                // toolbar.
                if (this.layoutListener != null) {
                    this.toolbar.removeOnLayoutChangeListener(this.layoutListener);
                }
                withoutIgnored listener = new withoutIgnored(this, pointF, dimension, width, height, zArr);
                this.layoutListener = listener;
                this.toolbar.addOnLayoutChangeListener(listener);
                SaversKt$LocaleListSaver$2 activity = this.fragment.getActivity();
                if ((activity instanceof RequestCoordinator$RequestState) && ((RequestCoordinator$RequestState) activity).getConfiguration().initViewTreeOwners()) {
                    // When the activity's configuration reports initViewTreeOwners, move the point
                    // up by the top of the rect returned by qb.a.
                    pointF.y -= (float) qb.a(this.fragment.getActivity()).top;
                }
                this.popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
                // Gravity 0 uses absolute coordinates; this first position is rough, and the
                // layout listener centres the popup once it is measured.
                this.popupWindow.showAtLocation(this.fragment.getView(), 0, (int) pointF.x, (int) pointF.y);
            }
        }
    }

    public boolean onItemClicked(setPrettyPrinter setprettyprinter) {
        // A click counts as unhandled when no listener is set.
        return this.itemClickListener != null && this.itemClickListener.onItemClicked(setprettyprinter);
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }
}
