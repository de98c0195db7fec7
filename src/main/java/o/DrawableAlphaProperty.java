/*
 * Animation Property for a drawable's alpha. From API 19 it reads the drawable's own alpha.
 * Earlier versions return the last value set through this property, or 255.
 */
package o;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property<Drawable, Integer> {
   public static final Property<Drawable, Integer> INSTANCE = new DrawableAlphaProperty();
   /**
    * Weak keys let drawables be collected while still present here.
    */
   private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

   private DrawableAlphaProperty() {
      super(Integer.class, "drawableAlphaCompat");
   }

   public final void set(Drawable drawable, Integer alpha) {
      if (Build.VERSION.SDK_INT < 19) {
         this.alphaMap.put(drawable, alpha);
      }

      drawable.setAlpha(alpha);
   }

   public final Integer get(Drawable drawable) {
      Integer alpha;
      if (Build.VERSION.SDK_INT >= 19) {
         alpha = drawable.getAlpha();
      } else if (this.alphaMap.containsKey(drawable)) {
         alpha = this.alphaMap.get(drawable);
      } else {
         // 255 (fully opaque) when no value was ever set through this property.
         alpha = 255;
      }

      return alpha;
   }
}
