/*
 * Binds a hint edit-text block whose root is an ElevatedLayout holding a BlockEditText and a
 * Material TextInputLayout. inflate builds the tree and hands it to bind, which finds editText and
 * then editTextInput by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;

import o.BlockEditText;
import o.ElevatedLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockHintEditTextElevatedBinding implements ViewBinding {
  @NonNull
  private final ElevatedLayout rootView;

  @NonNull
  public final BlockEditText editText;

  @NonNull
  public final TextInputLayout editTextInput;

  private BlockHintEditTextElevatedBinding(@NonNull ElevatedLayout rootView,
      @NonNull BlockEditText editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @Override
  @NonNull
  public ElevatedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout resource id.
    View root = inflater.inflate(R.layout.block_hint_edit_text_elevated, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; inflating with attach
    // false still lets parent supply layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // Any failed lookup breaks here to the error path; if editText is missing, the second lookup
    // never runs and the message names R.id.editText.
    missingId: {
      id = R.id.editText;
      BlockEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // Casting requires an ElevatedLayout root; a root of another type throws ClassCastException
      // even after both children were found.
      return new BlockHintEditTextElevatedBinding((ElevatedLayout) rootView, editText,
          editTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
