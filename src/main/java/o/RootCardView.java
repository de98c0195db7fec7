package o;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

/** The card a card block is drawn in (block_card layouts). */
public class RootCardView extends CardView {
    public RootCardView(Context context) {
        super(context);
    }

    public RootCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
