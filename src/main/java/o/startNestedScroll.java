/*
 * Abstract pair of non-null strings; only this package can subclass it, and the factory builds a
 * stopInterceptRequestLayout from two values.
 */
package o;

import javax.annotation.Nonnull;

public abstract class startNestedScroll {
    startNestedScroll() {
    }

    @Nonnull
    public abstract String AudioAttributesCompatParcelizer();

    @Nonnull
    public abstract String IconCompatParcelizer();

    public static startNestedScroll RemoteActionCompatParcelizer(String str, String str2) {
        return new stopInterceptRequestLayout(str, str2);
    }
}
