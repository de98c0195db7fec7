/*
 * Builds a default camera Config for a capture type. It fills one option bag with a session
 * config, a value that differs by type from builder2, and a choice between image capture and all
 * other types. From the current display it also adds a preview size and the rotation. For preview,
 * when a lookup by class returns non-null, a tone-map capture-request option is first added to the
 * session builder. The WindowManager from the constructor is read on every call, so size and
 * rotation reflect the display at call time.
 */
package o;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;
import android.view.WindowManager;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

public final class DefaultUseCaseConfigFactory implements UseCaseConfigFactory {
    /**
     * Area cap for the preview size: 1920 × 1080 = 2,073,600 pixels.
     */
    private static final Size MAX_PREVIEW_SIZE = new Size(1920, 1080);
    final WindowManager windowManager;
    @Override
    public final Config AudioAttributesCompatParcelizer(UseCaseConfigFactory.CaptureType captureType) {
        getSupportCompoundDrawablesTintMode borderValue = getSupportCompoundDrawablesTintMode.IconCompatParcelizer();
        SessionConfig.RemoteActionCompatParcelizer builder = new SessionConfig.RemoteActionCompatParcelizer();
        builder.read.RemoteActionCompatParcelizer = 1;
        // Only the preview type can get the tone-map option, and only when the class lookup
        // returns non-null; other types get the session config without it.
        if ((captureType == UseCaseConfigFactory.CaptureType.PREVIEW) && (setSupportButtonTintMode.read(getCustomSelectionActionModeCallback.class)) != null) {
            setShortcut.write optionsBuilder = new setShortcut.write();
            CaptureRequest.Key<Integer> tonemapKey = CaptureRequest.TONEMAP_MODE;
            Integer tonemapMode = 2;
            Config.write tonemapOption = setShortcut.read(tonemapKey);
            optionsBuilder.RemoteActionCompatParcelizer.read(tonemapOption, tonemapMode);
            builder.read.write(new setShortcut(getSupportCompoundDrawablesTintList.read(optionsBuilder.RemoteActionCompatParcelizer)));
        }
        borderValue.read(setPrecomputedText.AudioAttributesCompatParcelizer, builder.RemoteActionCompatParcelizer());
        borderValue.read(setPrecomputedText.AudioAttributesImplApi21Parcelizer, setStackedBackground.IconCompatParcelizer);
        setPopupBackgroundResource.read builder2 = new setPopupBackgroundResource.read();
        // Capture types not listed here leave builder2's field unassigned.
        switch (captureType) {
            case PREVIEW:
            case IMAGE_ANALYSIS:
            case VIDEO_CAPTURE:
                builder2.RemoteActionCompatParcelizer = 1;
                break;
            case IMAGE_CAPTURE:
                builder2.RemoteActionCompatParcelizer = 2;
                break;
        }
        borderValue.read(setPrecomputedText.IconCompatParcelizer, builder2.RemoteActionCompatParcelizer());
        // IMAGE_CAPTURE selects one value and every other type selects the other.
        borderValue.read(setPrecomputedText.RemoteActionCompatParcelizer, captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE ? setOverlayMode.AudioAttributesCompatParcelizer : setTabContainer.read);
        if (captureType == UseCaseConfigFactory.CaptureType.PREVIEW) {
            Config.write previewSizeOption = getAutoSizeMinTextSize.c_;
            Point point = new Point();
            this.windowManager.getDefaultDisplay().getRealSize(point);
            // Landscape-oriented display size, capped at MAX_PREVIEW_SIZE
            Size size = (point.x > point.y) ? new Size(point.x, point.y) : new Size(point.y, point.x);
            // Compares pixel counts, not sides: a 1080 × 2340 display becomes 2340 × 1080
            // (2,527,200 pixels) and is replaced by the cap, while 1280 × 720 (921,600) is kept.
            borderValue.read(previewSizeOption, (size.getWidth() * size.getHeight() > MAX_PREVIEW_SIZE.getWidth() * MAX_PREVIEW_SIZE.getHeight()) ? MAX_PREVIEW_SIZE : size);
        }
        // Rotation is read from the default display when the config is built, not cached.
        borderValue.read(getAutoSizeMinTextSize.i_, Integer.valueOf(this.windowManager.getDefaultDisplay().getRotation()));
        return getSupportCompoundDrawablesTintList.read(borderValue);
    }

    /**
     * The WindowManager kept here is used by every config build for display size and rotation.
     */
    public DefaultUseCaseConfigFactory(Context context) {
        this.windowManager = (WindowManager) context.getSystemService("window");
    }
}
