/*
 * Builds a dialog with translated texts about a missing internet connection and offers shortcuts
 * to the Wi-Fi and data roaming settings screens. Each shortcut button is added only when some
 * activity on the device can handle its intent. Any cancellation reaches onCancel, which notifies
 * the listener set through setNoInternetDialogListener.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;

import o.TranslationLookup;
import o.AppComponents;

public class NoInternetDialog extends DialogFragment {

  public interface NoInternetDialogListener {
    void onDialogCancelled();
  }
  private NoInternetDialogListener noInternetDialogListener;

  public void setNoInternetDialogListener(NoInternetDialogListener noInternetDialogListener) {
    this.noInternetDialogListener = noInternetDialogListener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final TranslationLookup translations = AppComponents.getTranslator();
    // The cancel button calls dialog.cancel rather than dismiss, so the press goes through
    // onCancel and reaches the listener.
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
        .setTitle(translations.translate("instantiation.internet_connection_missed"))
        .setMessage(translations.translate("instantiation.turn_on_internet_connection"))
        .setNegativeButton(translations.translate("general.cancel"), (dialog, id) -> dialog.cancel())
        .setIcon(R.drawable.alert);

    final Intent settingsWifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
    if (settingsWifiIntent.resolveActivity(this.getActivity().getPackageManager()) != null) {
      // Both settings buttons start their activity for a result, and both use the same request
      // code, 27083.
      dialogBuilder.setPositiveButton(translations.translate("instantiation.turn_on_wifi"),
          (dialog, id) -> startActivityForResult(settingsWifiIntent, 27083));
    }

    final Intent settingsApnIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);

    // If no activity answers the roaming settings action, the intent is pointed at an explicit
    // phone settings component and resolved again below. The neutral button appears only when one
    // of the two resolves.
    if (settingsApnIntent.resolveActivity(this.getActivity().getPackageManager()) == null)
      settingsApnIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));

    if (settingsApnIntent.resolveActivity(this.getActivity().getPackageManager()) != null) {
      dialogBuilder.setNeutralButton(translations.translate("instantiation.turn_on_networking_internet"),
          (dialog, id) -> startActivityForResult(settingsApnIntent, 27083));
    }
    return dialogBuilder.create();
  }

  @Override
  public void onCancel(final DialogInterface dialog) {
    super.onCancel(dialog);

    if (noInternetDialogListener != null) {
      noInternetDialogListener.onDialogCancelled();
    }
  }

  @Override
  public void onDestroyView() {
    // Clearing the dismiss message on a retained instance keeps the dialog open while its view is
    // torn down during a configuration change.
    if (getDialog() != null && getRetainInstance())
      getDialog().setDismissMessage(null);
    super.onDestroyView();
  }
}
