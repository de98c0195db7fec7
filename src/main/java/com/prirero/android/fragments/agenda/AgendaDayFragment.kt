/*
 * Shows one agenda day as a paged list inside a parent fragment that must implement
 * AgendaProvider. The day index comes from saved state or the arguments, and the parent turns it
 * into that day's first page; both feed the view model factory, whose flow is collected into the
 * paging adapter. The adapter's load states then drive the progress bar, a single scroll to the
 * current or next session, and the switch between the list and an empty state built from the
 * parent's emptyStateData. Local broadcasts for query, row and slot updates refresh the adapter.
 * The receiver is registered in onViewCreated, and it is unregistered, with the binding cleared,
 * in onDestroyView.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.fasterxml.jackson.databind.node.NullNode
import com.grainger.nssm2020.R
import com.prirero.android.adapters.decoration.AgendaDividerDecoration
import com.prirero.android.adapters.decoration.findCurrentOrNextSessionId
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.Logger
import androidx.core.widget.ImageViewCompat
import androidx.core.graphics.drawable.toBitmap
import o.LoadingFooterAdapter
import o.GlideImageLoader
import o.AppComponents
import o.App
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {
    /**
     * Assigned in onViewCreated before subscribe first touches viewModel, so the lazy factory
     * always sees it set.
     */
    private lateinit var firstPage: Map<String, Any?>
    /**
     * Lives on the fragment rather than the view, so a recreated view reuses the same adapter and
     * its loaded pages.
     */
    private lateinit var pagingAdapter: AgendaDayRecyclerAdapter
    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper

    override fun setTitle() {

    }

    companion object {
        // Used to pass day index from fragment arguments.
        const val KEY_AGENDA_DAY_INDEX = "AgendaDayFragment#AgendaDayIndex"

        // utility for creating new fragment instances/
        @JvmStatic
        fun newInstance(dayIndex: Int): AgendaDayFragment = AgendaDayFragment().apply {
            // Besides the day index, the arguments carry a with_toolbar flag fixed to false.
            arguments = bundleOf(
                KEY_AGENDA_DAY_INDEX to dayIndex,
                "with_toolbar" to false
            )
        }
    }

    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter throws outside
     * that window, which is why the async image callbacks read this field directly.
     */
    private var _binding: FragmentAgendaListBinding? = null
    /**
     * Stays -1 until onViewCreated reads the saved or argument value.
     */
    private var agendaDayIndex: Int = -1
    private val binding get() = _binding!!

    /**
     * Created lazily on first access in subscribe; the factory runs only if no view model exists
     * yet, and the cast throws if the parent is not an AgendaProvider.
     */
    private val viewModel: AgendaDayViewModel by viewModels {
        AgendaDayViewModel.Factory(
            requireParentFragment() as AgendaProvider,
            firstPage
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dig out the argument from either the savedInstanceState or the fragment's
        // argument bundle
        agendaDayIndex = savedInstanceState?.getInt(KEY_AGENDA_DAY_INDEX) ?: arguments!!.getInt(
            KEY_AGENDA_DAY_INDEX
        )
        firstPage = (parentFragment as AgendaProvider).getFirstPage(agendaDayIndex)

        _binding = FragmentAgendaListBinding.bind(view)

        // The adapter is built only once per fragment instance, and a single loading footer is
        // attached to it.
        if (!::pagingAdapter.isInitialized) {
            pagingAdapter = AgendaDayRecyclerAdapter().apply {
                withLoadStateFooter(LoadingFooterAdapter())
            }
        }
        binding.recyclerView.adapter = pagingAdapter
        // Each view creation has a fresh RecyclerView, so the decoration is not stacked twice on
        // one list.
        binding.recyclerView.addItemDecoration(AgendaDividerDecoration(requireContext()))

        themeViews()

        // One receiver is registered for three actions; unregistering it in onDestroyView removes
        // all three.
        AppComponents.localBroadcaster
            .registerReceiver(updateReceiver, IntentFilter("queryUpdated"))
        AppComponents.localBroadcaster
            .registerReceiver(updateReceiver, IntentFilter("rowsUpdated"))
        AppComponents.localBroadcaster
            .registerReceiver(updateReceiver, IntentFilter("slotUpdated"))

        subscribe()
    }

    // set once the list has been scrolled to the current or next session
    private val listScrolled = AtomicBoolean(false)
    /**
     * Starts two view-scoped collectors, which are cancelled with the view lifecycle: one feeds
     * paging data into the adapter, and one reacts to its load states.
     */
    private fun subscribe() {
        // Shown straight away, before the first load-state emission arrives.
        binding.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when a newer PagingData is emitted.
            viewModel.flow.collectLatest { pagingAdapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.progressBar.visibility =
                    if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE

                // the first time loading finishes, scroll the list to the current or
                // next session
                if (loadStates.refresh is LoadState.NotLoading && !listScrolled.getAndSet(true)) {
                    // listScrolled is a fragment field, so getAndSet lets the scroll happen once
                    // per fragment instance, even across view recreation.
                    val current = pagingAdapter.findCurrentOrNextSessionId()
                    // it's hard to find the position in the list that matches a
                    // session's id.
                    val result =
                        pagingAdapter.snapshot().items.foldIndexed(0) { index, acc, item ->
                            acc.coerceAtLeast(if (item.id == current) index else 0)
                        }
                    // Skips the scroll when the fragment is no longer attached.
                    if (context != null) {
                        binding.recyclerView.scrollToPosition(result)
                        // Backs off 16dp using the system density; at density 2.0 that is -32 px,
                        // leaving a little of the previous row in view.
                        binding.recyclerView.scrollBy(
                            0,
                            -(Resources.getSystem().displayMetrics.density * 16f).toInt()
                        )
                    }
                }

                // Only an error shows the empty state; a successful load with zero items still
                // hides it.
                if (loadStates.refresh is LoadState.Error) {
                    showNoData()
                } else {
                    hideNoData()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Bottom padding leaves room for the filter chip: 80dp when it is visible, else 8dp. At
        // density 3.0 that is 240 px or 24 px, and the other three sides are reset to 0.
        if (parentFragment is AgendaNavFragment) {
            with(parentFragment as AgendaNavFragment) {
                val value = if (this.isFilterChipVisible()) 80 else 8
                binding.recyclerView.apply {
                    setPadding(
                        0,
                        0,
                        0,
                        (value * Resources.getSystem().displayMetrics.density).toInt()
                    )
                }
            }
        }
    }


    /**
     * queryUpdated and slotUpdated always refresh the list; rowsUpdated refreshes only when a data
     * extra is present, and the extra is otherwise unused.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without an action is ignored.
            val action = intent.action ?: return
            val data = intent.getSerializableExtra("data") as HashMap<*, *>?

            if (action == "queryUpdated") {
                pagingAdapter.refresh()
            } else if (action == "rowsUpdated") {
                if (data != null) {
                    pagingAdapter.refresh()
                }
            } else if (action == "slotUpdated") {
                pagingAdapter.refresh()
            }
        }
    }


    /**
     * Themes the list background and progress tint from the navigation theme directives, and makes
     * the empty-state label bold.
     */
    private fun themeViews() {
        val navThemeDirectives = getNavThemeDirectives()

        Themer.applyRecyclerBackground(
            "list",
            binding.recyclerView,
            navThemeDirectives,
            ContrastModeColor.Background3
        )
        Themer.applyProgressTint(
            "navigation_bar",
            binding.progressBar,
            navThemeDirectives
        )
        with(binding.noDataDescription) {
            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
    }


    /**
     * Hides the list and shows the parent's empty-state icon and label. It does nothing without an
     * AgendaProvider parent and throws if that parent has no emptyStateData.
     */
    internal fun showNoData() {
        // only do anything if there is a parent agenda provider
        val parent = parentFragment as AgendaProvider? ?: return

        // first, get the label and image if one exists
        val emptyStateData = parent.emptyStateData!!

        // With no icon, the image is hidden at once; otherwise its visibility is decided later by
        // the load callbacks.
        if (emptyStateData.icon != null) {
            // form up the request url; an icon without a scheme that doesn't start
            // with '/' is prefixed with the active event's node url
            val url = try {
                val urlString = emptyStateData.icon!!
                // A relative value such as img/a.png becomes nodeUrl/img/a.png, while /a.png or
                // anything containing :// is kept unchanged. An empty string throws here, and the
                // catch then ends showNoData before the label and list are updated.
                when {
                    urlString.contains("://") || urlString[0] == '/' -> {
                        // used as is
                        urlString
                    }
                    else -> {
                        "${AppComponents.repository.activeEvent.nodeUrl}/${emptyStateData.icon}"
                    }
                }
            } catch (e: Exception) {
                Logger.report(e)
                return
            }
            // Passes the url, the target image view and a callback object whose two overrides set
            // the image's visibility.
            GlideImageLoader.AudioAttributesCompatParcelizer(
                url,
                binding.noDataImage,
                object : GlideImageLoader.AudioAttributesCompatParcelizer() {
                    override fun onLoadingFailed(e: Exception?) {
                        // The view may already be destroyed when the callback runs; in that case
                        // it does nothing.
                        val binding = _binding ?: return
                        binding.noDataImage.visibility = View.GONE
                    }

                    override fun onLoadingComplete(resource: Drawable?) {
                        val binding = _binding ?: return
                        binding.noDataImage.visibility = View.VISIBLE
                        binding.noDataImage.setImageBitmap(
                            resource!!.toBitmap()
                        )

                        // In any non-default contrast appearance, the bitmap is tinted with
                        // Foreground2 so it matches the contrast colours.
                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            ImageViewCompat.setImageTintList(
                                binding.noDataImage,
                                ColorStateList.valueOf(
                                    contrastModeHelper.resolveColor(
                                        ContrastModeColor.Foreground2
                                    )
                                )
                            )
                        }
                    }
                })

        } else {
            binding.noDataImage.visibility = View.GONE
        }

        val label = emptyStateData.label
        // A null or empty label hides the description; otherwise it is styled with Foreground1 and
        // shown through the translator.
        if (label != null && label.isNotEmpty()) {
            Themer.applyTextStyle(
                null,
                binding.noDataDescription,
                NullNode.getInstance(),
                ContrastModeColor.Foreground1
            )
            binding.noDataDescription.visibility = View.VISIBLE
            binding.noDataDescription.text =
                AppComponents.translator.translate(parent.emptyStateData!!.label)
        } else {
            binding.noDataDescription.visibility = View.GONE
        }

        // Reached on every path except the early returns, so the list is hidden whether or not an
        // icon or label exists.
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Reverses showNoData by showing the list and hiding both empty-state views.
     */
    internal fun hideNoData() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.noDataImage.visibility = View.GONE
        binding.noDataDescription.visibility = View.GONE
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated ahead of the arguments.
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistered before the binding is cleared, so a late broadcast only refreshes the
        // adapter, which does not use the binding.
        LocalBroadcastManager.getInstance(App.get())
            .unregisterReceiver(updateReceiver)

        // Detaching the adapter stops the retained adapter from holding on to the destroyed
        // RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
    }

}
