package o;

import android.content.Context;
import android.util.AttributeSet;

/** A person's picture in the person, message and mention rows; the row inflaters shape it as a {@link getWidth}. */
public class AvatarView extends getWidth {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
