/*
 * A CheckedTextView that paints its own check mark at the left instead of letting the base class
 * draw it, and animates the mark in when the view becomes checked. setChecked starts a 300 ms
 * CheckAnimation only on an unchecked-to-checked change. Each animation frame writes checkedOffset
 * and checkedScale back into the view and requests layout. onDraw then reads these two fields to
 * size the left padding and to place the drawable. setCheckMarkDrawable keeps its own reference so
 * onDraw can clear and restore the base class drawable around the super call.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckedTextView;

public class AnimatedCheckedTextView extends CheckedTextView {
    private float checkedOffset = 0.0f;
    private float checkedScale = 1.5f;

    final class CheckAnimation extends Animation {
        private AnimatedCheckedTextView owner;

        private CheckAnimation() {
            this.owner = AnimatedCheckedTextView.this;
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
            float scale = 1.0f;
            // In the first half of the animation the mark slides in from the left at scale 1. For
            // example, 0.25 gives offset -0.25, so the mark sits a quarter of its width left of
            // its final spot. In the second half the offset is 0 and scale grows to 2.0 at time
            // 1.0, for example 0.75 gives 1.5.
            float offset = interpolatedTime - 0.5f;
            if (!(interpolatedTime <= 0.5f)) {
                scale = 1.0f + offset * 2.0f;
                offset = 0.0f;
            }
            this.owner.checkedOffset = offset;
            this.owner.checkedScale = scale;
            // The fields only matter at the next draw, so the change has to be pushed through a
            // relayout and redraw.
            this.owner.requestLayout();
        }

        @Override
        public final boolean willChangeTransformationMatrix() {
            return false;
        }

        @Override
        public final boolean willChangeBounds() {
            return false;
        }
    }

    public AnimatedCheckedTextView(Context context) {
        super(context);
    }

    public AnimatedCheckedTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AnimatedCheckedTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    private Drawable checkMarkDrawable;

    @Override
    public void setCheckMarkDrawable(Drawable d) {
        super.setCheckMarkDrawable(d);
        this.checkMarkDrawable = d;
    }

    @Override
    public void setChecked(boolean chk) {
        boolean wasChecked = isChecked();
        super.setChecked(chk);
        if (isChecked() && !wasChecked) {
            Animation a = new CheckAnimation();
            a.setDuration(300L);
            startAnimation(a);
        }
    }

    // Draws the check mark itself on the left, shifted and scaled by the check animation.
    @Override
    protected void onDraw(Canvas canvas) {
        int i;
        Drawable checkMarkDrawable = this.checkMarkDrawable;
        float f = getResources().getDisplayMetrics().density;
        // Width 0 when unchecked or without a drawable, so no space is reserved for a mark.
        if (checkMarkDrawable == null || !isChecked()) {
            i = 0;
        } else {
            i = (int) (14.0f * f);
        }
        int i2 = (int) (12.0f * f);
        int i3 = (int) (22.0f * f);
        // This goes through the override, so the field is cleared too. That is why the drawable
        // was copied to a local first and is restored below; without clearing it, super.onDraw
        // would also draw the mark.
        setCheckMarkDrawable(null);
        // With density 2 the mark width is 28 and the side padding 44, so at scale 2.0 the text
        // starts at 44 + 28*2 = 100.
        setPadding((int) (((float) i3) + (((float) i) * this.checkedScale)), i2, i3, i2);
        super.onDraw(canvas);
        // Left edge of the mark: 44 + (-0.5*28) = 30 at the start of the animation, 44 from
        // mid-way on.
        int i4 = (int) (((float) i3) + (this.checkedOffset * ((float) i)));
        setPadding(i4, i2, i3, i2);
        setCheckMarkDrawable(checkMarkDrawable);
        if (checkMarkDrawable != null) {
            int height;
            // 112 masks the vertical gravity bits; 80 is bottom and 16 is center-vertical, and
            // anything else pins the mark to the top.
            switch (getGravity() & 112) {
                case 80:
                    height = getHeight() - i;
                    break;
                case 16:
                    height = (getHeight() - i) / 2;
                    break;
                default:
                    height = 0;
                    break;
            }
            // Adding the scroll offset keeps the mark fixed relative to the view when the canvas
            // is scrolled.
            int scrollX = getScrollX() + i4;
            checkMarkDrawable.setBounds(scrollX, height, scrollX + i, i + height);
            checkMarkDrawable.draw(canvas);
        }
        // Leaves symmetric padding in place between frames, so measuring sees no
        // animation-dependent inset.
        setPadding(i3, i2, i3, i2);
    }
}
