/*
 * Orders fillRemainingScrollValues.AudioAttributesCompatParcelizer items by the natural order of
 * their IconCompatParcelizer() values. The private constructor leaves write as the only instance.
 * Arguments of any other type fail the cast with ClassCastException.
 */
package o;

import java.util.Comparator;

public final class addOnChildAttachStateChangeListener implements Comparator {
   public static final addOnChildAttachStateChangeListener write = new addOnChildAttachStateChangeListener();

   public final int compare(Object first, Object second) {
      fillRemainingScrollValues.AudioAttributesCompatParcelizer left = (fillRemainingScrollValues.AudioAttributesCompatParcelizer) first;
      fillRemainingScrollValues.AudioAttributesCompatParcelizer right = (fillRemainingScrollValues.AudioAttributesCompatParcelizer) second;
      return left.IconCompatParcelizer().compareTo(right.IconCompatParcelizer());
   }

   private addOnChildAttachStateChangeListener() {
   }
}
