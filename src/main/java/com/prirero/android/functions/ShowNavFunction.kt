/*
 * Pops the navigation back stack down to the home fragment and, when that removed anything, pops
 * once more; exceptions are reported through Logger.
 */
package com.prirero.android.functions

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.grainger.nssm2020.R

import o.Logger

class ShowNavFunction : UIPrireRoFunction() {
    override fun execute(frg: Fragment) {
        try {
            val parameters = parameters
            val navId = parameters["nav_id"] as String?
            val screenId = if (TextUtils.isEmpty(navId)) parameters["_id"] else navId
            val navController = NavHostFragment.findNavController(frg)
            // The second popBackStack runs only when the first one returned true, so nothing more
            // is popped when home is already on top.
            if (navController.popBackStack(R.id.fragment_home, false)) {
                navController.popBackStack()
            }
        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
