/*
 * Abstract nav presenter base that adds a single hook, applyFilters, so a FiltersDocument can be
 * pushed to any concrete filterable presenter tied to a FilterableNavFragment.
 */
package o;

import android.view.View;

import com.prirero.android.fragments.FilterableNavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

public abstract class FilterableNavPresenter<ND extends NavDoc, F extends FilterableNavFragment<?, ?>> extends BaseNavView<ND, F> {
    public abstract void applyFilters(FiltersDocument filtersDocument);

    protected FilterableNavPresenter(F f, ND nd, View view) {
        super(f, nd, view);
    }
}
