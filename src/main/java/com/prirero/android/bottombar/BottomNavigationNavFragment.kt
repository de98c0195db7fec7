package com.prirero.android.bottombar

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.databinding.FragmentBottomNavBinding
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import o.AppComponents

/**
 * The bottom bar under the nav host. Its tabs are the items the data source of the event's
 * "bottom_nav" document gives (read from the event config, beside "home"); selecting a tab runs
 * its actions tagged with its position, and each tab's badge comes from its own data source.
 * Snackbars of screens that are not fullscreen show above the bar.
 */
class BottomNavigationNavFragment : Fragment() {

    private val viewModel by viewModels<BottomNavigationViewModel>()
    private var binding: FragmentBottomNavBinding? = null
    private var items: List<BottomNavItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBottomNavBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bar = binding!!.bottomNavigation
        bar.setOnItemSelectedListener { menuItem ->
            val item = items.getOrNull(menuItem.order) ?: return@setOnItemSelectedListener false
            BottomNavigationViewModel.selectedTabId = menuItem.itemId
            BottomNavigationViewModel.addTabIdToActions(item)
            true
        }
        // Without a document the view model is never made, so there is nothing to clear.
        val loader = bottomNavDoc()?.sourceLoader ?: return
        viewModel.badgeEvents.observe(viewLifecycleOwner) { event -> showBadge(event) }
        viewModel.sourceLoader = loader
        viewModel.listenForReloads(loader.dataSource.reloadTriggers)
        // An enum source holds the items themselves; another source loads them as JSON text.
        val source = if (DataSource.Type.Enum == loader.dataSource.sourceType) flow { SourceListConverter(loader, BottomNavItemListReference()).convert(this) }
            else ReferenceBottomNavItemsFlow(loader.load<String>().filterNotNull(), BottomNavItemListReference())
        viewModel.bottomNavItems = BottomNavItemsFlow(source, viewModel).asLiveData()
        viewModel.bottomNavItems.observe(viewLifecycleOwner) { showItems(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** The bar's document, or null when the active event has none. */
    private fun bottomNavDoc(): NavDoc? {
        val repository = AppComponents.repository
        if (!repository.hasActiveEvent) return null
        val doc = repository.activeEvent.eventConfig["bottom_nav"] ?: return null
        return ObjectMapperFactory.getMapper().convertValue(doc, NavDoc::class.java)
    }

    /** One tab for each item, at most as many as there are tab destinations. */
    private fun showItems(newItems: List<BottomNavItem>) {
        val bar = binding?.bottomNavigation ?: return
        items = newItems.take(BottomNavigationViewModel.tabIdByPosition.size)
        bar.menu.clear()
        items.forEachIndexed { position, item ->
            val tabId = BottomNavigationViewModel.tabIdByPosition.getValue(position)
            val menuItem = bar.menu.add(Menu.NONE, tabId, position, item.title)
            item.drawable?.let { menuItem.icon = it } ?: Glide.with(this).load(item.imgUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        item.drawable = resource
                        menuItem.icon = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
        bar.menu.findItem(BottomNavigationViewModel.selectedTabId)?.isChecked = true
    }

    private fun showBadge(event: BottomNavigationViewModel.BadgeEvent) {
        val bar = binding?.bottomNavigation ?: return
        val tabId = BottomNavigationViewModel.tabIdByPosition[event.position] ?: return
        when (event.event) {
            BottomNavigationViewModel.BadgeEvent.Event.Remove -> bar.removeBadge(tabId)
            BottomNavigationViewModel.BadgeEvent.Event.Show -> bar.getOrCreateBadge(tabId).apply {
                // A zero count shows a badge without a number.
                if (event.value > 0) number = event.value else clearNumber()
                isVisible = true
            }
        }
    }

    /** Shows the message above the bar; the callback, when given, is added before it shows. */
    fun displaySnackbar(text: String, duration: Int, callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        val container = binding?.snackbarContainer ?: return
        val snackbar = Snackbar.make(container, text, duration)
        callback?.let { snackbar.addCallback(it) }
        snackbar.show()
    }
}
