/*
 * Keeps an ImageView's drawable and tint in step. write(AttributeSet, int) reads styled attributes
 * once, loads a drawable only if the view has none, and passes the tint attributes to
 * dispatchGetDisplayList. The list and mode setters store their value in the lazily created
 * imageTint holder and call write() to reapply. write() uses the first tint source that applies:
 * values read from the view through dispatchGetDisplayList, then imageTint, then backgroundTint.
 * The level field lets callers save a drawable's level and later restore it onto the view's
 * current drawable.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class attachBaseContext {
    /**
     * Fallback tint source, used only when imageTint is null; on API levels above 21 its presence
     * also enables the view-level tint path.
     */
    private MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write backgroundTint;
    private MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write imageTint;
    /**
     * Scratch holder reused by applyTintFromView, so repeated tint passes don't allocate a new one
     * each time.
     */
    private MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write tmpInfo;
    private final ImageView view;
    /**
     * Saved drawable level; it stays 0 until IconCompatParcelizer(Drawable) records one.
     */
    private int level = 0;

    public attachBaseContext(ImageView imageView) {
        this.view = imageView;
    }

    public void write(AttributeSet attributeSet, int i) {
        MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.AudioAttributesCompatParcelizer audioAttributesCompatParcelizer = new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.AudioAttributesCompatParcelizer(this.view.getContext(), this.view.getContext().obtainStyledAttributes(attributeSet, MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver._lambda$new$0$androidx_activity_ComponentActivity, i, 0));
        CompositionLocalsKt$LocalClipboardManager$1.RemoteActionCompatParcelizer(this.view, this.view.getContext(), MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver._lambda$new$0$androidx_activity_ComponentActivity, attributeSet, audioAttributesCompatParcelizer.IconCompatParcelizer, i, 0);
        // Everything after obtaining the attributes runs inside try, so the typed array is
        // recycled even if loading a drawable throws.
        try {
            Drawable drawable = this.view.getDrawable();
            int resourceId;
            // A drawable is only filled in when the view has none. The resource attribute must be
            // present (not -1) and must resolve to a non-null drawable before it is set; otherwise
            // drawable stays null.
            if (drawable == null && (resourceId = audioAttributesCompatParcelizer.IconCompatParcelizer.getResourceId(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onBackPressed, -1)) != -1 && (drawable = getSavedStateRegistry.write(this.view.getContext(), resourceId)) != null) {
                this.view.setImageDrawable(drawable);
            }
            if (drawable != null) {
                onPanelClosed.read(drawable);
            }
            // Each tint attribute is forwarded only when present, so an attribute that is not set
            // causes no call at all.
            if (audioAttributesCompatParcelizer.IconCompatParcelizer.hasValue(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onRetainCustomNonConfigurationInstance)) {
                dispatchGetDisplayList.IconCompatParcelizer(this.view, audioAttributesCompatParcelizer.AudioAttributesCompatParcelizer(2));
            }
            if (audioAttributesCompatParcelizer.IconCompatParcelizer.hasValue(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onSaveInstanceState)) {
                // A missing mode integer defaults to -1 and is converted by onPanelClosed.write
                // with a null fallback.
                dispatchGetDisplayList.write(this.view, onPanelClosed.write(audioAttributesCompatParcelizer.IconCompatParcelizer.getInt(3, -1), null));
            }
        } finally {
            audioAttributesCompatParcelizer.IconCompatParcelizer.recycle();
        }
    }

    /**
     * Zero clears the image. Any other id is resolved, and a null result is still set, which also
     * clears the image. The trailing write() reapplies tint to whatever drawable is now shown.
     */
    public void AudioAttributesCompatParcelizer(int i) {
        if (i != 0) {
            Drawable write = getSavedStateRegistry.write(this.view.getContext(), i);
            if (write != null) {
                onPanelClosed.read(write);
            }
            this.view.setImageDrawable(write);
        } else {
            this.view.setImageDrawable(null);
        }
        write();
    }

    /**
     * True below API 21 or when the background is not a RippleDrawable. For example, API 23 with a
     * ripple background gives false.
     */
    boolean AudioAttributesCompatParcelizer() {
        ImageView imageView = this.view;
        Drawable background = imageView.getBackground();
        return Build.VERSION.SDK_INT < 21 || !(background instanceof RippleDrawable);
    }

    /**
     * Creates imageTint on first use, stores the list and marks it as set, then reapplies tint at
     * once so the drawable reflects the change.
     */
    void write(ColorStateList colorStateList) {
        if (this.imageTint == null) {
            this.imageTint = new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write();
        }
        MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write write = this.imageTint;
        write.read = colorStateList;
        write.AudioAttributesCompatParcelizer = true;
        write();
    }

    /**
     * Returns null when no tint list has been set through this class.
     */
    ColorStateList read() {
        MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write write = this.imageTint;
        if (write != null) {
            return write.read;
        }
        return null;
    }

    /**
     * Same pattern as the list setter, but for the mode and its own set flag. List and mode share
     * one holder, so setting one keeps the other.
     */
    void read(PorterDuff.Mode mode) {
        if (this.imageTint == null) {
            this.imageTint = new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write();
        }
        MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write write = this.imageTint;
        write.IconCompatParcelizer = mode;
        write.RemoteActionCompatParcelizer = true;
        write();
    }

    PorterDuff.Mode RemoteActionCompatParcelizer() {
        MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write write = this.imageTint;
        if (write != null) {
            return write.IconCompatParcelizer;
        }
        return null;
    }

    /**
     * View-level values win when isFrameworkTintApplicable allows them and at least one is
     * present; otherwise imageTint is used, then backgroundTint. Each branch returns after
     * applying, so only one source is used per pass. With no drawable nothing happens.
     */
    void write() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null) {
            onPanelClosed.read(drawable);
        }
        if (drawable != null) {
            if (isFrameworkTintApplicable() && applyTintFromView(drawable)) {
                return;
            }
            MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write write2 = this.imageTint;
            if (write2 != null) {
                setView.write(drawable, write2, this.view.getDrawableState());
                return;
            }
            MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write write = this.backgroundTint;
            if (write != null) {
                setView.write(drawable, write, this.view.getDrawableState());
            }
        }
    }

    /**
     * API 21 always qualifies, API levels above 21 qualify only when backgroundTint exists, and
     * those below 21 never do. For example, API 28 with backgroundTint null returns false, so
     * write() goes straight to imageTint.
     */
    private boolean isFrameworkTintApplicable() {
        int i = Build.VERSION.SDK_INT;
        if (i > 21) {
            return this.backgroundTint != null;
        }
        return i == 21;
    }

    /**
     * Clears all four fields of the reused holder first, so values from an earlier pass cannot
     * leak in, then fills the list and mode from the view. Returns false when neither is found,
     * letting write() fall back; otherwise it applies them and returns true.
     */
    private boolean applyTintFromView(Drawable drawable) {
        if (this.tmpInfo == null) {
            this.tmpInfo = new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write();
        }
        MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write write = this.tmpInfo;
        write.read = null;
        write.AudioAttributesCompatParcelizer = false;
        write.IconCompatParcelizer = null;
        write.RemoteActionCompatParcelizer = false;
        ColorStateList read = dispatchGetDisplayList.read(this.view);
        if (read != null) {
            write.AudioAttributesCompatParcelizer = true;
            write.read = read;
        }
        PorterDuff.Mode mode = dispatchGetDisplayList.RemoteActionCompatParcelizer(this.view);
        if (mode != null) {
            write.RemoteActionCompatParcelizer = true;
            write.IconCompatParcelizer = mode;
        }
        if (!write.AudioAttributesCompatParcelizer && !write.RemoteActionCompatParcelizer) {
            return false;
        }
        setView.write(drawable, write, this.view.getDrawableState());
        return true;
    }

    /**
     * Call this before the drawable is replaced, so IconCompatParcelizer() can later copy the
     * level onto the new one.
     */
    void IconCompatParcelizer(Drawable drawable) {
        this.level = drawable.getLevel();
    }

    /**
     * Does nothing when the view currently has no drawable.
     */
    void IconCompatParcelizer() {
        if (this.view.getDrawable() != null) {
            this.view.getDrawable().setLevel(this.level);
        }
    }
}
