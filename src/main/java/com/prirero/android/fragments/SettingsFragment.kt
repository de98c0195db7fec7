/*
 * Shows the app's preferences from an XML resource. When the active event's manifest has an
 * "event-lock" entry, it also fills in the title and summary of the lock code preference. The
 * action bar title is set from a translation both when the view is created and when the options
 * menu is built. Lock code preferences open their own dialog fragment instead of the default
 * preference dialog, and a companion helper decodes the key used to find that preference.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ExpandableListView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.grainger.nssm2020.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodePreference
import o.TranslationLookup
import o.getPaddingLeft
import o.AppComponents

open class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Read once when the fragment is constructed, so a later change of active event is not
     * reflected in this instance.
     */
    private val eventManifest = AppComponents.repository.activeEvent.manifest
    private var editLockCodePreference: EditLockCodePreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.prirero_preferences)
        loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setActionBarTitle(trHelper)
    }

    // The lock code preference opens its own dialog, shown only once at a time
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is EditLockCodePreference) {
            val dialog = preference.dialog
            // Prevents the same dialog instance from being shown again while it is already added.
            if (!dialog.isAdded) {
                dialog.setTargetFragment(this, 0)
                dialog.show(parentFragmentManager, "event_lock_settings")
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(trHelper)
    }

    private fun setActionBarTitle(trHelper: TranslationLookup) {
        (activity as PrireRoActivity).supportActionBar?.setTitle(trHelper.translate("section_title.app_settings"))
    }

    internal val trHelper = AppComponents.translator

    private fun loadEditLockCodePreferenceIfNecessary() {
        if (eventManifest?.get("event-lock") != null) {
            editLockCodePreference = findPreference<EditLockCodePreference>(
                decodeString(charArrayOf(), ExpandableListView.getPackedPositionGroup(0L)).intern()
            )
            // Once the manifest asks for the lock, the preference must exist in the XML; otherwise
            // the non-null assertion throws.
            editLockCodePreference!!.setTitle(trHelper.translate("event_lock.settings.title"))
            editLockCodePreference!!.setSummary(trHelper.translate("event_lock.settings.subtitle"))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Gives the settings screen a white background once the view exists.
        requireView().setBackgroundColor(Color.WHITE)
    }

    companion object {
        const val TAG = "SettingsFragment"
        private val xorKey: Long = initKey()
        private fun decodeString(chars: CharArray, key: Int): String {
            if (chars.isEmpty()) return "" // the first commit leaves the data empty: nothing to decode
            // The helper's working fields are shared static state, so decoding is serialized on
            // its lock.
            synchronized(getPaddingLeft.RemoteActionCompatParcelizer) {
                getPaddingLeft.IconCompatParcelizer(xorKey, chars, key).also { decoded ->
                    getPaddingLeft.write = 4
                    while (getPaddingLeft.write < decoded.size) {
                        getPaddingLeft.AudioAttributesCompatParcelizer = getPaddingLeft.write - 4
                        // From index 4 on, each char is XORed with one of the first four chars
                        // (cycling by index % 4) and with the low 32 bits of its offset times
                        // xorKey. For example, index 6 uses decoded[2] and (2 * xorKey).toInt().
                        decoded[getPaddingLeft.write] = (decoded[getPaddingLeft.write].code xor decoded[getPaddingLeft.write % 4].code xor (getPaddingLeft.AudioAttributesCompatParcelizer * xorKey).toInt()).toChar()
                        getPaddingLeft.write++
                    }
                    // The first four chars serve only as key material and are dropped from the
                    // result.
                    return String(decoded, 4, decoded.size - 4)
                }
            }
        }
        private fun initKey(): Long {
            return -616808631630426144L
        }
    }
}
