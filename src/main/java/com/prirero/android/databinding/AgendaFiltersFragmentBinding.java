/*
 * Gives typed access to the agenda_filters_fragment layout, whose root is a ScrollView. bind looks
 * up the bottom bar, the apply button, the clear-all text and the filter list in that order. It
 * throws NullPointerException naming the first one that is missing, and inflate passes its
 * inflated root to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class AgendaFiltersFragmentBinding {
    public final LinearLayout agendaFilterBottomBar;
    public final Button agendaFiltersApply;
    public final TextView agendaFiltersClearAll;
    public final ScrollView agendaFiltersSV;
    public final LinearLayout filtersList;
    private final ScrollView rootView;

    public ScrollView getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    private AgendaFiltersFragmentBinding(ScrollView scrollView, LinearLayout linearLayout, Button button, TextView textView, ScrollView scrollView2, LinearLayout linearLayout2) {
        this.rootView = scrollView;
        this.agendaFilterBottomBar = linearLayout;
        this.agendaFiltersApply = button;
        this.agendaFiltersClearAll = textView;
        this.agendaFiltersSV = scrollView2;
        this.filtersList = linearLayout2;
    }

    /**
     * When z is true the view is added to viewGroup by hand, so a null parent works only with z
     * false.
     */
    public static AgendaFiltersFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.agenda_filters_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AgendaFiltersFragmentBinding bind(View view) {
        View view2 = view;
        // i follows the lookup chain. For example, if the apply button is absent, i becomes
        // agenda_filters_apply and the message reports that ID.
        int i = R.id.agenda_filter_bottom_bar;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view2, R.id.agenda_filter_bottom_bar);
        if (linearLayout != null) {
            Button button = (Button) ViewBindings.findChildViewById(view2, R.id.agenda_filters_apply);
            if (button != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view2, R.id.agenda_filters_clear_all);
                if (textView != null) {
                    // The root is cast only after three lookups succeed, so a root that is not a
                    // ScrollView reaches this ClassCastException only when those children exist.
                    ScrollView scrollView = (ScrollView) view2;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view2, R.id.filtersList);
                    if (linearLayout2 != null) {
                        // The root ScrollView fills both rootView and agendaFiltersSV.
                        return new AgendaFiltersFragmentBinding(scrollView, linearLayout, button, textView, scrollView, linearLayout2);
                    }
                    i = R.id.filtersList;
                } else {
                    i = R.id.agenda_filters_clear_all;
                }
            } else {
                i = R.id.agenda_filters_apply;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AgendaFiltersFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
