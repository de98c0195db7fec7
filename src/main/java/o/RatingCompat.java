package o;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Generic over the input type that IconCompatParcelizer receives together with a request.
 */
public abstract class RatingCompat<I> {
    public abstract void IconCompatParcelizer(I input, ActivityOptionsCompat request);

    public abstract void read();
}
