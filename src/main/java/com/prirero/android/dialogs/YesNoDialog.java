package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import o.TranslationLookup;

/**
 * Adds OK and cancel buttons to SimpleDialog. Both listeners start as no-ops so each button always
 * has a handler.
 */
public class YesNoDialog extends SimpleDialog {
  private DialogInterface.OnClickListener onYesListener;
  private DialogInterface.OnClickListener onNoListener;

  public YesNoDialog() {
    onYesListener = (dialog, which) -> {
      // By default does nothing
    };
    onNoListener = (dialog, which) -> {
      // By default does nothing
    };
  }

  /**
   * Builds final dialog view by adding default positive & negative buttons
   *
   * @param builder dialog builder
   */
  @Override
  protected void onBuilderConstructed(AlertDialog.Builder builder) {
    // The listeners are read when the builder is constructed, so later changes to the fields do
    // not reach the buttons.
    builder.setPositiveButton(trHelper.translate("general.ok"), onYesListener);
    builder.setNegativeButton(trHelper.translate("general.cancel"), onNoListener);
  }

  /**
   * Sets dialog title and message to show. But what listeners doesn't exists, uses default onYes/onNo
   * handler which does nothing
   *
   * @param fm FragmentManager
   * @param isOpenedTag  String, dialog tag assigned when showed
   * @param onYesListener DialogInterface.OnClickListener, positive action listener
   */
  public void showSelf(FragmentManager fm, String isOpenedTag, String message, final DialogInterface.OnClickListener onYesListener) {
    showSelf(fm, isOpenedTag, message, onYesListener, null);
  }

  /**
   * Sets dialog title and message to show. But what listeners doesn't exists, uses default onYes/onNo
   * handlers method which does nothing
   *
   * @param fm FragmentManager
   * @param isOpenedTag  String, dialog tag assigned when showed
   * @param onYesListener DialogInterface.OnClickListener, positive action listener
   * @param onNoListener  DialogInterface.OnClickListener, negative action listener
   */
  public void showSelf(FragmentManager fm, String isOpenedTag, String message, final DialogInterface.OnClickListener onYesListener, final DialogInterface.OnClickListener onNoListener) {
    // A null argument keeps the earlier listener rather than resetting it to a no-op. A reused
    // instance therefore keeps listeners from a previous showSelf.
    if (onYesListener != null) {
      this.onYesListener = onYesListener;
    }
    if (onNoListener != null) {
      this.onNoListener = onNoListener;
    }

    super.showSelf(fm, isOpenedTag, message);
  }

  @Override
  public String getDialogPrefixName() {
    return "yes_no_dialog";
  }
}
