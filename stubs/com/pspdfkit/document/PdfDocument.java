package com.pspdfkit.document;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.pspdfkit.annotations.AnnotationProvider;

import java.io.IOException;

/**
 * Stand-in for PSPDFKit's document (see README): a PDF opened with Android's own PdfRenderer,
 * which renders its pages. It reads no text, and it keeps annotations in memory only: saving
 * writes nothing into the file.
 */
public class PdfDocument {
    private final ParcelFileDescriptor descriptor;
    private final PdfRenderer renderer;
    private final AnnotationProvider annotationProvider = new AnnotationProvider(() -> modified = true);
    private volatile boolean modified;

    public PdfDocument(ParcelFileDescriptor descriptor) throws IOException {
        this.descriptor = descriptor;
        this.renderer = new PdfRenderer(descriptor);
    }

    public int getPageCount() {
        return renderer.getPageCount();
    }

    /** PdfRenderer reads no text, so every page's text is empty. */
    public String getPageText(int pageIndex) {
        return "";
    }

    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    public boolean wasModified() {
        return modified;
    }

    /** Returns whether there were changes; the stand-in keeps them in memory. */
    public boolean saveIfModified() {
        boolean wasModified = modified;
        modified = false;
        return wasModified;
    }

    /** Renders a page as large as fits into width by height, keeping its proportions. */
    public synchronized Bitmap renderPage(int pageIndex, int width, int height) {
        try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
            float scale = Math.min(width / (float) page.getWidth(), height / (float) page.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * scale)),
                    Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    public synchronized void close() {
        renderer.close();
        try {
            descriptor.close();
        } catch (IOException ignored) {
            // The descriptor is only read from; a failed close loses nothing.
        }
    }
}
