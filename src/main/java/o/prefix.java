/*
 * Contract for a view that can be shown or hidden, reports its height bounds, and binds to or
 * unbinds from a controller.
 */
package o;

import android.view.View;

public interface prefix {
    void bindController(JsonTypeInfo$As controller);

    int getPropertyInspectorMaxHeight();

    int getPropertyInspectorMinHeight();

    int getSuggestedHeight();

    View getView();

    boolean isViewStateRestorationEnabled();

    void onHidden();

    void onShown();

    void unbindController();
}
