/*
 * Supplies a session pager's pages and titles from the tabs list: getCount sizes the pager,
 * getItem builds a fragment for each tab kind and getPageTitle translates the tab's title key. Set
 * tabs, webViewDoc and session before the pager asks for pages, because each fragment reads them
 * when it is built.
 */
package com.prirero.android.ui.virtualsessions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.ui.virtualsessions.qna.QnaFragment
import com.prirero.android.ui.virtualsessions.viewers.ViewersFragment

import o.Logger
import o.AppComponents
import o.WebNavBridge

class VirtualSessionFragmentAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    lateinit var tabs: ArrayList<Tabs>
    var webViewDoc: WebViewNavDoc? = null
    var session: VirtualSession? = null

    override fun getCount(): Int {
        // If tabs was never assigned, an empty list is put in, so the pager sees zero pages
        // instead of an uninitialized-property error.
        if (!::tabs.isInitialized) {
            tabs = ArrayList(3)
        }
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        // An out-of-range position or a null webViewDoc on the web tab is reported and gives a
        // blank page instead of crashing.
        return try {
            when (tabs[position]) {
                Tabs.WEB_VIEW -> {
                    WebViewNavFragment().apply {
                        arguments = WebNavBridge.navArgs(webViewDoc!!, withToolbar = false)
                    }
                }
                Tabs.QNA -> {
                    QnaFragment.newInstance(session?.id ?: "")
                }
                Tabs.VIEWERS -> {
                    ViewersFragment.newInstance(session?.id ?: "")
                }
            }
        } catch (e: Exception) {
            Logger.report(e)
            Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A bad position or a failed translation gives an empty title instead of throwing.
        return try {
            AppComponents.translator.translate(tabs[position].title)
        } catch (e: Exception) {
            Logger.report(e)
            ""
        }
    }

    enum class Tabs(val title: String) {
        WEB_VIEW("session_detail.title"), QNA("qna.title"), VIEWERS("viewers.title")
    }
}
