/*
 * Assembles an AnimationBundle on demand from four injected providers: two supply ChangeAnimation
 * values for appear and disappear, one a RemoveAnimation and one a ResetAnimation.
 */
package o;

public final class AnimationBundleFactory implements Factory<AnimationBundle> {
  private final Provider<ChangeAnimation> appearChangeProvider;
  private final Provider<ChangeAnimation> disappearChangeProvider;
  private final Provider<RemoveAnimation> removeProvider;
  private final Provider<ResetAnimation> resetProvider;

  public AnimationBundleFactory(Provider<ChangeAnimation> appearChangeProvider, Provider<ChangeAnimation> disappearChangeProvider, Provider<RemoveAnimation> removeProvider, Provider<ResetAnimation> resetProvider) {
    this.appearChangeProvider = appearChangeProvider;
    this.disappearChangeProvider = disappearChangeProvider;
    this.removeProvider = removeProvider;
    this.resetProvider = resetProvider;
  }

  public AnimationBundle get() {
    // Each call asks every provider again, in constructor order, so whether bundles share
    // animation objects depends on what the providers return.
    return new AnimationBundle(this.appearChangeProvider.get(), this.disappearChangeProvider.get(), this.removeProvider.get(), this.resetProvider.get());
  }
}
