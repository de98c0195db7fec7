/*
 * Click listener that runs a list of template strings, in list order, against one fragment. Each
 * string is turned into a function, which is then executed with that fragment.
 */
package o;


import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.Iterator;
import java.util.List;

public final class FilteringParserDelegate implements View.OnClickListener {
    private List actions;
    private Fragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List list = this.actions;
        Fragment fragment = this.fragment;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            try {
                PrireRoFunction function = FunctionFactory.fromTemplate(str).create();
                // A template that yields no function is skipped without logging.
                if (function != null) {
                    function.execute(fragment);
                }
            } catch (Exception e) {
                Logger.error("%s: %s", getFilterContext.IconCompatParcelizer, "Unable to execute event string: " + str, e);
            }
        }
    }

    public FilteringParserDelegate(List list, Fragment fragment) {
        this.actions = list;
        this.fragment = fragment;
    }
}
