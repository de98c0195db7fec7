/*
 * Gives typed access to the activity_virtual_session layout, whose root is itself the session
 * container; bind only rejects a null root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.grainger.nssm2020.R;

public final class ActivityVirtualSessionBinding {
    private final ViewGroup rootView;
    public final ViewGroup virtualSessionContainer;

    public ViewGroup getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    private ActivityVirtualSessionBinding(ViewGroup viewGroup, ViewGroup viewGroup2) {
        this.rootView = viewGroup;
        this.virtualSessionContainer = viewGroup2;
    }

    /**
     * Inflates detached and adds the view to viewGroup only when z is true, which then needs a
     * non-null parent.
     */
    public static ActivityVirtualSessionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_virtual_session, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityVirtualSessionBinding bind(View view) {
        if (view != null) {
            // rootView and virtualSessionContainer are the same object, and a root that is not a
            // ViewGroup fails this cast.
            return new ActivityVirtualSessionBinding((ViewGroup) view, (ViewGroup) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ActivityVirtualSessionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
