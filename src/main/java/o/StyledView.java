/*
 * Both constructors run setup, which calls RemoteActionCompatParcelizer(1) and then chains
 * AudioAttributesCompatParcelizer with setStyle(2), show and setStyle(1), in that order.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public final class StyledView extends registerOnPreAttachListener {

    public StyledView() {
        setup();
    }

    public StyledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        this.RemoteActionCompatParcelizer(1);
        this.AudioAttributesCompatParcelizer(new setStyle(2))
                .AudioAttributesCompatParcelizer(new show())
                .AudioAttributesCompatParcelizer(new setStyle(1));
    }
}
