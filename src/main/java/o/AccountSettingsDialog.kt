/*
 * Shows a dialog listing the user's accounts and installed events, kept current from the view
 * model's accounts and installedEvents LiveData. The init block inflates the layout, sets
 * translated titles and registers both observers with observeForever. Each observer rebuilds its
 * list from scratch on every emission, inflating one row per item and wiring that row's trash icon
 * to a confirmation or removal dialog. These observers are not bound to a lifecycle, so onDismiss
 * unregisters them, and the dialog keeps receiving updates until it is dismissed.
 */
package o

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.grainger.nssm2020.R
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

public class AccountSettingsDialog(private val viewModel: EventListViewModel, context: Context) :
  Dialog(context),
  DialogInterface.OnDismissListener {

  companion object {

    /**
     * Switches only between GONE and VISIBLE, so a view that is INVISIBLE becomes GONE.
     */
    @JvmStatic
    fun toggleVisibility(accountView: TextView) {
      accountView.visibility = if (accountView.visibility == View.GONE) {
        View.VISIBLE
      } else View.GONE
    }

    /**
     * Only the positive button removes the account; the negative button has a null listener, so it
     * just closes the alert.
     */
    @JvmStatic
    fun showDeleteDialog(accountSettings: AccountSettingsDialog, accountView: View, account: DBAccount) {
      AlertDialog.Builder(accountSettings.context)
        .setTitle(accountSettings.translator.translate("account.deletion.title"))
        .setMessage(accountSettings.translator.translate("account.deletion.text"))
        .setPositiveButton(accountSettings.translator.translate("account.deletion.delete")) {
            _: DialogInterface, _: Int ->
          removeAccount(accountSettings, accountView, account)
        }
          .setNegativeButton(accountSettings.translator.translate("account.deletion.cancel"), null)
        .create()
        .show()
    }

    /**
     * Drops the row at once instead of waiting for the accounts observer to rebuild the list, then
     * closes the whole settings dialog.
     */
    private fun removeAccount(accountSettings: AccountSettingsDialog, accountView: View, account: DBAccount) {
        accountSettings.contentLayout.removeView(accountView)
      // The view model removes the account in its own scope
      accountSettings.viewModel.removeAccountClicked(account)
      // Dismissing also runs onDismiss, which detaches both observers.
      accountSettings.dismiss()
    }
  }

  /**
   * Both layouts are assigned in init before the observers are registered; an observer running
   * earlier would throw on these lateinit fields.
   */
  private lateinit var contentLayout: LinearLayout
  private lateinit var eventContentLayout: LinearLayout
  private val toolbar: Toolbar
  private val rootView: View

  /**
   * removeAllViews runs first so that a re-sent list replaces the rows instead of appending
   * duplicates.
   */
  private val accountsObserver = Observer<List<DBAccount>> {
    with(contentLayout) {
      removeAllViews()
      for (account in it) {
        val layout = this@AccountSettingsDialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val accountView = layout.inflate(R.layout.row_account, null)
        val accountTextView = accountView.findViewById<TextView>(R.id.account)
        val trash = accountView.findViewById<ImageView>(R.id.trash)
        // Gives each icon a distinct accessibility label, e.g. "delete user1" for the identifier
        // user1.
        trash.contentDescription = "delete ${account.identifier}"
        trash.setColorFilter(
          ContextCompat.getColor(this@AccountSettingsDialog.context, R.color.selected_accent),
          PorterDuff.Mode.MULTIPLY
        )
        accountTextView.text = account.identifier

        // The listener captures this row's view and account, so the row that was tapped is the one
        // removed.
        trash.setOnClickListener {
          showDeleteDialog(this@AccountSettingsDialog, accountView, account)
        }
        addView(accountView)
      }
    }
  }

  private val eventsObserver = Observer<List<PrireRoEvent>> {
    eventContentLayout.removeAllViews()
    for (event in it) {
      val layout = this@AccountSettingsDialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val eventView = layout.inflate(R.layout.row_account_event, null)

      val eventNameTextView: TextView = eventView.findViewById(R.id.event_name)
      val deleteEventInfoView: TextView = eventView.findViewById(R.id.info)
      val deleteInfoView: TextView = eventView.findViewById(R.id.info2)
      val trash: ImageView = eventView.findViewById(R.id.trash)

      trash.setColorFilter(
        ContextCompat.getColor(this@AccountSettingsDialog.context, R.color.selected_accent),
        PorterDuff.Mode.MULTIPLY
      )

      // Uses the translated title when the event description has a "title" key; otherwise it falls
      // back to the raw eid.
      val eventName = if (event.eventDescription.containsKey("title")) {
        translator.resolveTree("title", event.eventDescription as Map<String, Any>)
      } else {
        event.eid
      }
      eventNameTextView.text = eventName

      // The removal dialog opens only when the tapped view's context resolves to an activity;
      // otherwise the tap does nothing.
      trash.setOnClickListener { v ->
        v.context?.let { context -> ViewExtensions.findActivity(context)?.let { activity ->
          RemoveInstalledEventDialog(viewModel, event).show(activity.supportFragmentManager, "remove_installed_event_dialog")
        }}
      }
      // Tapping the first info text shows or hides the second one.
      deleteEventInfoView.setOnClickListener {
        toggleVisibility(deleteInfoView)
      }
      // The key is eid followed directly by pid, so two events whose joined strings match share
      // one entry and the later one wins.
      eventViews[event.eid + event.pid] = eventView
      eventContentLayout.addView(eventView)
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    viewModel.accounts.removeObserver(accountsObserver)
    viewModel.installedEvents.removeObserver(eventsObserver)
  }

  /**
   * Property initializers run in declaration order before init, so these are ready when an
   * observer registered in init fires immediately.
   */
  private val eventViews = HashMap<String, View>()
  private val translator = AppComponents.translator

  init {
    // Registers the dialog as its own dismiss listener so that onDismiss can detach the observers.
    setOnDismissListener(this)
    rootView = LayoutInflater.from(context).inflate(R.layout.fragment_accounts, null, false)
    val accountSettingsTitleText: TextView = rootView.findViewById(R.id.title)
    val installedEventTitleText: TextView = rootView.findViewById(R.id.installed_title)

    accountSettingsTitleText.text = translator.translate("accounts.title")
    installedEventTitleText.text = translator.translate("accounts.installed_title")

    // These must be set before observeForever below, because LiveData delivers its current value
    // during registration.
    contentLayout = rootView.findViewById(R.id.content)
    eventContentLayout = rootView.findViewById(R.id.event_content)
    toolbar = rootView.findViewById(R.id.account_toolbar)

    viewModel.accounts.observeForever(accountsObserver)
    viewModel.installedEvents.observeForever(eventsObserver)

    val themeHandler = ThemeHelper.instanceSync.theme
    // A theme without its own event list nav falls back to the theme's default appearance.
    val bServerCfg = themeHandler.getNav("eventslist_nav") ?: themeHandler.default
    // The status bar is tinted only when the context resolves to an activity.
    ViewExtensions.findActivity(this.context)?.setStatusBarColor(bServerCfg)
    Themer.applyToolbarBackground("status_bar", toolbar, bServerCfg)

    setContentView(rootView)
  }
}
