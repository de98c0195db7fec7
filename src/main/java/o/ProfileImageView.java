package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The avatar of a profile row; the row inflater loads the picture into it. */
public class ProfileImageView extends ImageView {
    public ProfileImageView(Context context) {
        super(context);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
