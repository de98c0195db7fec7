package o

import android.view.View

/**
 * A tap on the in-app banner hides it and runs its action, if it has one.
 */
class JsonStringEncoder(private val decorator: InAppNotificationDecorator) : View.OnClickListener {

    override fun onClick(view: View) {
        _appendNumeric(decorator).run()
        decorator.action?.let { com.prirero.android.helpers.NotificationHelper.runAppScript(it, null, null) }
    }
}
