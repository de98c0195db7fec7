/*
 * Drives a scan screen: it binds a Holder of views from the root, then setUp configures it from
 * RatingCompat.getDataSource() in a fixed order, first crosshair visibility, then an optional
 * WebView taken from a shared RowViewCache, then the QR code image built by QrCodeTask. Other
 * methods run WebView scripts, recolour or toggle the crosshairs, and show or swap the camera and
 * QR screen containers. The holder is the shared state: its webView and cameraPreview fields start
 * null and are filled later by setUp and ReopenCameraTask, so most methods using them do nothing
 * while they are null.
 */
package o;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.grainger.nssm2020.R;
import com.prirero.android.fragments.ActivateScanFragment;
import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.fragments.ScanNavFragment;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Each instance keeps the Holder built from its root and the activity context read at
 * construction; the WebView cache is static and shared by every instance.
 */
@SuppressWarnings("WeakerAccess")
public final class ScanFragmentView extends BaseNavView<WebViewNavDoc, ScanNavFragment> {
    /**
     * Obtained once, when the class is initialised, through RowViewCache.getInstanceBlocking;
     * setUp asks it for the scan WebView.
     */
    private static RowViewCache webViewFactory = RowViewCache.getInstanceBlocking();

    protected Context context;
    /**
     * Set only in setUp, from the camera map's hide_crosshair value; it stays false when there is
     * no data source, no camera map, or the value does not convert to a boolean.
     */
    public boolean crosshairsHidden;

    protected ScanFragmentView.Holder holder;

    public ScanFragmentView(ScanNavFragment parent, WebViewNavDoc navDoc, View root) {
        super(parent, navDoc, root);

        // The holder is built before anything reads views; context is the activity at construction
        // time and is reused by ReopenCameraTask for the new CameraPreview and its failure toast.
        holder = new ScanFragmentView.Holder(root);
        context = MediaBrowserCompat$CustomActionResultReceiver().getActivity();
    }

    /**
     * For an ActivateScanFragment owner only the translated scan text is set and the method
     * returns, so crosshairs, WebView and QR code stay as laid out. Otherwise the three sections
     * run in order, each reading the data source again.
     */
    public void setUp() {
        if (MediaBrowserCompat$CustomActionResultReceiver() instanceof ActivateScanFragment) {
            holder.scanText.setText(ActivationHelper.translate("instantiation.scan.text"));
            return;
        }

        DataSource dataSource = RatingCompat.getDataSource();

        if (dataSource != null && dataSource.getCamera() != null) {
            Boolean hideCrosshair = CouchTyper
                    .toBoolean(dataSource.getCamera().get("hide_crosshair"));

            // A null conversion counts as false, and false leaves the crosshairs visible as laid
            // out.
            crosshairsHidden = (hideCrosshair != null) ? hideCrosshair : false;

            if (crosshairsHidden) {
                holder.crosshairs.setVisibility(View.GONE);
            }
        }

        // A WebView that cannot be created only skips the rest of the WebView setup
        setupWebView:
        if (!(MediaBrowserCompat$CustomActionResultReceiver() instanceof ActivateScanFragment)) {
            dataSource = RatingCompat.getDataSource();

            if (dataSource != null && dataSource.hasWebview()) {
                String source = dataSource.getWebviewSource();

                // One RenderValues instance serves the URL and every header key and value.
                RenderValues values = new RenderValues();

                String interpolatedSource = TemplateRenderer.render(source, values);

                Map<String, Object> sourceHeaders = dataSource.getWebviewHeaders();

                Map<String, String> interpolatedHeaders;

                // Header values of any type become text through String.valueOf before rendering,
                // so a null value becomes the text null. When two keys render to the same text,
                // the later entry in the map's iteration order wins. Without a headers map, null
                // is passed to the factory.
                if (sourceHeaders != null) {
                    interpolatedHeaders = new HashMap<>(sourceHeaders.size());

                    for (Map.Entry<String, Object> entry : sourceHeaders.entrySet()) {
                        interpolatedHeaders.put(
                                TemplateRenderer.render(entry.getKey(), values),
                                TemplateRenderer.render(String.valueOf(entry.getValue()), values)
                        );
                    }
                } else {
                    interpolatedHeaders = null;
                }

                boolean disableCache = RatingCompat.isNoCache();

                // On a RuntimeException the requested URL is set as a Crashlytics custom key
                // before the exception is recorded, so the report carries it. The break then
                // leaves holder.webView unassigned and skips sizing, positioning, scroll settings
                // and attaching; the container's visibility is not changed.
                try {
                    holder.webView = webViewFactory
                            .getView(MediaBrowserCompat$CustomActionResultReceiver().getActivity(), interpolatedSource, interpolatedHeaders,
                                    !disableCache, R.id.scan_webview_container);
                } catch (RuntimeException ex) {
                    FirebaseCrashlytics.getInstance()
                            .setCustomKey("WebView required url", interpolatedSource);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    break setupWebView;
                }

                String height;

                // The phone-specific height takes precedence; the general height is read only when
                // it is null, and with neither the container keeps its layout height.
                if ((height = dataSource.getWebviewHeightPhone()) == null) {
                    height = dataSource.getWebviewHeight();
                }

                if (height != null) {
                    height = height.trim();

                    // "pt" values are converted through DeviceUtils and truncated to int.
                    // If the number does not parse, the height is left unchanged, and any other
                    // suffix is ignored as well.
                    if (height.endsWith("pt")) {
                        final Float value = CouchTyper.toFloat(height.substring(0, height.length() - 2));

                        if (value != null) {
                            int intValue = (int) DeviceUtils.scaleByDensity(value);

                            // The existing layout params are edited and set back so the container
                            // is laid out again with the new height.
                            ViewGroup.LayoutParams layoutParams = holder.webViewContainer.getLayoutParams();
                            layoutParams.height = intValue;

                            holder.webViewContainer.setLayoutParams(layoutParams);
                        }
                    } else if (height.endsWith("%")) {
                        // Percentages are taken of holder.container's width, not its height, and
                        // are applied through doOnLayout once that container has been laid out.
                        // Example: "50%" on a container 1080 px wide gives 1080 × 0.5 = 540 px for
                        // the WebView container.
                        final Float value = CouchTyper.toFloat(height.substring(0, height.length() - 1));

                        if (value != null) {
                            ViewKt.doOnLayout(holder.container,
                                    laidOut -> { int size = laidOut.getWidth();
                                        int intValue = (int) (size * (value / 100F));

                                        ViewGroup.LayoutParams layoutParams = holder.webViewContainer.getLayoutParams();
                                        layoutParams.height = intValue;

                                        holder.webViewContainer.setLayoutParams(layoutParams);
                                        return Unit.INSTANCE;
                                    });
                        }
                    }
                }

                String position = dataSource.getWebviewPosition();

                // Only the word bottom, in any letter case, moves the container. Removing and
                // re-adding it makes it the root's last child, so it is drawn above its siblings,
                // and the rule swap pins it to the parent's bottom edge. The casts require root to
                // be a ViewGroup and the container's params to be RelativeLayout params.
                if (position != null && position.equalsIgnoreCase("bottom")) {

                    ((ViewGroup) holder.root).removeView(holder.webViewContainer);
                    ((ViewGroup) holder.root).addView(holder.webViewContainer);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.webViewContainer.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    holder.webViewContainer.setLayoutParams(layoutParams);
                }

                // Scrolling stays enabled only when scroll_enabled converts to TRUE; a missing,
                // false or unconvertible value hides both scroll bars and installs
                // ScrollBlockingTouchListener.
                Object scrollEnabled = RatingCompat.getDataSource().getWebview().get("scroll_enabled");

                if (scrollEnabled == null || !Boolean.TRUE.equals(CouchTyper
                        .toBoolean(scrollEnabled))) {
                    holder.webView.setVerticalScrollBarEnabled(false);
                    holder.webView.setHorizontalScrollBarEnabled(false);

                    holder.webView.setOnTouchListener(ScrollBlockingTouchListener.INSTANCE);
                }

                // The WebView is attached and shown only after every setting above has been
                // applied.
                holder.webViewContainer.addView(holder.webView);
                holder.webViewContainer.setVisibility(View.VISIBLE);
            } else {
                // Without a WebView in the data source the container is hidden and holder.webView
                // stays null.
                holder.webViewContainer.setVisibility(View.GONE);
            }
        }

        dataSource = RatingCompat.getDataSource();

        if (dataSource != null && dataSource.hasQRCode()) {
            // The click listeners are added only when DeviceUtils.hasCamera allows it. The QR
            // task runs either way.
            if (DeviceUtils.hasCamera((Context) MediaBrowserCompat$CustomActionResultReceiver().getActivity())) {
                holder.qrCodeImage.setOnClickListener(new QrCodeImageClickListener(this));
                holder.qrCodeScreenImage.setOnClickListener(new SegmentClickListener(this));
            }

            new QrCodeTask(this, dataSource).execute();
        } else {
            // Without a QR code the whole QR container is hidden and no QR task runs.
            holder.qrContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the parent's behaviour first and then logs an error naming this class, so reaching this
     * path is reported rather than blocked.
     */
    @Override
    protected void RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer();

        Logger.error("%s: %s", MediaBrowserCompat$CustomActionResultReceiver, "Trying to use theming, but expected no theming for : " + getClass().getSimpleName());
    }

    @Override
    public void read() {
        super.read();
    }

    /**
     * Turns JavaScript on, hands the on-load, will-appear and did-appear scripts from RatingCompat
     * to the WebView, and injects pending scripts here only when the page has already loaded. Does
     * nothing when setUp produced no WebView; runDisappearScripts is its counterpart and switches
     * JavaScript off again.
     */
    public void runAppearScripts() {
        if (holder.webView == null) return;

        holder.webView.getSettings().setJavaScriptEnabled(true);

        String onLoadJs = RatingCompat.getOnLoadJs();
        String willAppearJs = RatingCompat.getWillAppearJs();
        String didAppearJs = RatingCompat.getDidAppearJs();

        holder.webView.setOnLoadJs(onLoadJs);
        holder.webView.setWillAppearJs(willAppearJs);
        holder.webView.setDidAppearJs(didAppearJs);

        if (holder.webView.isPageLoaded()) {
            holder.webView.injectPendingJs();
        }
    }

    /**
     * JavaScript is turned off once the disappear scripts are handed over. A null disappear script
     * is not passed on.
     */
    public void runDisappearScripts() {
        if (holder.webView == null) return;

        String willDisappearJs = RatingCompat.getWillDisappearJs();
        String didDisappearJs = RatingCompat.getDidDisappearJs();

        // The will-disappear script is evaluated before the did-disappear one, and both before
        // JavaScript is switched off.
        if (willDisappearJs != null) {
            holder.webView.evaluate(willDisappearJs);
        }

        if (didDisappearJs != null) {
            holder.webView.evaluate(didDisappearJs);
        }

        holder.webView.getSettings().setJavaScriptEnabled(false);
    }

    public void hideCrosshairs() {
        holder.crosshairs.setVisibility(View.GONE);
    }

    public void showCrosshairs() {
        holder.crosshairs.setVisibility(View.VISIBLE);
    }

    /**
     * The colour falls back to Color.GREEN and the duration, in seconds, to 5 when colorOrDefault
     * or CouchTyper.toLong cannot use the input. After recolouring and redrawing, an empty message
     * with what 0 is sent through the crosshairs' RemoteActionCompatParcelizer with
     * sendEmptyMessageDelayed; a duration of 3 delays it by 3000 ms.
     */
    public void setCrosshairsColor(String color, Object duration) {
        int value = MediaSessionCompat$QueueItem().colorOrDefault(color, Color.GREEN);

        long durationValue = CouchTyper.toLong(duration, 5L);

        hasCurrentIndex crosshairs = holder.crosshairs;
        crosshairs.AudioAttributesCompatParcelizer.setColor(value);
        crosshairs.invalidate();
        crosshairs.RemoteActionCompatParcelizer.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(durationValue));
    }

    /**
     * Title and message come from this view's translate, the OK caption from
     * AppComponents.getTranslator(); the single-button dialog is shown through
     * MediaBrowserCompat$SearchResultReceiver() under the tag nocamera.
     */
    public void showNoCameraDialog() {
        TranslationLookup elements = AppComponents.getTranslator();

        String title = translate("camera.required");
        String message = translate("camera.scan_requires_camera");
        String okCaption = elements.translate("general.ok");

        AlertDialogFragment dialog = new AlertDialogFragment();

        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setSingleButton(okCaption);

        dialog.show(MediaBrowserCompat$SearchResultReceiver(), "nocamera");
    }

    public void releaseCamera() {
        if (holder.cameraPreview == null) return;

        holder.cameraPreview.releaseCamera();
    }

    public PooledWebView getWebView() {
        return holder.webView;
    }

    /**
     * The callback is registered as one-shot, so each call asks for a single frame; without a
     * preview the request is dropped.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (holder.cameraPreview != null) {
            holder.cameraPreview.setOneShotPreviewCallback(callback);
        }
    }

    public void setCameraVisible(boolean visible) {
        holder.cameraContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnUrlRequestedListener(PooledWebView.OnUrlRequestedListener listener) {
        if (holder.webView != null) {
            holder.webView.setOnUrlRequestedListener(listener);
        }
    }

    public void activateWebView() {
        if (holder.webView != null) {
            holder.webView.setActive(true);
        }
    }

    public void deactivateWebView() {
        if (holder.webView != null) {
            holder.webView.setActive(false);
        }
    }

    /**
     * The camera container flips between visible and gone, while the QR screen container is made
     * visible either way, so after a toggle from gone both show at once.
     */
    public void toggleCamera() {
        boolean visible = (holder.cameraContainer.getVisibility() == View.GONE);

        holder.cameraContainer.setVisibility(visible ? ViewGroup.VISIBLE : ViewGroup.GONE);
        holder.qrScreenContainer.setVisibility(ViewGroup.VISIBLE);
    }

    // True while the touch is a move gesture
    static boolean isMoveEvent(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public BaseNavView.IconCompatParcelizer MediaBrowserCompat$MediaItem() {
        return holder;
    }

    /**
     * Unlike toggleCamera, this always shows the camera and hides the QR screen container.
     */
    public void showCamera() {
        holder.cameraContainer.setVisibility(ViewGroup.VISIBLE);
        holder.qrScreenContainer.setVisibility(ViewGroup.GONE);
    }

    /**
     * Rebuilds the camera preview in three stages: onPreExecute hides and releases the old preview
     * and creates a new, unattached CameraPreview; doInBackground opens the camera and chooses a
     * preview size; onSuccess sizes, attaches and reveals the new preview. previewSize carries the
     * chosen size from the second stage to the third.
     */
    public final class ReopenCameraTask extends SimpleAsyncTask {
        private ScanFragmentView outer = ScanFragmentView.this;

        private Camera.Size previewSize;

        private ReopenCameraTask() {
            super();
        }

        /**
         * The byte argument is ignored; this only makes the private no-argument constructor
         * callable from outside.
         */
        public ReopenCameraTask(byte b) {
            this();
        }

        @Override
        public void onPreExecute() {
            // The shrinking animation and the camera release happen only when a preview exists.
            // The release runs straight after the animation starts, not after it ends; the
            // listener hides the old view on end or cancel.
            if (outer.holder.cameraPreview != null) {
                final View previewView = outer.holder.cameraPreview;

                if (previewView != null) {
                    Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            previewView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            previewView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    };

                    try {
                        // get the center for the clipping circle
                        int cx = (previewView.getLeft() + previewView.getRight()) / 2;
                        int cy = (previewView.getTop() + previewView.getBottom()) / 2;

                        // get the final radius for the clipping circle
                        int finalRadius = Math.max(previewView.getWidth(), previewView.getHeight());

                        // Example: a 1080 × 1440 preview gives a radius of 1440, shrunk to 0 over
                        // 600 ms.
                        Animator anim =
                                ViewAnimationUtils.createCircularReveal(previewView, cx, cy, finalRadius, 0);

                        anim.setDuration(600);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.addListener(listener);
                        anim.start();
                    } catch (IllegalStateException ex) {
                        // An IllegalStateException from the animator, such as for a detached view,
                        // is only logged, and the release below still runs.
                        Logger.error("%s: %s", outer.MediaBrowserCompat$CustomActionResultReceiver, "Unable to start animation", ex);
                    }
                }

                outer.releaseCamera();
            }

            outer.AudioAttributesCompatParcelizer();

            // The old preview is removed and replaced by a new one filling its parent, which stays
            // unattached until onSuccess adds it; with no camera container no new preview is made.
            if (outer.holder.cameraContainer != null) {
                outer.holder.cameraContainer.removeView(outer.holder.cameraPreview);

                outer.holder.cameraPreview = new CameraPreview(outer.context, null);
                outer.holder.cameraPreview
                        .setLayoutParams(new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        ));
            }
        }

        @Override
        public void doInBackground() throws Exception {
            // Opens the camera at the new preview's cameraIndex and asks for a preview size
            // fitting the container's measured width and height; a null result is what onSuccess
            // reports as failure.
            outer.holder.cameraPreview.openCamera(outer.holder.cameraPreview.cameraIndex);

            previewSize = outer.holder.cameraPreview
                    .findPreviewSize(outer.holder.cameraContainer.getMeasuredWidth(),
                            outer.holder.cameraContainer.getMeasuredHeight());

            outer.currentFragment().getReschedulePreviewHandler().sendEmptyMessage(1);
        }

        @Override
        public void onSuccess() {
            Activity activity = outer.MediaBrowserCompat$CustomActionResultReceiver().getActivity();

            if (activity == null) {
                return;
            }

            if (previewSize == null) {
                Toast.makeText(outer.context,
                        "Impossible to open the camera, please try again!", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // The preview gets exactly the chosen size in place of the earlier MATCH_PARENT
            // params, and stays invisible until the reveal starts.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(previewSize.width,
                    previewSize.height);

            outer.holder.cameraPreview.setLayoutParams(params);

            outer.holder.cameraPreview.setVisibility(View.INVISIBLE);

            // Detaching first avoids adding a view that already has a parent; index 0 puts the
            // preview behind the container's other children.
            if (outer.holder.cameraPreview.getParent() != null) {
                ((ViewGroup) outer.holder.cameraPreview.getParent()).removeView(outer.holder.cameraPreview);
            }

            outer.holder.cameraContainer.addView(outer.holder.cameraPreview, 0);

            // After 100 ms the RatingCompat view of MediaBrowserCompat$MediaItem() is hidden if
            // present, then the preview is revealed from radius 0 to max(width, height) over 400
            // ms, becoming visible when the animation starts. A preview no longer attached to the
            // window is made visible without animation, as the reveal needs an attached view.
            outer.holder.cameraPreview.postDelayed(() -> {
                if (outer.MediaBrowserCompat$MediaItem().RatingCompat != null)
                    outer.MediaBrowserCompat$MediaItem().RatingCompat.setVisibility(View.GONE);

                final View previewView = outer.holder.cameraPreview;

                if (previewView != null) {
                    try {
                        // get the center for the clipping circle
                        int cx = (previewView.getLeft() + previewView.getRight()) / 2;
                        int cy = (previewView.getTop() + previewView.getBottom()) / 2;

                        // get the final radius for the clipping circle
                        int finalRadius = Math.max(previewView.getWidth(), previewView.getHeight());

                        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                previewView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        };

                        if (previewView.isAttachedToWindow()) {
                            Animator anim =
                                    ViewAnimationUtils.createCircularReveal(previewView, cx, cy, 0, finalRadius);

                            anim.setDuration(400);
                            anim.setInterpolator(new AccelerateDecelerateInterpolator());
                            anim.addListener(listener);
                            anim.start();
                        } else {
                            previewView.setVisibility(View.VISIBLE);
                        }
                    } catch (IllegalStateException ex) {
                        Logger.error("%s: %s", outer.MediaBrowserCompat$CustomActionResultReceiver, "Unable to start animation", ex);
                    }
                }
            }, 100L);
        }
    }

    /**
     * Looks up each view once from the root. cameraPreview and webView are the only fields that
     * are not final: they start null and are filled by ReopenCameraTask and setUp.
     */
    public static final class Holder extends BaseNavView.IconCompatParcelizer {
        public final ViewGroup container;
        public final ViewGroup cameraContainer;
        public CameraPreview cameraPreview;

        public final ImageView qrCodeImage;
        public final ImageView qrCodeScreenImage;

        public final ViewGroup qrContainer;
        public final ViewGroup qrScreenContainer;

        public final View root;

        public PooledWebView webView;
        public final ViewGroup webViewContainer;

        public final hasCurrentIndex crosshairs;

        public final TextView scanText;

        public Holder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            cameraContainer = view.findViewById(R.id.camera_container);
            crosshairs = view.findViewById(R.id.camera_crosshairs);

            // root is kept as a plain View; setUp casts it to ViewGroup when moving the WebView
            // container.
            root = view;

            qrCodeImage = view.findViewById(R.id.image_qr_code);
            qrCodeScreenImage = view.findViewById(R.id.image_qr_code_screen);

            qrContainer = view.findViewById(R.id.qr_container);
            qrScreenContainer = view.findViewById(R.id.qr_container_screen);

            webViewContainer = view.findViewById(R.id.scan_webview_container);

            scanText = view.findViewById(R.id.scan_text);
        }
    }
}
