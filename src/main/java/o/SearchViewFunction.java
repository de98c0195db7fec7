/*
 * Returns the wrapped SearchView's read() result for any input, ignoring the argument.
 */
package o;

public final class SearchViewFunction implements setCheckable {
    public final SearchView searchView;

    public SearchViewFunction(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final Object RemoteActionCompatParcelizer(Object obj) {
        return this.searchView.read();
    }
}
