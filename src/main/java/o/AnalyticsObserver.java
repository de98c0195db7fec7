package o;

import android.content.Context;

/**
 * Three boolean checks: by Context, by _startNumberLeadingZero options, and with no argument.
 */
public interface AnalyticsObserver {
    public boolean start(Context context);

    public boolean track(_startNumberLeadingZero options);

    public boolean stop();
}
