/*
 * Singleton that builds one wrapper around the supplier isStateSaved$1.write when the object
 * initialises and returns that same instance to every caller.
 */
package o

public object onActivityCreated {

  private val AudioAttributesCompatParcelizer: `HoverableKt$hoverable$2$invoke$emitExit$1`<getViewLifecycleOwner> =
    `AndroidOverScrollKt$overScroll$1`(`isStateSaved$1`.write as () -> getViewLifecycleOwner)

  @JvmStatic
  public fun RemoteActionCompatParcelizer(): `HoverableKt$hoverable$2$invoke$emitExit$1`<getViewLifecycleOwner> {
    return AudioAttributesCompatParcelizer
  }
}
