package o;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

/** The raised card that wraps a block shown elevated (the *_elevated block layouts). */
public class ElevatedLayout extends CardView {
    public ElevatedLayout(Context context) {
        super(context);
    }

    public ElevatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
