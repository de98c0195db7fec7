/*
 * Models a form element that ties a widget annotation to the field that owns it. Both name methods
 * first check that the owning field's element list holds this element. Only then do they ask the
 * owner's native form field for the name mapped to the annotation's widget id. Equality and
 * hashing combine the annotation with the owning field, and each subclass reports its own
 * FormType.
 */
package o;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeFormField;

public abstract class ImagePainterKt$updatePainter$2
{
    /**
     * This is the wrapped widget annotation. Its IconCompatParcelizer member supplies the widget
     * id that both name lookups pass to the native field.
     */
    @NonNull
    public final onMoveFinished AudioAttributesCompatParcelizer;
    /**
     * This is the owning field. Its element list decides whether this element counts as attached,
     * and its native form field answers the name queries.
     */
    @NonNull
    public final ImagePainterKt$updatePainter$3 RemoteActionCompatParcelizer;

    public ImagePainterKt$updatePainter$2 read;
    public ImagePainterKt$updatePainter$2 write;

    ImagePainterKt$updatePainter$2( @NonNull ImagePainterKt$updatePainter$3 owner, @NonNull onMoveFinished formElement )
    {
        this.RemoteActionCompatParcelizer = owner;
        this.AudioAttributesCompatParcelizer = formElement;
    }

    @NonNull
    public final String AudioAttributesImplApi26Parcelizer()
    {
        ImagePainterKt$updatePainter$3 widget = this.RemoteActionCompatParcelizer;
        ImagePainterKt$updatePainter$2 element = this;
        ik.a( element, "formElement" );
        // Only elements attached to their owning field have a widget-specific name.
        if ( widget.write().contains( element ) )
        {
            NativeFormField nativeFormField =  widget.MediaBrowserCompat$ItemReceiver.getNativeFormField();
            // The result of a(0, Integer.MIN_VALUE) is unboxed as the annotation widget id. The
            // native field maps that id to this widget's partial name.
            int annotationWidgetId = (element.AudioAttributesCompatParcelizer.IconCompatParcelizer.a( 0,   Integer.MIN_VALUE ) ).intValue();
            return nativeFormField.getNameForAnnotationWidgetId( annotationWidgetId );
        }
        // A detached element, including one whose owner has no element list yet, yields the empty
        // string instead of throwing.
        return "";
    }

    /**
     * Runs the same attachment check and widget id lookup as the partial name method, but returns
     * the widget's fully qualified name from the native field.
     */
    @NonNull
    public final String MediaBrowserCompat$ItemReceiver()
    {
        ImagePainterKt$updatePainter$3 widget = this.RemoteActionCompatParcelizer;
        ImagePainterKt$updatePainter$2 element = this;

        ik.a( element, "formElement" );
        if ( widget.write().contains( element ) )
        {
            NativeFormField nativeFormField = widget.MediaBrowserCompat$ItemReceiver.getNativeFormField();
            int annotationWidgetId = ( element.AudioAttributesCompatParcelizer.IconCompatParcelizer.a( 0, Integer.MIN_VALUE ) ).intValue();
            return nativeFormField.getFQNForAnnotationWidgetId( annotationWidgetId );
        }
        return "";
    }

    @Override
    public boolean equals( @Nullable Object other )
    {
        if ( this == other )
        {
            return true;
        }
        if ( !( other instanceof ImagePainterKt$updatePainter$2 ) )
        {
            return false;
        }
        ImagePainterKt$updatePainter$2 element = (ImagePainterKt$updatePainter$2) other;
        // Two elements are equal only when both their annotations and their owning fields are
        // equal. The owning fields in turn compare by index and fully qualified name.
        if ( !this.AudioAttributesCompatParcelizer.equals( element.AudioAttributesCompatParcelizer ) || !this.RemoteActionCompatParcelizer.equals( element.RemoteActionCompatParcelizer ) )
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // The annotation hash times 31 plus the owner hash, mirroring the two members that equals
        // compares.
        return this.RemoteActionCompatParcelizer.hashCode() + ( this.AudioAttributesCompatParcelizer.hashCode() * 31 );
    }

    @NonNull
    public abstract FormType RemoteActionCompatParcelizer();

    @NonNull
    public ImagePainterKt$updatePainter$3 read()
    {
        return this.RemoteActionCompatParcelizer;
    }
}
