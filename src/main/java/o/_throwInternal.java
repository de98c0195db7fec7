/*
 * Supplies a RecyclerView with one thumbnail per document page, each one a FrameLayout wrapping an
 * ImageView. Binding a position sets the container's margins and, in dual-page mode, the image
 * gravity. It then shows an am placeholder and starts an asynchronous render: ThumbnailMapper
 * frames the result, a second mapper turns it into a drawable, and _verifyOffsets receives it on
 * the main thread through a weak reference to the view. Sizes, colours and stroke scales come from
 * the km grid config as read at the last call of IconCompatParcelizer(), and the constructor makes
 * that call. The selected page, the dual-page, cover and right-edge flags and the annotation
 * provider list are shared by binding, rendering and the click path, which reports the page index
 * stored in the view's tag.
 */
package o;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.am;
import com.pspdfkit.internal.b4;
import com.pspdfkit.internal.em;
import com.pspdfkit.internal.ge;
import com.pspdfkit.internal.km;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.la;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p5;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.ti;
import com.pspdfkit.internal.uf;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class _throwInternal extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Annotation providers asked during each render for extra annotations on the page being drawn;
     * null or empty results are skipped. Changes reach only thumbnails rendered afterwards.
     */
    public final List<nulls> AudioAttributesCompatParcelizer_3 = new ArrayList<>();
    private final ArrayList<com.pspdfkit.annotations.AnnotationType> annotationTypes;
    /**
     * Stroke width of the selected paint captured at construction and truncated to int;
     * onCreateViewHolder adds it twice to each container dimension.
     */
    private final int borderWidth;
    private final Context context;
    private float cornerRadiusScale;
    /**
     * Copied into every render request built in loadBitmapForPageIntoView, so a change applies
     * only to thumbnails rendered afterwards.
     */
    public boolean RemoteActionCompatParcelizer = false;
    public final km MediaBrowserCompat$ItemReceiver;
    private final Paint normalPaint;
    private float normalStrokeWidth;
    private final RemoteActionCompatParcelizer listener;
    public final ld IconCompatParcelizer;
    private final int pageRotation;
    private final int pageSpacing;
    /**
     * Index of the selected page, 0 when the constructor gets null; isSelectedPage compares
     * against it after folding pages into spreads.
     */
    public int AudioAttributesImplBaseParcelizer;
    private final Paint selectedPaint;
    private float selectedStrokeWidth;
    private final setTranslateX renderConfig;
    private final boolean rotationEnabled;
    /**
     * Dual-page flag from l6.a; it switches margins, gravity, selection and cropping to
     * spread-aware rules.
     */
    public final boolean AudioAttributesImplApi21Parcelizer;
    /**
     * Cover flag from the configuration; in dual-page mode it shifts which pages pair up, as
     * traced in isSelectedPage.
     */
    public final boolean write;
    /**
     * True when the document binds on the right edge; passed to ge.a together with the cover flag
     * when choosing margins, gravity and crop side.
     */
    final boolean read;
    private final Paint bitmapPaint;
    private int thumbnailHeight;
    private int thumbnailWidth;

    public _throwInternal(Context context, ld document, int pageSpacing, Paint normalPaint, Paint selectedPaint, PdfConfiguration pdfConfiguration, RemoteActionCompatParcelizer listener, km gridConfig, Integer selectedPage) {
        boolean z = false;
        this.RemoteActionCompatParcelizer = false;
        this.context = context;
        this.IconCompatParcelizer = document;
        this.pageSpacing = pageSpacing;
        // Render config derived once from the configuration and document; the rotation int and
        // boolean copied from it below do not follow later changes to it.
        this.renderConfig = p5.c(pdfConfiguration, document);
        this.pageRotation = this.renderConfig.IconCompatParcelizer;
        this.rotationEnabled = this.renderConfig.RemoteActionCompatParcelizer;
        // A copy, so the adapter keeps its own list of annotation types regardless of later
        // changes to the configuration's list.
        this.annotationTypes = new ArrayList<>(pdfConfiguration.MediaMetadataCompat());
        this.normalPaint = normalPaint;
        this.selectedPaint = selectedPaint;
        // One fill-style, bitmap-filtering paint serves both for drawing the page bitmap and for
        // the selected thumbnail's background.
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setFilterBitmap(true);
        this.listener = listener;
        this.borderWidth = (int) selectedPaint.getStrokeWidth();
        this.AudioAttributesImplApi21Parcelizer = l6.a(context, document, pdfConfiguration);
        this.write = pdfConfiguration.onActivityResult();
        if (gridConfig == null) {
            gridConfig = new km(context);
        }
        this.MediaBrowserCompat$ItemReceiver = gridConfig;
        this.AudioAttributesImplBaseParcelizer = selectedPage != null ? selectedPage.intValue() : 0;
        z = document.getPageBinding() == PageBinding.RIGHT_EDGE ? true : z;
        this.read = z;
        // Must come after the grid config is assigned, since it reads colours and sizes from it.
        IconCompatParcelizer();
    }

    // In dual-page mode a page counts as selected when the first page of its spread is selected.
    private boolean isSelectedPage(int page) {
        // Example without cover (write false): pages 0 and 1 map to 0 and page 3 maps to 2. With
        // cover: page 0 stays 0, page 1 stays 1 and page 2 maps to 1, giving spreads (0), (1,2),
        // (3,4).
        if (this.AudioAttributesImplApi21Parcelizer) {
            if (page == 0 || (page == 1 && !this.write)) {
                page = 0;
            } else if (this.write == (page % 2 == 0)) {
                page--;
            }
        }
        return page == this.AudioAttributesImplBaseParcelizer;
    }

    public final void IconCompatParcelizer() {
        this.normalPaint.setColor(this.MediaBrowserCompat$ItemReceiver.a);
        this.selectedPaint.setColor(this.MediaBrowserCompat$ItemReceiver.b);
        this.thumbnailWidth = this.MediaBrowserCompat$ItemReceiver.c;
        this.thumbnailHeight = this.MediaBrowserCompat$ItemReceiver.d;
        // Scales are per unit of the grid's thumbnail area, and ThumbnailMapper multiplies them by
        // the rendered bitmap's area. Stroke 4 on a 100x200 grid gives 4/20000; a 154x200 render
        // then gets a 6px stroke and corner radius 23. A zero area yields infinite or NaN floats,
        // not an exception.
        int i = this.thumbnailWidth * this.thumbnailHeight;
        this.selectedStrokeWidth = this.selectedPaint.getStrokeWidth() / ((float) i);
        this.normalStrokeWidth = this.normalPaint.getStrokeWidth() / ((float) i);
        this.cornerRadiusScale = 15.0f / ((float) i);
    }

    @Override
    public final int getItemCount() {
        // One item per page, so the adapter position equals the page index.
        return this.IconCompatParcelizer.getPageCount();
    }

    private Disposable loadBitmapForPageIntoView(ImageView imageView, int position) {
        Disposable disposable;
        com.pspdfkit.utils.Size pageSize;
        ld document = this.IconCompatParcelizer;
        // When there is no document or the grid height is 0, nothing is rendered and an empty
        // disposable is returned.
        if (document == null || this.thumbnailHeight == 0) {
            disposable = EmptyDisposable.INSTANCE;
        } else {
            pageSize = document.getPageSize(position);
            // Width keeps the page's aspect ratio at the grid height: a 612x792 page at height 200
            // gives 154 (154.5 truncated). The floor of 1 avoids a zero-width bitmap.
            double ratio = (double) pageSize.width / pageSize.height;
            int width = Math.max((int) (this.thumbnailHeight * ratio), 1);
            // The start time and the current drawable, which is the placeholder onBindViewHolder
            // has just set, are later handed to the drawable mapper.
            long uptimeMillis = SystemClock.uptimeMillis();
            Drawable drawable = imageView.getDrawable();
            // The bitmap left in the view's tag by an earlier load goes to uf.h().d before two new
            // bitmaps of the same size are taken.
            uf.h().d((Bitmap) imageView.getTag(com.grainger.nssm2020.R.id.pspdf__tag_key_bitmap));
            Bitmap bitmap = uf.h().a(width, this.thumbnailHeight);
            Bitmap targetBitmap = uf.h().a(width, this.thumbnailHeight);
            // The render bitmap and page index are recorded as tags; the click handler reads the
            // index tag, so a view only reports clicks after a load here.
            imageView.setTag(com.grainger.nssm2020.R.id.pspdf__tag_key_bitmap, bitmap);
            imageView.setTag(com.grainger.nssm2020.R.id.pspdf__tag_key_page_index, Integer.valueOf(position));
            // Render request: document and page, c(3), render config, the size of the new bitmap,
            // a(0) and the configured annotation types.
            b4.a builder = (la.b) ((la.b) ((la.b) ((la.b) ((la.b) new la.b(this.IconCompatParcelizer, position).c(3)).b(this.renderConfig).b(bitmap.getWidth())).a(bitmap.getHeight())).a(Integer.valueOf(0))).a(this.annotationTypes);
            List arrayList = new ArrayList();
            if (this.IconCompatParcelizer != null) {
                for (nulls annotationProvider : this.AudioAttributesCompatParcelizer_3) {
                    List pageAnnotations = annotationProvider.IconCompatParcelizer(this.IconCompatParcelizer, position);
                    if (pageAnnotations != null && !pageAnnotations.isEmpty()) {
                        arrayList.addAll(pageAnnotations);
                    }
                }
            }
            la laVar = ((la.b) ((la.b) builder.a((List) arrayList)).a(this.RemoteActionCompatParcelizer)).b();
            // Only a weak reference reaches the subscriber, so a pending render does not keep a
            // recycled or detached ImageView reachable.
            WeakReference weakReference = new WeakReference<>(imageView);
            isFinal renderSingle = ti.a(laVar);
            // Results are observed on the scheduler from uf.u() with argument 5, so both map steps
            // below run there rather than on the main thread.
            isInterface renderScheduler = ((t) uf.u()).a(5);
            fromInitial.write(renderScheduler, "scheduler is null");
            isFinal singleObserveOn = new SingleObserveOn<>(renderSingle, renderScheduler);
            // Each new stage goes through ParcelableVolumeInfo.read while the hook
            // ParcelableVolumeInfo.ResultReceiver is set; the hook is read again before every
            // stage.
            CheckedFunction assemblyHook = ParcelableVolumeInfo.ResultReceiver;
            isFinal observed = assemblyHook != null ? (isFinal) ParcelableVolumeInfo.read(assemblyHook, singleObserveOn) : singleObserveOn;
            // Selection is evaluated now, at bind time, so a later selection change needs a rebind
            // before the border is redrawn.
            ThumbnailMapper thumbnailMapper = new ThumbnailMapper(this.normalPaint, this.selectedPaint, this.bitmapPaint, isSelectedPage(position), targetBitmap, this.selectedStrokeWidth, this.normalStrokeWidth, this.cornerRadiusScale, position, this.IconCompatParcelizer, this.AudioAttributesImplApi21Parcelizer, this.write, this.read);
            fromInitial.write(thumbnailMapper, "mapper is null");
            isFinal singleMap = new refineSerializationType<>(observed, thumbnailMapper);
            assemblyHook = ParcelableVolumeInfo.ResultReceiver;
            if (assemblyHook != null) {
                singleMap = (isFinal) ParcelableVolumeInfo.read(assemblyHook, singleMap);
            }
            Resources resources = imageView.getResources();
            // The second map turns the framed bitmap into a drawable from the view's resources,
            // the flag true, the start time and the previous drawable.
            getIgnored.AudioAttributesCompatParcelizer drawableMapper = new getIgnored.AudioAttributesCompatParcelizer(resources, true, uptimeMillis, drawable);
            fromInitial.write(drawableMapper, "mapper is null");
            isFinal singleMap2 = new refineSerializationType<>(singleMap, drawableMapper);
            assemblyHook = ParcelableVolumeInfo.ResultReceiver;
            if (assemblyHook != null) {
                singleMap2 = (isFinal) ParcelableVolumeInfo.read(assemblyHook, singleMap2);
            }
            // The last stage switches to the Android main thread, where _verifyOffsets receives
            // the result with the weak view reference and position; failures are only logged.
            isInterface mainScheduler = AndroidSchedulers.read();
            fromInitial.write(mainScheduler, "scheduler is null");
            isFinal observedOnMain = new SingleObserveOn<>(singleMap2, mainScheduler);
            assemblyHook = ParcelableVolumeInfo.ResultReceiver;
            disposable = (assemblyHook != null ? (isFinal) ParcelableVolumeInfo.read(assemblyHook, observedOnMain) : observedOnMain)
                    .read(new _verifyOffsets(this, weakReference, position),
                    e -> PdfLog.e("PSPDFKit.ThumbnailGrid", e, "Failed to render thumbnail image!"));
        }
        return disposable;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        // This recycled holder's previous render subscription goes to em.a before a new one is
        // started at the end of the method.
        em.a(thumbnailViewHolder.disposable);
        // Margins are set on every bind because holders are reused across positions. In dual-page
        // mode a thumbnail gets pageSpacing on at most one side. Otherwise a lone page has no
        // margins, the first page spacing only on its right, the last only on its left, and every
        // other page on both sides.
        if (this.AudioAttributesImplApi21Parcelizer) {
            if (i == 0) {
                // First item: a right margin when ge.a(i, write, pageCount) holds, none otherwise.
                if (!ge.a(i, this.write, this.IconCompatParcelizer.getPageCount())) {
                    ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                } else {
                    ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
                }
            } else if (i == this.IconCompatParcelizer.getPageCount() - 1) {
                // Last item: a left margin when the same check holds, none otherwise. Middle items
                // follow ge.a(i, write, read): a left margin when true, a right margin when false.
                if (ge.a(i, this.write, this.IconCompatParcelizer.getPageCount())) {
                    ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
                } else {
                    ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else if (ge.a(i, this.write, this.read)) {
                ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
            } else {
                ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
            }
        } else if (this.IconCompatParcelizer.getPageCount() == 1) {
            ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (i == 0) {
            ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
        } else if (i == this.IconCompatParcelizer.getPageCount() - 1) {
            ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
        } else {
            ((androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer) thumbnailViewHolder.container.getLayoutParams()).setMargins(this.pageSpacing, 0, this.pageSpacing, 0);
        }
        int gravity;
        Drawable placeholder;
        com.pspdfkit.utils.Size pageSize = this.IconCompatParcelizer.getPageSize(i);
        boolean isSelectedPage = isSelectedPage(i);
        boolean z = false;
        boolean z2 = false;
        // 17 centres the image; 8388629 is end plus vertical centre, and 8388627 is start plus
        // vertical centre. z and z2 tell the placeholder which side gravity was used; outside
        // dual-page mode the centre gravity set at creation stays.
        if (this.AudioAttributesImplApi21Parcelizer) {
            if (ge.a(i, this.write, this.IconCompatParcelizer.getPageCount())) {
                gravity = 17;
            } else if (ge.a(i, this.write, this.read)) {
                gravity = 8388629;
                z2 = true;
            } else {
                gravity = 8388627;
                z = true;
            }
            ((FrameLayout.LayoutParams) thumbnailViewHolder.imageView.getLayoutParams()).gravity = gravity;
        }
        // With rotation enabled, the configured rotation passes through n8.a first.
        int rotation = this.rotationEnabled ? n8.a(this.pageRotation) : this.pageRotation;
        int width = (int) pageSize.width;
        int height = (int) pageSize.height;
        Paint paint = isSelectedPage ? this.selectedPaint : this.normalPaint;
        // Placeholder shown until the render arrives; 15.0f is the same base used for
        // cornerRadiusScale.
        placeholder = new am(rotation, width, height, paint, this.selectedPaint, 15.0f, isSelectedPage, z, z2);
        thumbnailViewHolder.imageView.setImageDrawable(placeholder);
        // The description uses a 1-based page number, so index 0 is announced as page 1.
        thumbnailViewHolder.imageView.setContentDescription(this.context.getResources().getString(2132017685, new Object[]{Integer.valueOf(i + 1)}));
        // The new subscription replaces the old one in the holder, ready for em.a on the next
        // bind.
        thumbnailViewHolder.disposable = loadBitmapForPageIntoView(thumbnailViewHolder.imageView, i);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FrameLayout frameLayout = new FrameLayout(this.context);
        // Container size is the grid thumbnail plus the selected border on both sides: 100x200
        // with a 3px border gives 106x206.
        ViewGroup.MarginLayoutParams containerParams = new androidx.recyclerview.widget.RecyclerView.AudioAttributesImplBaseParcelizer((this.borderWidth * 2) + this.thumbnailWidth, (this.borderWidth * 2) + this.thumbnailHeight);
        // Symmetric margins are only a starting value; onBindViewHolder overwrites them for each
        // position.
        containerParams.setMargins(this.pageSpacing, 0, this.pageSpacing, 0);
        frameLayout.setLayoutParams(containerParams);
        ImageView imageView = new ImageView(this.context);
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height; with FIT_CENTER and
        // adjustViewBounds the image width follows the bitmap's aspect ratio.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 17;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(null);
        imageView.setPadding(0, 0, 0, 0);
        // Layout direction 0 is left-to-right, so the start and end gravities set while binding
        // resolve the same way in right-to-left locales.
        imageView.setLayoutDirection(0);
        frameLayout.addView(imageView);
        return new ThumbnailViewHolder(frameLayout, imageView, this.listener);
    }

    /**
     * Runs on the render scheduler and draws each rendered page onto targetBitmap, using values
     * captured when the load began.
     */
    static final class ThumbnailMapper implements CheckedFunction {
        private final Paint normalPaint;
        private final Paint selectedPaint;
        private final Paint bitmapPaint;
        private final boolean isSelected;
        private final Bitmap targetBitmap;
        private final float selectedStrokeScale;
        private final float normalStrokeScale;
        private final float cornerRadiusScale;
        private final int pageIndex;
        private final PagerAdapter adapter;
        private final boolean dualPageMode;
        private final boolean coverPage;
        private final boolean rightEdge;

        ThumbnailMapper(Paint normalPaint, Paint selectedPaint, Paint bitmapPaint, boolean isSelected, Bitmap targetBitmap, float selectedStrokeScale, float normalStrokeScale, float cornerRadiusScale, int pageIndex,
                PagerAdapter adapter, boolean dualPageMode, boolean coverPage, boolean rightEdge) {
            this.normalPaint = normalPaint;
            this.selectedPaint = selectedPaint;
            this.bitmapPaint = bitmapPaint;
            this.isSelected = isSelected;
            this.targetBitmap = targetBitmap;
            this.selectedStrokeScale = selectedStrokeScale;
            this.normalStrokeScale = normalStrokeScale;
            this.cornerRadiusScale = cornerRadiusScale;
            this.pageIndex = pageIndex;
            this.adapter = adapter;
            this.dualPageMode = dualPageMode;
            this.coverPage = coverPage;
            this.rightEdge = rightEdge;
        }

        // Draws the rendered page with its borders onto the target bitmap; in dual-page mode the inner edge is cropped.
        @Override
        public final Object apply(Object input) throws Exception {
            Bitmap bitmap = (Bitmap) input;
            int width = bitmap.getWidth();
            // Scales are multiplied back by this bitmap's area: a factor of 4/20000 on a 154x200
            // bitmap gives a 6px selected stroke and an inset of 3.
            float area = bitmap.getHeight() * width;
            int selectedStroke = (int) (selectedStrokeScale * area);
            // Half the selected stroke, so the page sits inside the selection outline.
            int inset = (int) (selectedStroke * 0.5);
            int normalStroke = (int) (normalStrokeScale * area);
            int cornerRadius = (int) (area * cornerRadiusScale);
            Canvas canvas = new Canvas(targetBitmap);
            Rect sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF outerRect = new RectF(sourceRect);
            Rect innerRect = new Rect(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset);
            RectF innerRectF = new RectF(innerRect);
            // A selected thumbnail first gets a filled rounded background behind the page.
            if (isSelected) {
                float radius = cornerRadius;
                canvas.drawRoundRect(outerRect, radius, radius, bitmapPaint);
            }
            // The page is scaled from its full size into the inset rectangle.
            canvas.drawBitmap(bitmap, sourceRect, innerRect, bitmapPaint);
            // Paints are copied before their widths are set, so the shared adapter paints, which
            // the placeholder also uses on the main thread, stay unchanged.
            Paint borderPaint = new Paint(normalPaint);
            borderPaint.setStrokeWidth(normalStroke);
            canvas.drawRect(innerRectF, borderPaint);
            if (isSelected) {
                Paint selectionPaint = new Paint(selectedPaint);
                selectionPaint.setStrokeWidth(selectedStroke);
                float radius = cornerRadius;
                canvas.drawRoundRect(outerRect, radius, radius, selectionPaint);
            }
            // Unless adapter is present and ge.a(pageIndex, coverPage, pageCount) holds, inset
            // columns are cut from one side: the right when ge.a(pageIndex, coverPage, rightEdge)
            // holds, otherwise the left. A 154px-wide bitmap with inset 3 becomes 151 wide.
            if (dualPageMode) {
                if (adapter == null || !ge.a(pageIndex, coverPage, adapter.getPageCount())) {
                    if (ge.a(pageIndex, coverPage, rightEdge)) {
                        return Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.getWidth() - inset, targetBitmap.getHeight());
                    }
                    return Bitmap.createBitmap(targetBitmap, inset, 0, targetBitmap.getWidth() - inset, targetBitmap.getHeight());
                }
            }
            return targetBitmap;
        }
    }

    /**
     * Receives the page index of a tapped thumbnail.
     */
    public interface RemoteActionCompatParcelizer {
        void IconCompatParcelizer(int pageIndex);
    }

    /**
     * Holds the container, its image view, and the render subscription from the current bind.
     */
    static final class ThumbnailViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
            implements View.OnClickListener {
        private Disposable disposable;
        private final FrameLayout container;
        private final ImageView imageView;
        private final RemoteActionCompatParcelizer listener;

        ThumbnailViewHolder(FrameLayout container, ImageView imageView, RemoteActionCompatParcelizer listener) {
            super(container);
            this.container = container;
            this.imageView = imageView;
            imageView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public final void onClick(View view) {
            // A tap before any load has tagged the view carries no page index and is ignored.
            if (imageView.getTag(com.grainger.nssm2020.R.id.pspdf__tag_key_page_index) != null) {
                listener.IconCompatParcelizer(((Integer) imageView.getTag(com.grainger.nssm2020.R.id.pspdf__tag_key_page_index)).intValue());
            }
        }
    }
}
