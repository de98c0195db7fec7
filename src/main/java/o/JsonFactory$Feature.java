/*
 * Callback interfaces for text selection. One is asked before a selection change and told after
 * it; the other is told when the text selection mode is entered and left.
 */
package o;

import com.pspdfkit.datastructures.TextSelection;

public interface JsonFactory$Feature {
   interface write {
      boolean onBeforeTextSelectionChange(TextSelection textSelection, TextSelection newTextSelection);

      void onAfterTextSelectionChange(TextSelection textSelection, TextSelection newTextSelection);
   }

   interface AudioAttributesCompatParcelizer {
      void onEnterTextSelectionMode(requiresPropertyOrdering textSelectionMode);

      void onExitTextSelectionMode(requiresPropertyOrdering textSelectionMode);
   }
}
