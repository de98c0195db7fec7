/*
 * Drives the captions shown under a TextInputLayout and a row of indicator views attached to it.
 * Two int fields hold the caption state on screen and the one pending, using 0, 1 and 2. write()
 * picks the next state, and the three-argument IconCompatParcelizer switches between states,
 * either at once or through an AnimatorSet that fades out the old view and fades and slides in the
 * new one. After each real switch the owning layout is notified through three calls. The indicator
 * row is built on the first add, padded from the edit text or from large-font dimensions, and
 * hidden once adds and removals balance.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class fixLayoutStartGap {

    /**
     * Milliseconds for every alpha animator built in addAnimators, for fading in and fading out
     * alike.
     */
    private static final int ANIMATION_FADE_DURATION = 167;
    /**
     * Milliseconds for the slide, which only the caption being shown receives.
     */
    private static final int ANIMATION_MOVE_DURATION = 217;

    public final Context read;
    /**
     * Owning layout: parent of the indicator row, source of the edit text used for padding, and
     * notified after each switch.
     */
    public final TextInputLayout ParcelableVolumeInfo;

    /**
     * Null until the first indicator is added, so padding updates and removals do nothing before
     * then.
     */
    private LinearLayout indicatorArea;
    /**
     * Indicators added minus indicators removed; a removal that brings it to 0 sets the row GONE.
     */
    private int visibleChildCount;
    /**
     * Zero-width, weight-1 child of the row holding indicators for slots 0 and 1, so it takes the
     * width the other indicators leave.
     */
    private FrameLayout indicatorFrame;

    // Error caption: enabled flag, text and view.
    public boolean IconCompatParcelizer;
    /**
     * write() sets this to null, and read() is true only while it is non-empty.
     */
    public CharSequence AudioAttributesImplBaseParcelizer;
    public TextView MediaBrowserCompat$ItemReceiver;

    // Helper text caption: enabled flag, text and view.
    public boolean RatingCompat;
    public CharSequence MediaMetadataCompat;
    public TextView MediaBrowserCompat$SearchResultReceiver;

    public int AudioAttributesImplApi26Parcelizer;
    public ColorStateList AudioAttributesImplApi21Parcelizer;
    public int MediaDescriptionCompat;
    public ColorStateList MediaBrowserCompat$MediaItem;
    public CharSequence MediaBrowserCompat$CustomActionResultReceiver;
    public Typeface MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;

    // Caption currently shown (0 = none, 1 = error, 2 = helper text).
    public int write;
    // Caption to be shown next, same values as above.
    public int AudioAttributesCompatParcelizer;
    /**
     * Set before an animated switch starts and set back to null in its end callback; write()
     * cancels it.
     */
    public Animator RemoteActionCompatParcelizer;
    /**
     * Pixel offset from a dimension resource; a caption being shown starts this far above its
     * resting place and slides down to 0.
     */
    private final float captionTranslationY;

    public fixLayoutStartGap(TextInputLayout inputLayout) {
        read = inputLayout.getContext();
        this.ParcelableVolumeInfo = inputLayout;
        captionTranslationY = read.getResources().getDimensionPixelSize(2131165363);
    }

    public final void write() {
        AudioAttributesImplBaseParcelizer = null;
        // Cancelling first matters: cancelling an AnimatorSet also fires onAnimationEnd, which
        // sets write to the pending target, so the check below sees where the cancelled switch was
        // heading.
        Animator animator = RemoteActionCompatParcelizer;
        if (animator != null) {
            animator.cancel();
        }

        // Only from state 1 is the next state recomputed. Example: helper flag true and text
        // "Hint" give 2; a false flag or empty text gives 0.
        if (write == 1) {
            if (RatingCompat && !TextUtils.isEmpty(MediaMetadataCompat)) {
                AudioAttributesCompatParcelizer = 2;
            } else {
                AudioAttributesCompatParcelizer = 0;
            }
        }

        // Passing null as the text makes the animate flag true whenever the view still shows text,
        // provided the layout checks pass.
        IconCompatParcelizer(write, AudioAttributesCompatParcelizer, IconCompatParcelizer(MediaBrowserCompat$ItemReceiver, null));
    }

    /**
     * True only when the external layout check passes, the layout is enabled, and the pending and
     * shown states differ, the view is null, or its text differs. Example: equal states, view text
     * "x", captionText null give true.
     */
    public final boolean IconCompatParcelizer(TextView captionView, CharSequence captionText) {
        return CompositionLocalsKt$LocalClipboardManager$1.getViewModelStore(ParcelableVolumeInfo)
                && ParcelableVolumeInfo.isEnabled()
                && (AudioAttributesCompatParcelizer != write
                || captionView == null
                || !TextUtils.equals(captionView.getText(), captionText));
    }

    public final void IconCompatParcelizer(final int oldState, final int newState, boolean animate) {
        // Equal states also skip the three layout calls at the end.
        if (oldState == newState) {
            return;
        }

        if (animate) {
            AnimatorSet set = new AnimatorSet();
            this.RemoteActionCompatParcelizer = set;
            ArrayList<Animator> animates = new ArrayList<>();
            // Animators are added only for a caption whose flag is set, whose view exists and
            // whose slot is the old or new state; others change visibility without fading.
            addAnimators(animates, RatingCompat, MediaBrowserCompat$SearchResultReceiver, 2, oldState, newState);
            addAnimators(animates, IconCompatParcelizer, MediaBrowserCompat$ItemReceiver, 1, oldState, newState);
            getDropDownHorizontalOffset.write(set, animates);
            final TextView oldError;

            // State 0 or any other value maps to null, which the listener skips.
            if (oldState == 1) {
                oldError = MediaBrowserCompat$ItemReceiver;
            } else if (oldState == 2) {
                oldError = MediaBrowserCompat$SearchResultReceiver;
            } else {
                oldError = null;
            }

            final TextView newError;

            if (newState == 1) {
                newError = MediaBrowserCompat$ItemReceiver;
            } else if (newState == 2) {
                newError = MediaBrowserCompat$SearchResultReceiver;
            } else {
                newError = null;
            }

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationStart(Animator animator) {
                    if (newError != null) {
                        newError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    // Here the shown state changes only at the end, so during the animation write
                    // still holds the old state.
                    write = newState;
                    RemoteActionCompatParcelizer = null;
                    if (oldError != null) {
                        // INVISIBLE keeps the layout space. Only the state-1 view has its text
                        // cleared.
                        oldError.setVisibility(View.INVISIBLE);
                        if (oldState == 1 && MediaBrowserCompat$ItemReceiver != null) {
                            MediaBrowserCompat$ItemReceiver.setText(null);
                        }
                    }
                    if (newError != null) {
                        // Even after a cancel, the incoming caption ends fully opaque at rest.
                        newError.setTranslationY(0.0F);
                        newError.setAlpha(1.0F);
                    }
                }
            });
            set.start();
        } else if (oldState != newState) {
            if (newState != 0) {
                final TextView newError;

                if (newState == 1) {
                    newError = MediaBrowserCompat$ItemReceiver;
                } else if (newState == 2) {
                    newError = MediaBrowserCompat$SearchResultReceiver;
                } else {
                    newError = null;
                }

                if (newError != null) {
                    newError.setVisibility(View.VISIBLE);
                    newError.setAlpha(1.0F);
                }
            }

            if (oldState != 0) {
                final TextView oldError;

                if (oldState == 1) {
                    oldError = MediaBrowserCompat$ItemReceiver;
                } else if (oldState == 2) {
                    oldError = MediaBrowserCompat$SearchResultReceiver;
                } else {
                    oldError = null;
                }

                if (oldError != null) {
                    oldError.setVisibility(View.INVISIBLE);
                    if (oldState == 1) {
                        oldError.setText(null);
                    }
                }
            }

            // Unlike the animated path, the shown state is updated at once.
            write = newState;
        }

        ParcelableVolumeInfo.read();
        ParcelableVolumeInfo.IconCompatParcelizer(animate, false);
        ParcelableVolumeInfo.AudioAttributesCompatParcelizer();
    }

    /**
     * Example, switch from 1 to 2: the state-2 view fades to 1 over 167 ms and slides from minus
     * the offset to 0 over 217 ms; the state-1 view only fades to 0. The one-value alpha animators
     * start from the current alpha.
     */
    private void addAnimators(List<Animator> animates, boolean enabled, TextView captionView, int captionViewState, int oldState, int newState) {
        if (captionView != null && enabled && (captionViewState == newState || captionViewState == oldState)) {
            boolean show = newState == captionViewState;
            float targetAlpha = show ? 1.0F : 0.0F;
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, new float[]{targetAlpha});
            alphaAnimator.setDuration(ANIMATION_FADE_DURATION);
            alphaAnimator.setInterpolator(setTitleOptional.AudioAttributesImplApi26Parcelizer);
            animates.add(alphaAnimator);

            if (show) {
                ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, new float[]{-captionTranslationY, 0.0F});
                translationYAnimator.setDuration(ANIMATION_MOVE_DURATION);
                translationYAnimator.setInterpolator(setTitleOptional.MediaBrowserCompat$CustomActionResultReceiver);
                animates.add(translationYAnimator);
            }
        }
    }

    /**
     * At a font scale of 1.3 or more, start, end and top padding come from dimension resources;
     * otherwise start and end come from the edit text and top from the default dimension. The
     * final argument is 0.
     */
    public final void RemoteActionCompatParcelizer() {
        if (indicatorArea != null && ParcelableVolumeInfo.AudioAttributesImplApi26Parcelizer != null) {
            EditText inputField = ParcelableVolumeInfo.AudioAttributesImplApi26Parcelizer;
            boolean isLargeFont = read.getResources().getConfiguration().fontScale >= 1.3F;
            LinearLayout area = indicatorArea;

            int paddingStart;
            if (isLargeFont) {
                paddingStart = read.getResources().getDimensionPixelSize(2131165461);
            } else {
                paddingStart = CompositionLocalsKt$LocalClipboardManager$1.MediaSessionCompat$QueueItem(inputField);
            }

            int defaultPaddingTop = read.getResources().getDimensionPixelSize(2131165460);
            int paddingTop;
            if (isLargeFont) {
                paddingTop = read.getResources().getDimensionPixelSize(2131165462);
            } else {
                paddingTop = defaultPaddingTop;
            }

            int paddingEnd;
            if (isLargeFont) {
                paddingEnd = read.getResources().getDimensionPixelSize(2131165461);
            } else {
                paddingEnd = CompositionLocalsKt$LocalClipboardManager$1.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(inputField);
            }

            CompositionLocalsKt$LocalClipboardManager$1.read(area, paddingStart, paddingTop, paddingEnd, 0);
        }
    }

    /**
     * Slots 0 and 1 go into the frame; any other slot is appended to the row after the frame at
     * wrap-content size. Each call shows the row and raises the count.
     */
    public final void AudioAttributesCompatParcelizer(TextView indicator, int index) {
        // Row and frame are created together; the row is added at MATCH_PARENT width and
        // WRAP_CONTENT height.
        if (indicatorArea == null && indicatorFrame == null) {
            indicatorArea = new LinearLayout(read);
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            ParcelableVolumeInfo.addView(indicatorArea, -1, -2);
            indicatorFrame = new FrameLayout(read);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            indicatorArea.addView(indicatorFrame, frameParams);
            if (ParcelableVolumeInfo.AudioAttributesImplApi26Parcelizer != null) {
                RemoteActionCompatParcelizer();
            }
        }

        if (index != 0 && index != 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            indicatorArea.addView(indicator, params);
        } else {
            indicatorFrame.setVisibility(View.VISIBLE);
            indicatorFrame.addView(indicator);
        }

        indicatorArea.setVisibility(View.VISIBLE);
        ++visibleChildCount;
    }

    /**
     * Removes from the container that slot used when added; the frame's visibility is left as it
     * is.
     */
    public final void IconCompatParcelizer(TextView indicator, int index) {
        if (indicatorArea != null) {
            ViewGroup indicatorFrameSafe;
            if (index != 0 && index != 1) {
                indicatorFrameSafe = null;
            } else {
                indicatorFrameSafe = indicatorFrame;
            }

            if (indicatorFrameSafe != null) {
                indicatorFrameSafe.removeView(indicator);
            } else {
                indicatorArea.removeView(indicator);
            }
            --visibleChildCount;
            indicatorFrameSafe = indicatorArea;
            if (visibleChildCount == 0) {
                indicatorFrameSafe.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Directly after write() this is false, because write() clears the state-1 text.
     */
    public final boolean read() {
        return AudioAttributesCompatParcelizer == 1 && MediaBrowserCompat$ItemReceiver != null && !TextUtils.isEmpty(AudioAttributesImplBaseParcelizer);
    }

}
