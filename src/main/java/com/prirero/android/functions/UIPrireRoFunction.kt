/*
 * Gives UI functions a way to put a screen on top. It navigates in place through the fragment's
 * nav controller, or else asks PrireRoActivity to do it through intent extras. Any exception is
 * caught and sent to Crashlytics, tagged with the NavDoc id when the arguments carry one.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.NavDoc
import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class UIPrireRoFunction : PrireRoFunction() {

    open fun addTopFragment(fragment: Fragment, directions: NavDirections) {
        try {
            // Navigate in place only while the activity is resumed. Otherwise the directions
            // travel as intent extras to PrireRoActivity.
            if (fragment.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                // This throws when the fragment has no nav host, and the catch below records that.
                val controller = NavHostFragment.findNavController(fragment)
                controller.navigate(
                    directions.actionId,
                    directions.arguments,
                    null,
                    null
                )
            } else {
                val intent = Intent(fragment.context, PrireRoActivity::class.java)
                // Brings an existing PrireRoActivity in the task forward instead of stacking a new
                // one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.putExtra("NAV_DIRECTIONS_ID", directions.actionId)
                intent.putExtra("NAV_DIRECTIONS_BUNDLE", directions.arguments)

                // A fragment that is no longer attached has no context, so no activity is started
                // and nothing is reported.
                fragment.context?.startActivity(intent)
            }
        } catch (e: Exception) {
            // The "NavDoc" key is set only when the arguments hold a NavDoc under "nav_doc" with a
            // non-null id.
            FirebaseCrashlytics.getInstance().apply {
                (directions.arguments.getSerializable("nav_doc") as? NavDoc)?.id?.let {
                    setCustomKey("NavDoc", it)
                }
                recordException(e)
            }

        }
    }
}
