/*
 * Declares the queries over a document's form content. Two methods take a
 * DataSource.IconCompatParcelizer listener. Others list the fields or elements, find a field by
 * fully qualified name, find the element for an annotation, or report a boolean.
 */
package o;

import androidx.annotation.NonNull;

import java.util.List;

public interface ImagePainterKt$updatePainter$4
{
    void IconCompatParcelizer(  @NonNull DataSource.IconCompatParcelizer listener);

    void write(  @NonNull  DataSource.IconCompatParcelizer listener );

    @NonNull
    List<ImagePainterKt$updatePainter$3> RemoteActionCompatParcelizer();

    @NonNull
    containedTypeCount<ImagePainterKt$updatePainter$3> RemoteActionCompatParcelizer( @NonNull String fullyQualifiedName);

    @NonNull
    List<ImagePainterKt$updatePainter$2> IconCompatParcelizer();

    isFinal<List<ImagePainterKt$updatePainter$2>> write();

    @NonNull
    containedTypeCount<ImagePainterKt$updatePainter$2> RemoteActionCompatParcelizer( @NonNull onMoveFinished annotation);

    /**
     * Returns the element directly, unlike the overload that takes the same annotation and wraps
     * its result in containedTypeCount.
     */
    @NonNull
    ImagePainterKt$updatePainter$2 write( @NonNull onMoveFinished annotation);

    boolean AudioAttributesCompatParcelizer();
}
