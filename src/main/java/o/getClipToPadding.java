/*
 * Declares two accessors, one for a getChildViewHolder and one for an asynchronous Task.
 */
package o;

import com.google.android.gms.tasks.Task;

public interface getClipToPadding
{
    getChildViewHolder AudioAttributesCompatParcelizer();
    
    Task<ByteQuadsCanonicalizer.write> IconCompatParcelizer();
}
