package o;

import java.util.ArrayList;
import java.util.List;

/**
 * The search suggestions a list screen offers (ListNavPresenter.suggestions); they are cleared
 * after each search or filtering. Nothing in the app fills them yet.
 */
public final class SearchSuggestions {
    public final List<String> items = new ArrayList<>();
}
