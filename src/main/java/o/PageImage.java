/*
 * An image view that adds nothing to AppCompatImageView; both constructors only pass their
 * arguments up.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** The image of a carousel page. */
public class PageImage extends AppCompatImageView {
    public PageImage(Context context) {
        super(context);
    }

    public PageImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
