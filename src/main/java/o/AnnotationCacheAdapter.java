/*
 * Builds the list of annotation views for one page. Views cached from the previous call for the
 * same page are reused, new views are chosen by annotation kind, and cached views whose annotation
 * no longer appears are released. The two drawables are loaded once in the constructor and are
 * passed to every view that is built. Annotation-change callbacks trigger the inherited write() so
 * that the page list is built again.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.kk;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the annotation views of a page, reusing the ones cached per page.
 */
public class AnnotationCacheAdapter extends nulls implements resetInternal.AudioAttributesCompatParcelizer {

    private final SimpleObjectIdResolver resolver;

    /**
     * readDrawable is used for every created view except those whose annotation has instant
     * comments; writeDrawable is used only for those.
     */
    private final Drawable readDrawable;
    private final Drawable writeDrawable;

    /**
     * Keyed by page index; it holds a copy of the list returned by the last call for that page.
     */
    private final setTextOn<List<_reportInvalidBase64>> cache = new setTextOn<>();

    public AnnotationCacheAdapter(Context context) {
        resolver = new SimpleObjectIdResolver(context);
        this.readDrawable = SubcomposeLayoutKt$SubcomposeLayout$3.write(context, resolver.read);
        this.writeDrawable = SubcomposeLayoutKt$SubcomposeLayout$3.write(context, resolver.RemoteActionCompatParcelizer);
    }

    /**
     * Matches by reference (==), not equals, so a different object for the same annotation misses
     * and gets a new view; a null cache list yields null.
     */
    private static _reportInvalidBase64 findCached(List<_reportInvalidBase64> cache, isScrap annotation) {
        if (cache == null) {
            return null;
        }

        for (_reportInvalidBase64 view : cache) {
            if (view.RemoteActionCompatParcelizer == annotation) {
                return view;
            }
        }
        return null;
    }

    @Override
    public final synchronized List<? extends alphabetic> IconCompatParcelizer(PagerAdapter pagerAdapter, int pageIndex) {
        final List<_reportInvalidBase64> annotationViews = new ArrayList<>();
        // Returns before the cache is read, so the cached views for the page stay as they are.
        if (readDrawable == null) { // no views without the drawable
            return annotationViews;
        }
        final List<_reportInvalidBase64> originalCache = cache.IconCompatParcelizer(pageIndex);
        final List<? extends isScrap> annotations = pagerAdapter.getAnnotationProvider().getAnnotations(pageIndex);
        for (isScrap annotation : annotations) {
            // Annotations that kk.n rejects get no view, and any cached view for them is released
            // further down.
            boolean isSupportedByPSPDFKit = kk.n(annotation);
            if (!isSupportedByPSPDFKit) {
                continue;
            }
            _reportInvalidBase64 annotationView = findCached(originalCache, annotation);
            if (annotationView == null) {
                // Check order decides the view: instant comments take precedence over the type, so
                // an INK annotation with instant comments gets encode with writeDrawable. The
                // onEnteredHiddenState check comes before the LINE check. Types matched by no
                // branch leave the view null and are left out of the list.
                if (annotation.AudioAttributesImplApi26Parcelizer.hasInstantComments()) {
                    annotationView = new encode(writeDrawable, annotation, resolver);
                } else if (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.INK
                        || annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.POLYGON
                        || annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.POLYLINE) {
                    annotationView = new decodeBase64Char(readDrawable, annotation, resolver);
                } else if (annotation instanceof onEnteredHiddenState) {
                    annotationView = new encode(readDrawable, annotation, resolver);
                } else if (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.LINE) {
                    annotationView = new Base64Variant(readDrawable, annotation, resolver);
                } else if (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.SQUARE
                        || annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.CIRCLE) {
                    annotationView = new decode(readDrawable, annotation, resolver);
                } else if (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.STAMP) {
                    annotationView = new decodeBase64Byte(readDrawable, annotation, resolver);
                }
            } else {
                // A reused view is refreshed through write() instead of being built again.
                annotationView.write();
            }
            if (annotationView != null) {
                annotationViews.add(annotationView);
            }
        }
        if (originalCache != null) {
            // After removeAll only the unreused views remain; for example, with a cache of [A, B]
            // where A was reused, only B is released.
            originalCache.removeAll(annotationViews);
            for (_reportInvalidBase64 view : originalCache) {
                view.RemoteActionCompatParcelizer();
            }
        }
        // Stores a copy, so changes a caller makes to the returned list do not alter the cache.
        cache.IconCompatParcelizer(pageIndex, new ArrayList<>(annotationViews));
        return annotationViews;
    }

    @Override
    public void onAnnotationCreated(isScrap annotation) {
        if (kk.n(annotation)) {
            write();
        }
    }

    @Override
    public void onAnnotationUpdated(isScrap annotation) {
    }

    @Override
    public void onAnnotationRemoved(isScrap annotation) {
        if (kk.n(annotation)) {
            write();
        }
    }

    @Override
    public void onAnnotationZOrderChanged(int position, final List<isScrap> before, final List<isScrap> after) {
        // Runs for every z-order change, with no kk.n check on the annotations.
        write();
    }
}
