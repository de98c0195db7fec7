/*
 * Holds one form choice as a pair of value and label strings, both copied from a NativeFormOption
 * when it is built. Equality and hashing use both strings, so two options match only when value
 * and label both match. toString builds a readable text form that shows the value and then the
 * label.
 */
package o;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.jni.NativeFormOption;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

public final class ImagePainterKt$updatePainter$1
{
    @NonNull
    private final String value;

    @NonNull
    public final String write;

    ImagePainterKt$updatePainter$1( @NonNull NativeFormOption nativeFormOption )
    {
        this.value = nativeFormOption.getValue();
        this.write = nativeFormOption.getLabel();
    }

    @Override
    public final boolean equals( @Nullable Object other )
    {
        if ( this == other )
        {
            return true;
        }
        if ( !( other instanceof ImagePainterKt$updatePainter$1 ) )
        {
            return false;
        }
        ImagePainterKt$updatePainter$1 option = (ImagePainterKt$updatePainter$1) other;
        if ( !this.value.equals( option.value ) || !this.write.equals( option.write ) )
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // The value hash times 31 plus the label hash. For example, a value hash of 2 and a label
        // hash of 5 give 67. Both fields feed the hash, which keeps it consistent with equals.
        return this.write.hashCode() + ( this.value.hashCode() * 31 );
    }

    @Override
    @NonNull
    public final String toString()
    {
        StringBuilder sb = va.a( v.a( "FormOption{value='" ), this.value, '\'', ", label='" );
        sb.append( this.write );
        sb.append( '\'' );
        sb.append( '}' );
        return sb.toString();
    }
}
