/*
 * Click listener that fires the given nav doc's event specs on the fragment as a LastPageTap
 * event, with fresh, empty render values on each click.
 */
package com.prirero.android.fragments;

import android.view.View;

import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

final class OnTapListener implements View.OnClickListener {

    private NavFragment fragment;
    private NavDoc doc;

    OnTapListener(NavFragment fragment, NavDoc doc) {
        this.fragment = fragment;
        this.doc = doc;
    }

    @Override
    public final void onClick(View v) {
        fragment.executeEvents(this.doc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
    }

}
