/*
 * Holds either an annotation or a form element, never both, since each constructor sets one final
 * field and leaves the other null. Each constructor first passes its argument to ik.a along with
 * the field's name. Equality and hashing use both fields through null-tolerant Objects helpers, so
 * two instances match only when they wrap equal objects of the same kind.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.Objects;

public final class RoomDatabase$JournalMode
{
    public final isScrap annotation;
    public final ImagePainterKt$updatePainter$2 formElement;
    
    public RoomDatabase$JournalMode(final isScrap isScrap) {
        ik.a(isScrap, "annotation");
        this.annotation = isScrap;
        this.formElement = null;
    }
    
    public RoomDatabase$JournalMode(final ImagePainterKt$updatePainter$2 imagePainterKt$updatePainter$2) {
        ik.a(imagePainterKt$updatePainter$2, "formElement");
        this.formElement = imagePainterKt$updatePainter$2;
        this.annotation = null;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof RoomDatabase$JournalMode && Objects.equals(this.annotation, ((RoomDatabase$JournalMode)o).annotation) && Objects.equals(this.formElement, ((RoomDatabase$JournalMode)o).formElement));
    }
    
    @Override
    public final int hashCode() {
        return Objects.hash(this.annotation, this.formElement);
    }
}
