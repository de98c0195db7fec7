/*
 * Supplies a ViewPager with one SessionsListFragment per session page, and each fragment's rows
 * come from that page's values. sessionPages holds the pages: updateList replaces them, addList
 * merges new pages in, and clear empties them, and each one then calls notifyDataSetChanged.
 * Search text and filters are kept in fields so that fragments created later get them through
 * newInstance. They are also sent as local broadcasts so that fragments already shown receive
 * them. Because getItemPosition returns POSITION_NONE, every data change makes the pager drop its
 * fragments and build them again through getItem.
 */
package com.prirero.android.adapters.pagers

import o.Logger
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import java.util.ArrayList

open class SessionsViewPagerAdapter(
    fm: FragmentManager,
    protected var mContext: Context,
    protected var mNavDoc: SessionsNavDoc
) : FragmentStatePagerAdapter(fm) {
    /**
     * getCount, getPageTitle and getItem all index this list. Only this class and its subclasses
     * can replace it, but outside callers can still change its contents.
     */
    var sessionPages: MutableList<SessionsNavFragment.SessionPage> = ArrayList()
        protected set
    /**
     * The last search and filter are passed to every fragment getItem builds, so pages created
     * after a search or filter start with it applied.
     */
    protected var mSearch: String? = null
    protected var mFiltersDocument: FiltersDocument? = null

    override fun getPageTitle(position: Int): String? {
        return sessionPages[position].title
    }

    /**
     * With no pages getCount is 0, so the pager never asks for an item; asking anyway is an
     * error.
     */
    override fun getItem(i: Int): SessionsListFragment {
        if (sessionPages.isNotEmpty()) {
            // A new fragment is built on each call, and it receives the current search and filter,
            // not the ones in force when the page was added.
            val rowInfos =
                sessionPages[i].values
            return SessionsListFragment.newInstance(
                mNavDoc,
                rowInfos,
                mSearch,
                mFiltersDocument
            )
        }
        error("No session pages")
    }

    override fun getCount(): Int {
        return sessionPages.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE for every object means that after notifyDataSetChanged the pager
        // treats all existing fragments as gone and rebuilds each page from the current
        // sessionPages.
        return PagerAdapter.POSITION_NONE
    }

    override fun finishUpdate(container: ViewGroup) {
        // Exceptions thrown while the pager finishes its fragment update are handed to
        // Logger.report and not rethrown.
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            Logger.report(e)
        }
    }

    open fun search(search: String?) {
        mSearch = search
        // Storing mSearch covers fragments created later, and the broadcast reaches fragments that
        // already exist, so both steps are needed.
        val intent = Intent(SessionsListFragment.SEARCH_RECEIVER)
        intent.putExtra("search", search)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    open fun filter(filter: FiltersDocument?) {
        mFiltersDocument = filter
        // Works like search, so both new and existing fragments see the same filter.
        val intent = Intent(SessionsListFragment.FILTER_RECEIVER)
        intent.putExtra("filter", filter)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    open fun updateList(sectionToInfo: List<SessionsNavFragment.SessionPage>) {
        try {
            // The list is cleared and refilled in place rather than reassigned, so anyone holding
            // sessionPages keeps seeing the current pages.
            sessionPages.clear()
            sessionPages.addAll(sectionToInfo)
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.report(e, "Fragment not in Fragment manager anymore")
        }
    }

    open fun addList(sectionToInfo: List<SessionsNavFragment.SessionPage>) {
        try { // Loop through each new section
            // For example, if A and B are loaded and B2, which equals B, arrives with C, then B
            // gains B2's values and C is appended, giving A, B, C. Values inside a matched page
            // are not deduplicated.
            for (newSection in sectionToInfo) {
                var shouldAdd = true
                // Loop through each loaded section
                for (section in sessionPages) {
                    // When a match is found add the rowInfos to the existing section
                    if (newSection == section) {
                        // This changes the loaded page's own values list, so the matched page
                        // keeps its position and title.
                        section.values.addAll(newSection.values)
                        shouldAdd = false
                        break
                    }
                }
                // When no match is found add the section to the loaded sections
                if (shouldAdd) {
                    sessionPages.add(newSection)
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.report(e, "Fragment not in Fragment manager anymore")
        }
    }

    open fun clear() {
        // With the list empty, getCount returns 0, so the pager shows no pages and never calls
        // getItem.
        sessionPages.clear()
        notifyDataSetChanged()
    }

    companion object {
        protected val TAG = SessionsViewPagerAdapter::class.java.simpleName
    }
}
