package o;

import android.content.Context;

/**
 * Three boolean checks: by Context, by AnalyticsEvent options, and with no argument.
 */
public interface AnalyticsObserver {
    public boolean start(Context context);

    public boolean track(AnalyticsEvent options);

    public boolean stop();
}
