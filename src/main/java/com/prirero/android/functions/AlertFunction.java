/*
 * Shows an alert dialog built from the buttons, title and message in the parameters. The title and
 * message pass through the template renderer first. The dialog is shown in the calling fragment's
 * child fragment manager. When the app lock is locked and not set up, showing waits until it
 * unlocks.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.AppLockManager;
import o.TemplateRenderer;

class AlertFunction extends PrireRoFunction {

    /**
     * A shared singleton, consulted only to decide whether the dialog must wait.
     */
    private AppLockManager appLockManager = AppLockManager.getInstance();
    private AlertDialogFragment alertDialogFragment;

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> params = getParameters();

        if (params == null)
            return;

        List<Map<String, Object>> buttons = (List<Map<String, Object>>) params.get("buttons");
        String title = TemplateRenderer.render((String) params.get("title"), new RenderValues());
        String message = TemplateRenderer.render((String) params.get("message"), new RenderValues());

        if (params.isEmpty())
            return;

        alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setButtons(buttons);
        alertDialogFragment.setTitle(title);
        alertDialogFragment.setMessage(message);
        // Starts from the URI's beforeStart value, but the lock check below may force it to true.
        alertDialogFragment.setBeforeStart(getUri().beforeStart);
        alertDialogFragment.setParentNavFragment(fragment);

        showAlertAfterSetLockHasBeenDismissedIfNecessary(fragment.getChildFragmentManager());
    }

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager supportFragmentManager) {
        // In this state beforeStart is forced to true, and the show call is queued on the lock
        // manager to run once it unlocks.
        if (appLockManager.isLocked() && !AppLockManager.isSetUp()) {
            alertDialogFragment.setBeforeStart(true);

            appLockManager.whenUnlocked(() -> showAlertDialogFragment(supportFragmentManager));
        } else {
            showAlertDialogFragment(supportFragmentManager);
        }
    }

    private void showAlertDialogFragment(FragmentManager supportFragmentManager) {
        alertDialogFragment.show(supportFragmentManager, "alert_dialog");
    }
}
