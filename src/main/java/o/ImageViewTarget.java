/*
 * Resolves localized strings through a Context: a plain string, a quantity string chosen by count,
 * and a formatted string. Each method checks its context itself and throws
 * IllegalArgumentException for null, because the @NonNull annotations are not enforced at runtime.
 */
package o;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

public final class ImageViewTarget implements GeneratedAppGlideModule {
    @NonNull
    @Override
    public String RemoteActionCompatParcelizer(@NonNull Context context, @StringRes int stringRes) {
        if (context != null) {
            // This is the only path that returns a value. A null context falls through to the
            // throw below.
            return context.getString(stringRes);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }

    @NonNull
    @Override
    public String RemoteActionCompatParcelizer(@NonNull Context context, @PluralsRes int pluralRes, int quantity, @NonNull Object... args) {
        if (context != null) {
            // The quantity selects the plural form and args fill the placeholders. For example, a
            // quantity of 3 with args 3 picks the English "other" form with 3 inserted.
            return context.getResources().getQuantityString(pluralRes, quantity, args);
        }
        throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
    }

    @NonNull
    @Override
    public String read(@NonNull Context context, @StringRes int stringRes, @NonNull Object... args) {
        if (context != null) {
            // The args are applied as format arguments to the string resource's placeholders.
            return context.getString(stringRes, args);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }
}
