/*
 * A view that, when inflated from XML outside edit mode, reads its android:text attribute as a
 * resource id and sets the text that ye.a resolves for that id and this view. The constructor
 * without attributes skips this lookup entirely.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pspdfkit.internal.ye;

public class ImageProcessingException extends unregisterFragmentWithRoot
{

    private void setLocalizedTextFromAttributes(@androidx.annotation.NonNull Context context, @Nullable  AttributeSet attrs, @androidx.annotation.AttrRes int defStyleAttr )
    {
        // Without attributes there is nothing to read. In edit mode, such as a layout preview, the
        // lookup is also skipped.
        if ( attrs != null && !isInEditMode() )
        {
            // Only android:text is requested, and it is resolved through the theme so that
            // defStyleAttr styles apply. Index 0 below refers to it.
            TypedArray a =  context.getTheme().obtainStyledAttributes( attrs, new int[] { android.R.attr.text }, defStyleAttr, 0 );
            int textId = a.getResourceId(0, View.NO_ID );
            // View.NO_ID is -1, so an attribute that gives no resource id falls back to it and is
            // skipped.
            if ( textId >= 0 )
            {
                setText( ye.a( context, textId, this ) );
            }
            // The typed array is recycled whether or not text was set.
            a.recycle();
        }
    }

    public ImageProcessingException( @androidx.annotation.NonNull Context context )
    {
        super( context );
    }

    public ImageProcessingException(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs )
    {
        super( context, attrs );
        setLocalizedTextFromAttributes( context, attrs, 0 );
    }

    public ImageProcessingException(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, @androidx.annotation.AttrRes int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        setLocalizedTextFromAttributes( context, attrs, defStyleAttr );
    }
}
