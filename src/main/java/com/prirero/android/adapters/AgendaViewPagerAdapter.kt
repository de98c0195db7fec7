package com.prirero.android.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.fragments.agenda.AgendaDayFragment
import com.prirero.android.fragments.agenda.AgendaProvider

/** One page per enabled day of the agenda's calendar, each an [AgendaDayFragment] of that day. */
class AgendaViewPagerAdapter(fm: FragmentManager, private val provider: AgendaProvider) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = provider.numberOfDays

    /** A page holds the calendar index of its day, since disabled days have no page. */
    override fun getItem(position: Int): Fragment =
        AgendaDayFragment.newInstance(provider.calendarIndices[position])

    /** Pages are rebuilt on a change, so a reloaded calendar shows its own days. */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    /** Called when the calendar and filters have been loaded again. */
    fun onNavReady() = notifyDataSetChanged()
}
