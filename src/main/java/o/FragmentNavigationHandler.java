package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.PdfFragment;

/**
 * Handler for document navigation on actions and annotation selection, executed on a {@link PdfFragment}.
 */
public final class FragmentNavigationHandler implements ActionListener, AnnotationSelectListener {

  private final PdfFragment fragment;

  /**
   * @param fragment The fragment we use to navigate inside the document.
   */
  public FragmentNavigationHandler(PdfFragment fragment) {
    ik.a(fragment, "fragment");
    this.fragment = fragment;
  }

  @Override
  public final void onAction(ActionEvent event) {
    PdfAction action = event.action;
    // Events without an action are ignored.
    if (action != null) {
      fragment.executeAction(action);
    }
  }

  @Override
  public final void onAnnotationSelected(AnnotationItem viewItem) {
    // Property 1 holds the page index of the annotation.
    int pageIndex = viewItem.properties.a(1, Integer.MIN_VALUE).intValue();
    // Integer.MIN_VALUE is the fallback when property 1 is absent, so a missing or negative index
    // skips navigation.
    if (pageIndex < 0) {
      return;
    }

    fragment.beginNavigation();
    // The page is set before the annotation is selected, and both calls sit between
    // beginNavigation and endNavigation.
    fragment.setPageIndex(pageIndex, false);
    fragment.setSelectedAnnotation(viewItem);
    fragment.endNavigation();
  }

}
