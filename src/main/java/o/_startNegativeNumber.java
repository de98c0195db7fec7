/*
 * Builds an analytics event, passing an empty string to the superclass, whose NavProperty carries
 * a decoded string and the current network connection mode. The constructor fills the properties
 * at once, so each new instance has them set before any caller gets it. A private decode routine
 * turns a char array into a string by shifting, rotating and optionally reversing.
 */
package o;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.prirero.android.utils.analytics.properties.NavProperty;

public final class _startNegativeNumber extends PendingTimedEvent {
    private static int counter = 1;
    private static int remainder;
    private static int offset = 174;

    public _startNegativeNumber() {
        super("");
        applyProperty();
    }

    /**
     * Both NavProperty fields are set before the object is handed to setProperties; the decoded
     * value is interned so equal strings share one instance.
     */
    private void applyProperty() {
        NavProperty navProperty = new NavProperty();
        navProperty.AudioAttributesImplApi21Parcelizer = decode(new char[]{}, false, ExpandableListView.getPackedPositionGroup(0L) + 279, 7 - ImageFormat.getBitsPerPixel(0), TextUtils.indexOf("", "") + 2).intern();
        initConnectionMode(navProperty);
        super.setProperties(navProperty);
        int i = counter + 25;
        remainder = i % 128;
        if (i % 2 != 0) {
            ((_startNegativeNumber) null).superHashCode();
        }
    }

    /**
     * The mode comes from NavProperty.ConnectionModeType.read applied to
     * ConnectivityChangedReceiver.isNetworkConnected(), so it reflects connectivity at the moment
     * the event is constructed.
     */
    private static void initConnectionMode(NavProperty navProperty) {
        int i = counter + 27;
        remainder = i % 128;
        int i2 = i % 2;
        navProperty.read = NavProperty.ConnectionModeType.read(ConnectivityChangedReceiver.isNetworkConnected());
        int i3 = remainder + 123;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Shifts each char, rotates the result by the given amount and optionally reverses it.
    private static String decode(char[] cArr, boolean z, int i, int i2, int i3) {
        String str;
        // The loop index and current char live in static fields of getPaddingTop, so the lock on
        // its shared object keeps concurrent calls from overwriting each other's progress.
        synchronized (getPaddingTop.AudioAttributesCompatParcelizer) {
            char[] cArr2 = new char[i2];
            getPaddingTop.IconCompatParcelizer = 0;
            while (getPaddingTop.IconCompatParcelizer < i2) {
                getPaddingTop.read = cArr[getPaddingTop.IconCompatParcelizer];
                // Each output char is the input plus i minus offset, wrapped to 16 bits by the
                // char cast; for example input 65 with i 200 and offset 174 gives 91.
                cArr2[getPaddingTop.IconCompatParcelizer] = (char) (getPaddingTop.read + i);
                cArr2[getPaddingTop.IconCompatParcelizer] -= offset;
                getPaddingTop.IconCompatParcelizer++;
            }
            // A positive i3 moves the first i3 chars to the end, so abcde with i3 of 2 becomes
            // cdeab; i3 must not exceed i2.
            if (i3 > 0) {
                getPaddingTop.write = i3;
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr2, 0, cArr3, 0, i2);
                System.arraycopy(cArr3, 0, cArr2, i2 - getPaddingTop.write, getPaddingTop.write);
                System.arraycopy(cArr3, getPaddingTop.write, cArr2, 0, i2 - getPaddingTop.write);
            }
            // Reversal runs after rotation, so cdeab becomes baedc.
            if (z) {
                char[] cArr4 = new char[i2];
                getPaddingTop.IconCompatParcelizer = 0;
                while (getPaddingTop.IconCompatParcelizer < i2) {
                    cArr4[getPaddingTop.IconCompatParcelizer] = cArr2[i2 - getPaddingTop.IconCompatParcelizer - 1];
                    getPaddingTop.IconCompatParcelizer++;
                }
                cArr2 = cArr4;
            }
            str = new String(cArr2);
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
