package o;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.VolatileSizeArrayList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * U is bound to the subclass's own type.
 */
public abstract class getClassAnnotations<T, U extends getClassAnnotations<T, U>> implements Disposable {
    // Received values.
    public final List<T> AudioAttributesCompatParcelizer;
    // Received errors.
    public final List<Throwable> read;
    // Released once the observed source terminates.
    public final CountDownLatch RemoteActionCompatParcelizer;
    public long IconCompatParcelizer;
    public boolean write;
    
    public getClassAnnotations() {
        super();
        this.AudioAttributesCompatParcelizer = new VolatileSizeArrayList<>();
        this.read = new VolatileSizeArrayList<>();
        // A count of one, so a single countDown releases every waiter.
        this.RemoteActionCompatParcelizer = new CountDownLatch(1);
    }
}
