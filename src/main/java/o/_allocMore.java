package o;

import io.reactivex.disposables.Disposable;

/**
 * Single-method callback handed an Disposable value through read.
 */
public interface _allocMore {
  public void read(Disposable r);
}
