/*
 * Listener that forwards each value set on a nonDefaultValueNulls source to the target's setValue.
 */
package o;

public final class asPrimitive implements nonDefaultValueNulls.write {
   private fromBoolean target;

   public final void onValueSet(nonDefaultValueNulls source, int value) {
      this.target.setValue(value);
   }

   public asPrimitive(fromBoolean target) {
      this.target = target;
   }
}
