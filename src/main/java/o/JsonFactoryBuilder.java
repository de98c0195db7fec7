/*
 * Registration of listeners for page selection changes in document editing mode, plus callbacks
 * for entering and leaving that mode. Each callback receives the mode object.
 */
package o;

public interface JsonFactoryBuilder {
   void addOnDocumentEditingPageSelectionChangeListener(RemoteActionCompatParcelizer pageSelectionListener);

   void removeOnDocumentEditingPageSelectionChangeListener(RemoteActionCompatParcelizer pageSelectionListener);

   interface IconCompatParcelizer {
      void onEnterDocumentEditingMode(rebuild documentEditingMode);

      void onExitDocumentEditingMode(rebuild documentEditingMode);
   }

   interface RemoteActionCompatParcelizer {
      void onDocumentEditingPageSelectionChanged(rebuild documentEditingMode);
   }
}
