/*
 * Collects drawable providers and the editing and text-selection listeners but never uses them,
 * and its tap reports carry no position, so code built on the library's page overlays, page
 * coordinates or those modes has no effect here.
 */
package com.pspdfkit.ui;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PSPDFKit's PDF viewer fragment (no registry serves PSPDFKit, and a document renderer
 * is not rebuilt; see README). It opens its document source with Android's own PdfRenderer once
 * started, shows one page at a time fitted into the screen, and tells its document listeners when
 * the document has loaded or failed to, when the page changes and when the page is tapped.
 * Annotation creation mode is entered and left on request; the stand-in draws no annotations and
 * selects no text, so editing and text selection modes never start.
 */
public class PdfFragment extends Fragment {
    private final List<DocumentListener> documentListeners = new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationCreationModeChangeListener> creationModeListeners = new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationEditingModeChangeListener> editingModeListeners = new ArrayList<>();
    private final List<TextSelectionManager.OnTextSelectionModeChangeListener> textSelectionModeListeners = new ArrayList<>();
    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
    private DocumentSource documentSource;
    private PdfDocument document;
    private ImageView pageView;
    private int pageIndex;
    private AnnotationCreationController creationController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        pageView = new ImageView(requireContext());
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageView.setBackgroundColor(Color.GRAY);
        pageView.setOnClickListener(v -> onPageTapped());
        root.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loaded after the current work on the main thread, so listeners registered in the
        // subclass's onStart hear of the document too.
        if (document == null && documentSource != null) {
            new Handler(Looper.getMainLooper()).post(this::loadDocument);
        }
    }

    private void loadDocument() {
        if (document != null || getContext() == null) {
            return;
        }
        try {
            ParcelFileDescriptor descriptor = requireContext().getContentResolver()
                    .openFileDescriptor(documentSource.getDataProvider().getUri(), "r");
            document = new PdfDocument(descriptor);
        } catch (Exception | LinkageError e) {
            for (DocumentListener listener : new ArrayList<>(documentListeners)) {
                listener.onDocumentLoadFailed(e);
            }
            return;
        }
        for (DocumentListener listener : new ArrayList<>(documentListeners)) {
            listener.onDocumentLoaded(document);
        }
        setPageIndex(Math.min(pageIndex, document.getPageCount() - 1));
    }

    private void onPageTapped() {
        if (document == null) {
            return;
        }
        for (DocumentListener listener : new ArrayList<>(documentListeners)) {
            // Event, page position and clicked annotation are always null in this stub, so a
            // listener cannot tell where the tap landed, unlike the library, which hands over the
            // touch event and its point on the page.
            if (listener.onPageClick(document, pageIndex, null, null, null)) {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (document != null) {
            document.close();
            document = null;
        }
    }

    public void setCustomPdfSource(DocumentSource documentSource) {
        this.documentSource = documentSource;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = Math.max(0, pageIndex);
        if (document == null || pageView == null || this.pageIndex >= document.getPageCount()) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        pageView.setImageBitmap(document.renderPage(this.pageIndex, metrics.widthPixels, metrics.heightPixels));
        for (DocumentListener listener : new ArrayList<>(documentListeners)) {
            listener.onPageChanged(document, this.pageIndex);
        }
    }

    /** Shows the page the area lies on; the stand-in neither zooms nor animates. */
    public void scrollTo(RectF area, int pageIndex, long duration, boolean zoom) {
        setPageIndex(pageIndex);
    }

    public void addDrawableProvider(PdfDrawableProvider provider) {
        // Providers are only collected; this stub never draws them over the page, unlike the
        // library, which lays their drawables over the pages it shows.
        drawableProviders.add(provider);
    }

    /** The stand-in draws no annotations, so a changed one leaves the shown page as it is. */
    public void notifyAnnotationHasChanged(Annotation annotation) {
    }

    public void enterAnnotationCreationMode() {
        if (creationController != null) {
            return;
        }
        // The controller handed out has no methods, so listeners get none of the library
        // controller's controls over the tool being used.
        creationController = new AnnotationCreationController() {
        };
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : new ArrayList<>(creationModeListeners)) {
            listener.onEnterAnnotationCreationMode(creationController);
        }
    }

    public void exitCurrentlyActiveMode() {
        // Only creation mode can be active in this stub, so only that mode is left; the library's
        // call ends whichever special mode is active, including annotation editing and text
        // selection.
        AnnotationCreationController controller = creationController;
        if (controller == null) {
            return;
        }
        creationController = null;
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : new ArrayList<>(creationModeListeners)) {
            listener.onExitAnnotationCreationMode(controller);
        }
    }

    public void addDocumentListener(DocumentListener listener) {
        if (listener != null && !documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
    }

    public void removeDocumentListener(DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void addOnAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.add(listener);
    }

    public void removeOnAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.remove(listener);
    }

    public void addOnAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.add(listener);
    }

    public void removeOnAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.remove(listener);
    }

    public void addOnTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        textSelectionModeListeners.add(listener);
    }

    public void removeOnTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        textSelectionModeListeners.remove(listener);
    }
}
