package o;

/**
 * Generic over the input type that IconCompatParcelizer receives together with a request.
 */
public abstract class RatingCompat<I> {
    public abstract void IconCompatParcelizer(I input, MeasuringIntrinsics$IntrinsicWidthHeight request);

    public abstract void read();
}
