/*
 * Gives typed access to the views of the action_edit_text layout. inflate builds the layout and
 * passes its root to bind, which finds the required children by ID or throws naming the first one
 * missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.grainger.nssm2020.R;


public final class ActionEditTextBinding {
    public final ImageView button;
    public final EditText editText;
    public final ViewGroup rootCL;
    private final ViewGroup rootView;

    public ViewGroup getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    private ActionEditTextBinding(ViewGroup viewGroup, ImageView imageView, EditText editText, ViewGroup viewGroup2) {
        this.rootView = viewGroup;
        this.button = imageView;
        this.editText = editText;
        this.rootCL = viewGroup2;
    }

    /**
     * Inflates without attaching and then adds the view by hand when z is true, so z true needs a
     * non-null parent.
     */
    public static ActionEditTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.action_edit_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActionEditTextBinding bind(View view) {
        View view2 = view;
        // i holds the ID of the lookup that failed, so the error message names the missing view,
        // for example edit_text once button was found.
        int i = R.id.button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view2, R.id.button);
        if (imageView != null) {
            EditText editText = (EditText) ViewBindings.findChildViewById(view2, R.id.edit_text);
            if (editText != null) {
                ViewGroup viewGroup = (ViewGroup) view2;
                // The root view and rootCL are the same object.
                return new ActionEditTextBinding((ViewGroup) view, imageView, editText, viewGroup);
            }
            i = R.id.edit_text;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActionEditTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
