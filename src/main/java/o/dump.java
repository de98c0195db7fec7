/*
 * Abstract base whose subclasses supply three operations over getActivity values and a view group,
 * returning nothing, a long, or a string array.
 */
package o;

import android.view.ViewGroup;

public abstract class dump {
    public abstract void read(getActivity getactivity);

    public abstract long write(ViewGroup viewGroup, prepareCallInternal preparecallinternal, getActivity getactivity, getActivity getactivity2);

    public abstract String[] IconCompatParcelizer();
}
