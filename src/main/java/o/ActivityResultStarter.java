package o;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Generic over the input type that launch receives together with a request.
 */
public abstract class ActivityResultStarter<I> {
    public abstract void launch(I input, ActivityOptionsCompat request);

    public abstract void read();
}
