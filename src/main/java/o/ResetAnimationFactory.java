/*
 * Builds a ResetAnimation from a context, a name string and an integer size, each taken from its
 * own provider.
 */
package o;

import android.content.Context;

public final class ResetAnimationFactory implements Factory<ResetAnimation> {
  private final Provider<Context> contextProvider;
  private final Provider<String> nameProvider;
  private final Provider<Integer> sizeProvider;

  public ResetAnimationFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> sizeProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.sizeProvider = sizeProvider;
  }

  public ResetAnimation get() {
    // Reads all three providers afresh on each call, in constructor order.
    return new ResetAnimation(this.contextProvider.get(), this.nameProvider.get(), this.sizeProvider.get());
  }
}
