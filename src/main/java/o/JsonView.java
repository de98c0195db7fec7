/*
 * Immutable description of an annotation border: a style, an effect, an effect intensity and an
 * optional dash pattern. The shorter constructors chain down to the four-argument one, filling in
 * no effect, a null dash array and an intensity taken from the effect. Validation and copying
 * happen only in that last constructor. equals and hashCode cover all four fields.
 */
package o;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class JsonView {
   public static final JsonView DEFAULT;
   public static final JsonView SOLID;
   public static final JsonView CLOUDY;
   public final BorderStyle borderStyle;
   public final BorderEffect borderEffect;
   public final float intensity;
   public final List<Integer> dashArray;

   public JsonView(BorderStyle borderStyle) {
      this(borderStyle, (List)null);
   }

   public JsonView(BorderStyle borderStyle, List<Integer> dashArray) {
      this(borderStyle, BorderEffect.NO_EFFECT, dashArray);
   }

   public JsonView(BorderStyle borderStyle, BorderEffect borderEffect, List<Integer> dashArray) {
      this(borderStyle, borderEffect, borderEffect == BorderEffect.CLOUDY?2.0F:0.0F, dashArray);
   }

   public JsonView(BorderStyle borderStyle, BorderEffect borderEffect, float intensity, List<Integer> dashArray) {
      // A DASHED style with a null or empty dash array is rejected before the null checks on style
      // and effect run.
      if(borderStyle == BorderStyle.DASHED && (dashArray == null || dashArray.isEmpty())) {
         throw new IllegalArgumentException("You need to specify non-empty dash array when using DASHED border style.");
      } else {
         ik.a(borderStyle, "borderStyle");
         ik.a(borderEffect, "borderEffect");
         this.borderStyle = borderStyle;
         this.borderEffect = borderEffect;
         this.intensity = intensity;
         // The list is copied, so later changes to the caller's list do not alter this view.
         this.dashArray = dashArray != null?new ArrayList<>(dashArray):null;
      }
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof JsonView)) {
         return false;
      } else {
         JsonView view = (JsonView)other;
         // Float.compare makes two NaN intensities count as equal, while 0.0 and -0.0 do not.
         return Float.compare(view.intensity, this.intensity) != 0?false:(this.borderStyle != view.borderStyle?false:(this.borderEffect != view.borderEffect?false:Objects.equals(this.dashArray, view.dashArray)));
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.borderStyle, this.borderEffect, Float.valueOf(this.intensity), this.dashArray});
   }

   static {
      DEFAULT = new JsonView(BorderStyle.NONE);
      SOLID = new JsonView(BorderStyle.SOLID);
      // CLOUDY goes through the three-argument constructor, so its intensity becomes 2.0, while
      // DEFAULT and SOLID get 0.0.
      CLOUDY = new JsonView(BorderStyle.SOLID, BorderEffect.CLOUDY, null);
   }
}
