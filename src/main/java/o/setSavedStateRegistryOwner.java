/*
 * Single-method interface whose getter returns an
 * AndroidView_androidKt$AndroidView$modifierWithSemantics$1.read.
 */
package o;

public interface setSavedStateRegistryOwner {

    AndroidView_androidKt$AndroidView$modifierWithSemantics$1.read getDefaultViewModelProviderFactory();
}
