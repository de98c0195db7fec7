/*
 * Manages the check mark drawable of one CheckedTextView.
 * RemoteActionCompatParcelizer(AttributeSet, int) loads the drawable and any tint or tint mode
 * from styled attributes when the view is built. The two setters record a tint list or mode
 * supplied later, and write() reapplies those recorded values to a mutated version of the current
 * check mark. read() is a toggled entry point that calls write() only on alternate invocations.
 * The tint fields and their has-flags are the state shared by the setters and write().
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

class getContext
{
    private ColorStateList checkMarkTintList;
    private PorterDuff.Mode checkMarkTintMode;
    /**
     * The has-flags record that a setter ran, so a null tint list or mode passed to a setter is
     * still applied, while values never set leave the drawable alone.
     */
    private boolean hasCheckMarkTint;
    private boolean hasCheckMarkTintMode;
    private final CheckedTextView mView;
    /**
     * Toggle consumed by read(); it starts false, so the first read() applies.
     */
    private boolean skipNextApply;
    
    getContext(final CheckedTextView mView) {
        this.checkMarkTintList = null;
        this.checkMarkTintMode = null;
        this.hasCheckMarkTint = false;
        this.hasCheckMarkTintMode = false;
        this.mView = mView;
    }
    
    void write() {
        final Drawable checkMarkDrawable = WindowRecomposer_androidKt$createLifecycleAwareViewTreeRecomposer$2.RemoteActionCompatParcelizer(this.mView);
        // Nothing happens without a check mark or before either setter has run; tint values read
        // from XML go through static helpers and never set these flags.
        if (checkMarkDrawable != null && (this.hasCheckMarkTint || this.hasCheckMarkTintMode)) {
            // Mutating gives the drawable its own state, so the tint does not leak to other views
            // sharing the same drawable resource.
            final Drawable mutate = LayoutNodeWrapper$invalidateParentLayer$1.MediaBrowserCompat$ItemReceiver(checkMarkDrawable).mutate();
            if (this.hasCheckMarkTint) {
                LayoutNodeWrapper$invalidateParentLayer$1.IconCompatParcelizer(mutate, this.checkMarkTintList);
            }
            if (this.hasCheckMarkTintMode) {
                LayoutNodeWrapper$invalidateParentLayer$1.write(mutate, this.checkMarkTintMode);
            }
            // A replaced drawable starts without the view's state, so the current drawable state
            // is copied before it is set, keeping the checked or pressed look right.
            if (mutate.isStateful()) {
                mutate.setState(this.mView.getDrawableState());
            }
            this.mView.setCheckMarkDrawable(mutate);
        }
    }
    
    // Prefers the compat check mark drawable and falls back to the platform one when it can't be loaded.
    void RemoteActionCompatParcelizer(final AttributeSet attrs, final int defStyleAttr) {
        final Context context = this.mView.getContext();
        // Typed attributes must be recycled after use; the finally block does this even when a
        // drawable load throws.
        final MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.AudioAttributesCompatParcelizer attributes = new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.AudioAttributesCompatParcelizer(context, context.obtainStyledAttributes(attrs, MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onConfigurationChanged, defStyleAttr, 0));
        final CheckedTextView mView = this.mView;
        CompositionLocalsKt$LocalClipboardManager$1.RemoteActionCompatParcelizer(mView, mView.getContext(), MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onConfigurationChanged, attrs, attributes.IconCompatParcelizer, defStyleAttr, 0);
        try {
            boolean loaded = false;
            if (attributes.IconCompatParcelizer.hasValue(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onDestroy)) {
                final int resourceId = attributes.IconCompatParcelizer.getResourceId(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onDestroy, 0);
                if (resourceId != 0) {
                    try {
                        // A missing resource is caught only here, so the second attribute can
                        // serve as a fallback; a NotFoundException from the fallback load below is
                        // not caught and propagates after recycling.
                        this.mView.setCheckMarkDrawable(getSavedStateRegistry.write(this.mView.getContext(), resourceId));
                        loaded = true;
                    }
                    catch (Resources.NotFoundException ex) {
                        loaded = false;
                    }
                }
            }
            if (!loaded && attributes.IconCompatParcelizer.hasValue(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.getSupportActionBar)) {
                final int resourceId = attributes.IconCompatParcelizer.getResourceId(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.getSupportActionBar, 0);
                if (resourceId != 0) {
                    this.mView.setCheckMarkDrawable(getSavedStateRegistry.write(this.mView.getContext(), resourceId));
                }
            }
            if (attributes.IconCompatParcelizer.hasValue(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onMenuItemSelected)) {
                WindowRecomposer_androidKt$createLifecycleAwareViewTreeRecomposer$2.IconCompatParcelizer(this.mView, attributes.AudioAttributesCompatParcelizer(2));
            }
            if (attributes.IconCompatParcelizer.hasValue(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.onContentChanged)) {
                // The int is read with -1 as the fallback and converted with a null default before
                // being set on the view.
                WindowRecomposer_androidKt$createLifecycleAwareViewTreeRecomposer$2.AudioAttributesCompatParcelizer(this.mView, onPanelClosed.write(attributes.IconCompatParcelizer.getInt(3, -1), null));
            }
        }
        finally {
            attributes.IconCompatParcelizer.recycle();
        }
    }
    
    /**
     * Each setter stores its value, marks it as set and applies it at once, so calling both
     * setters reapplies the drawable twice.
     */
    void write(final ColorStateList checkMarkTintList) {
        this.checkMarkTintList = checkMarkTintList;
        this.hasCheckMarkTint = true;
        this.write();
    }
    
    void RemoteActionCompatParcelizer(final PorterDuff.Mode checkMarkTintMode) {
        this.checkMarkTintMode = checkMarkTintMode;
        this.hasCheckMarkTintMode = true;
        this.write();
    }
    
    // Skips every second call, so the call caused by applying the tint itself does not loop.
    void read() {
        // Trace: with skipNextApply false, call 1 sets it true and applies, call 2 only resets it,
        // and call 3 applies again.
        if (this.skipNextApply) {
            this.skipNextApply = false;
        }
        else {
            this.skipNextApply = true;
            this.write();
        }
    }
}
