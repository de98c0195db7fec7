/*
 * Wraps one native form field at a given index and exposes it through an fd adapter. The adapter
 * returns the native field and creates the native form control on first request. It also caches
 * the general, text and choice flag sets, and its setters update the cached set in place and write
 * to the native field only when the new set differs from it. The constructor copies the type,
 * name, fully qualified name and alternate name once. The element list may be null, so reading it
 * through write() gives an empty list instead. Identity rests on the index together with the fully
 * qualified name.
 */
package o;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.fd;
import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormFlags;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class ImagePainterKt$updatePainter$3
{
    /**
     * The index is combined with the fully qualified name in equals and hashCode.
     */
    private final int index;

    private final NativeFormField nativeFormField;

    /**
     * The control is created lazily and guarded by the outer instance's lock. The flag methods
     * lock the fd object instead, so they don't share this monitor.
     */
    private NativeFormControl nativeFormControl;

    /**
     * These caches stay null until the matching getter first reads the native field. After that
     * the setters only change their contents.
     */
    private EnumSet<NativeFormFlags> flags;
    private EnumSet<NativeFormTextFlags> textFlags;
    private EnumSet<NativeFormChoiceFlags> choiceFlags;

    public final fd MediaBrowserCompat$ItemReceiver;

    @NonNull
    public final FormType IconCompatParcelizer;

    @Nullable
    public final String write;
    @NonNull
    public final String AudioAttributesCompatParcelizer;
    @Nullable
    public final String read;

    /**
     * This list may be null. Read it through write() to get an empty list, or through
     * RemoteActionCompatParcelizer() to get the first element.
     */
    @Nullable
    List<? extends ImagePainterKt$updatePainter$2> RemoteActionCompatParcelizer;

    ImagePainterKt$updatePainter$3(int index, @NonNull NativeFormField form )
    {
        // The adapter reads the outer fields only when one of its methods is called. Building it
        // before nativeFormField is assigned below therefore leaves no null captured.
        MediaBrowserCompat$ItemReceiver = new fd()
        {
            @Override
            @NonNull
            public final NativeFormField getNativeFormField()
            {
                return nativeFormField;
            }

            @Override
            @NonNull
            public final NativeFormControl getNativeFormControl()
            {
                synchronized ( ImagePainterKt$updatePainter$3.this )
                {
                    if ( nativeFormControl == null )
                    {
                        nativeFormControl = NativeFormControl.create( nativeFormField );
                    }
                    return nativeFormControl;
                }
            }

            @Override
            @NonNull
            public final EnumSet<NativeFormFlags> getFlags()
            {
                synchronized ( this )
                {
                    if ( flags == null )
                    {
                        flags = getNativeFormField().getFlags();
                    }
                    return flags;
                }
            }

            @Override
            public final void setFlags( @NonNull EnumSet<NativeFormFlags> flags )
            {
                synchronized ( this )
                {
                    // getFlags loads the cache first if needed, so currentFlags is never null
                    // here.
                    EnumSet<NativeFormFlags> currentFlags = getFlags();
                    // Flags equal to the native field's skip the native write. The cached set is
                    // changed in place, so callers holding the set returned earlier see the new values.
                    boolean changed = !flags.equals( getNativeFormField().getFlags() );
                    // When the caller passes back the cached set itself, clearing it would empty
                    // both sets. The identity check skips the copy in that case.
                    if ( currentFlags != flags )
                    {
                        currentFlags.clear();
                        currentFlags.addAll( flags );
                    }
                    if ( changed )
                    {
                        getNativeFormField().setFlags( flags );
                    }
                }
            }

            @Override
            @NonNull
            public final EnumSet<NativeFormTextFlags> getTextFlags()
            {
                synchronized ( this )
                {
                    if ( textFlags == null )
                    {
                        textFlags = getNativeFormField().getTextFlags();
                    }
                    return textFlags;
                }
            }

            @Override
            public final void setTextFlags( @NonNull EnumSet<NativeFormTextFlags> newFlags )
            {
                synchronized ( this )
                {
                    EnumSet<NativeFormTextFlags> currentFlags = getTextFlags();
                    // The comparison runs against the native field before the cache is touched.
                    // Equal sets skip setTextFlags on the native field, but the cache is still
                    // refreshed.
                    boolean changed = !newFlags.equals( getNativeFormField().getTextFlags() );
                    if ( currentFlags != newFlags )
                    {
                        currentFlags.clear();
                        currentFlags.addAll( newFlags );
                    }
                    if ( changed )
                    {
                        getNativeFormField().setTextFlags( newFlags );
                    }
                }
            }

            @Override
            @NonNull
            public final EnumSet<NativeFormChoiceFlags> getChoiceFlags()
            {
                synchronized ( this )
                {
                    if ( choiceFlags == null )
                    {
                        choiceFlags = getNativeFormField().getChoiceFlags();
                    }
                    return choiceFlags;
                }
            }

            @Override
            public final void setChoiceFlags( @NonNull EnumSet<NativeFormChoiceFlags> newFlags )
            {
                synchronized ( this )
                {
                    EnumSet<NativeFormChoiceFlags> currentFlags = getChoiceFlags();
                    // This is the same order as for text flags. The comparison happens first, then
                    // the copy into the cache, unless it is the same object, and then a native
                    // write only on change.
                    boolean changed = !newFlags.equals( getNativeFormField().getChoiceFlags() );
                    if ( currentFlags != newFlags )
                    {
                        currentFlags.clear();
                        currentFlags.addAll( newFlags );
                    }
                    if ( changed )
                    {
                        getNativeFormField().setChoiceFlags( newFlags );
                    }

                }
            }
        };

        this.nativeFormField = form;
        this.index = index;
        // The FormType is derived from the native type through eg.a and then fixed for the field's
        // lifetime.
        this.IconCompatParcelizer = eg.a( form.getType() );

        this.write = form.getName();
        this.AudioAttributesCompatParcelizer = form.getFQN();
        form.getMappingName();
        this.read = form.getAlternateFieldName();
    }

    /**
     * This never returns null. The element name lookups rely on this for their contains check.
     */
    @NonNull
    public List<? extends ImagePainterKt$updatePainter$2> write()
    {
        return this.RemoteActionCompatParcelizer == null ? Collections.emptyList() : this.RemoteActionCompatParcelizer;
    }

    /**
     * Returns the first element. A null or empty list throws IllegalStateException.
     */
    @NonNull
    public ImagePainterKt$updatePainter$2 RemoteActionCompatParcelizer()
    {
        if ( this.RemoteActionCompatParcelizer != null && this.RemoteActionCompatParcelizer.size() > 0 )
        {
            return this.RemoteActionCompatParcelizer.get( 0 );
        }
        throw new IllegalStateException( "Form field has no elements!" );
    }

    @Override
    public boolean equals( @Nullable Object other )
    {
        if ( this == other )
        {
            return true;
        }
        if ( !( other instanceof ImagePainterKt$updatePainter$3 ) )
        {
            return false;
        }
        ImagePainterKt$updatePainter$3 field = (ImagePainterKt$updatePainter$3) other;
        // Name, type and flags are ignored, so two wrappers match whenever their index and fully
        // qualified name agree.
        if ( this.index != field.index || !this.AudioAttributesCompatParcelizer.equals( field.AudioAttributesCompatParcelizer ) )
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // For example, a fully qualified name hash of 10 and an index of 2 give 10 * 31 + 2 = 312.
        return ( this.AudioAttributesCompatParcelizer.hashCode() * 31 ) + this.index;
    }
}
