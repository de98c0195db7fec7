/*
 * Sets up a blocks list screen from a BlocksListNavDoc: a staggered grid RecyclerView,
 * pull-to-refresh, an optional parallax header image, an optional compose-post bar and, for thin
 * landscape columns, side padding on the list. The init block does all wiring once, from the view
 * references that Holder looks up. bindComposePost and RemoteActionCompatParcelizer style parts of
 * the screen later. u_ detaches adapters and listeners and then nulls holder, so every member that
 * reaches views through holder!! must run before u_.
 */
package o

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.graphics.drawable.toBitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.grainger.nssm2020.R
import com.prirero.android.adapters.decoration.PaddingDecoration
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc

/**
 * navFragment must already be non-null when this is constructed, because the init block reads its
 * resources to pick the column count.
 */
class BlocksListNavSection(fragment: BlocksListNavFragment, nav: BlocksListNavDoc, view: View) :
    BaseNavView<BlocksListNavDoc, BlocksListNavFragment>(fragment, nav, view) {

    private val contrastHelper = AppComponents.contrastModeHelper
    /**
     * Becomes null in u_, after which every holder!! access in this class throws.
     */
    var holder: Holder? = Holder(`MediaSessionCompat$ResultReceiverWrapper`())
    var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    lateinit var layoutManager: StaggeredGridLayoutManager
    /**
     * Starts with one slot; initLoadMore replaces it with one slot per grid column.
     */
    var spanPositions = IntArray(1)

    init {
        val orientation = navFragment!!.resources.configuration.orientation
        // Any orientation other than landscape, including an undefined one, uses the portrait
        // column count.
        val spanCount = if (orientation != Configuration.ORIENTATION_LANDSCAPE) nav.getPortraitColumnCount() else nav.getLandscapeColumnCount()
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        holder!!.recyclerView!!.setLayoutManager(layoutManager)
        val padH = DeviceUtils.dpToPx(nav.listPadding.horizontal).toInt()
        val padV = DeviceUtils.dpToPx(nav.listPadding.vertical).toInt()
        holder!!.recyclerView!!.addItemDecoration(PaddingDecoration(padH, padV))
        // A zero change duration makes an item update replace the old content at once instead of
        // cross-fading.
        holder!!.recyclerView!!.itemAnimator!!.setChangeDuration(0L)

        if (nav.isPullToRefreshEnabled) {
            holder!!.swipeRefresh!!.setOnRefreshListener(BlocksRefreshListener(this))
        } else {
            // The refresh layout is disabled rather than left without a listener; its colour
            // scheme below is set either way.
            holder!!.swipeRefresh!!.setEnabled(false)
        }

        holder!!.swipeRefresh!!.setColorSchemeColors(Themer.getColorPrimary())

        if (nav.getParallaxHeader() != null) {
            val parallaxHeader = nav.getParallaxHeader()
            // TextUtils.isEmpty is true for null and for "", so neither starts an image load.
            if (!TextUtils.isEmpty(parallaxHeader.imageUrl)) {
                GlideImageLoader.AudioAttributesCompatParcelizer(parallaxHeader.imageUrl, holder!!.headerImage,
                    object : GlideImageLoader.AudioAttributesCompatParcelizer() {
                        override fun onLoadingComplete(resource: Drawable?) {
                            super.onLoadingComplete(resource)
                            if (resource != null) {
                                val image: Bitmap? = resource.mutate().toBitmap()
                                image?.let {
                                    val screenWidth = holder!!.headerImage.getWidth().toFloat()
                                    val screenHeight = holder!!.headerImage.getHeight().toFloat()
                                    // Example: for a 1080x400 header view and a 1000x800 image,
                                    // aspectRatio is 0.8 and desiredHeight is 864. minimumHeight
                                    // is about 502.3, min gives 502.3, and max with 400 gives 502,
                                    // which becomes the max height.
                                    val aspectRatio = image.getHeight().toFloat() / image.getWidth().toFloat()
                                    val desiredHeight = aspectRatio * screenWidth
                                    val minimumHeight = screenWidth / 2.15f
                                    val actualHeight = Math.max(screenHeight, Math.min(desiredHeight, minimumHeight))
                                    holder!!.headerImage.setMaxHeight(actualHeight.toInt())
                                }
                            }
                        }
                    })
            }
        }

        // in landscape, pad the recycler view so it only uses the center column of the screen
        val recyclerView = holder!!.recyclerView
        if (nav.isLandscapeColumnThin()) {
            // The size at setup is recorded so that the listener acts only on the first layout
            // pass that changes it. It then removes itself, so the padding is worked out once.
            val initialSetupWidth = recyclerView!!.width
            val initialSetupHeight = recyclerView!!.height

            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (recyclerView.width != initialSetupWidth || recyclerView.height != initialSetupHeight) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        val fragment = navFragment!!
                        val wm = fragment.activity!!.getWindowManager()
                        val display = wm.getDefaultDisplay()
                        val point = Point()
                        display.getSize(point)
                        val screenWidth = point.x
                        val screenHeight = point.y

                        // Example: on a 2400x1080 screen the aspect ratio is about 2.22. A 2400 px
                        // wide list targets 1080 px, so 660 px of padding goes on each side and
                        // the list keeps a centred column.
                        if (screenWidth > screenHeight) {
                            val aspectRatio = screenWidth.toDouble() / screenHeight.toDouble()
                            val targetWidth = (recyclerView.width.toDouble() / aspectRatio).toInt()
                            val delta = recyclerView.width - targetWidth
                            val paddingWidth = delta / 2
                            recyclerView.setPadding(paddingWidth, 0, paddingWidth, 0)
                        } else {
                            // When the display is not wider than tall, any earlier side padding is
                            // cleared.
                            recyclerView.setPadding(0, 0, 0, 0)
                        }
                    }
                }
            })
        } else {
            recyclerView!!.setPadding(0, 0, 0, 0)
        }
    }

    /** The views the fragment works with; throws once u_ has released them. */
    val viewHolder: Views get() = Views(holder!!)
    /**
     * Backed by offsetListener, which is the listener u_ removes from the app bar, so a listener
     * must be stored here for u_ to detach it.
     */
    var appBarListener: AppBarLayout.OnOffsetChangedListener?
        get() = offsetListener
        set(value) { offsetListener = value }
    val spanIndexes: IntArray get() = spanPositions

    fun root(): View = `MediaSessionCompat$ResultReceiverWrapper`()

    fun bind() = bindComposePost()

    /** Sizes the span positions to the grid's columns, as the layout manager fills one per span. */
    fun initLoadMore() {
        spanPositions = IntArray(layoutManager.spanCount)
    }

    /**
     * Reads the holder's nullable views once, with !!, so it throws if built after u_. A Views
     * object keeps those references even after the holder's fields are nulled.
     */
    class Views(holder: Holder) {
        val recyclerView: RecyclerView = holder.recyclerView!!
        val refreshLayout: SwipeRefreshLayout = holder.swipeRefresh!!
        val headerLayout: AppBarLayout = holder.appBar!!
        val loadNewButton: TextView = holder.newBlocksButton
    }

    fun bindComposePost() {
        var composePostAction: NavigationBarAction? = null
        // If several actions share this path, the last one in the list is used.
        for (action in RatingCompat!!.navigationBarActions.orEmpty()) {
            if ("actions/compose-post" == action.path) {
                composePostAction = action
            }
        }

        // With no compose action the bar is hidden and the method returns before the button gets a
        // listener.
        holder!!.writePostContainer.setVisibility(if (composePostAction != null) View.VISIBLE else View.GONE)

        if (composePostAction == null) {
            return
        }

        // Set background color
        val currentMode = contrastHelper.appearance
        // Only non-default contrast appearances override the bar's background. In the default mode
        // the bar keeps the background it already has.
        if (currentMode !== ContrastModeHelper.Appearance.Default) {
            holder!!.writePostContainer.setBackgroundColor(contrastHelper.resolveColor(ContrastModeColor.Background3, Color.WHITE))
        }

        val auth = AppComponents.repository
        var userPhoto: String? = null
        if (auth.activeEventOrNull != null) {
            val event = auth.activeEventOrNull!!
            // The photo path comes from the active event's pid. With no active event, no image is
            // requested and the profile picture is left as it is.
            userPhoto = "${event.pid}-photo/photo"
        }

        if (userPhoto != null) {
            GlideImageLoader.read(userPhoto, holder!!.profilePicture, "icon.nophoto/file.png", false)
        }

        holder!!.postButton!!.setText(translate("feed.write_a_post"))
        // The click listener keeps the chosen action; u_ clears it again.
        holder!!.postButton!!.setOnClickListener(ComposePostClickListener(composePostAction))
    }

    companion object {
        @JvmStatic
        fun executeComposeAction(action: NavigationBarAction) {
            AppComponents.appScriptsExecutor.executeAppScript(action)
        }
    }

    /**
     * Adapter, layout manager, scroll and refresh listeners, the app bar offset listener and the
     * post button click listener are all detached first. Only then are the references nulled,
     * because the detaching steps need those references.
     */
    override fun u_() {
        super.u_()
        holder!!.recyclerView!!.setAdapter(null)
        holder!!.recyclerView!!.setLayoutManager(null)
        holder!!.recyclerView!!.clearOnScrollListeners()
        holder!!.swipeRefresh!!.setOnRefreshListener(null)
        val appBar = holder!!.appBar!!
        val listener = offsetListener
        val listeners: AppBarLayout? = appBar
        if (listeners != null && listener != null) {
            listeners.removeOnOffsetChangedListener(listener)
        }
        holder!!.postButton!!.setOnClickListener(null)

        holder!!.recyclerView = null
        holder!!.swipeRefresh = null
        holder!!.appBar = null
        holder!!.postButton = null
        holder = null
        offsetListener = null
    }

    /**
     * The new-blocks button's background is mutated before it is tinted, so the colour filter
     * stays on this button's drawable and is not shared with other users of the same drawable.
     */
    override fun RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer()
        val context = App.instance
        val background = holder!!.newBlocksButton.background.mutate()
        background.setColorFilter(Themer.getColorPrimary(), PorterDuff.Mode.SRC_ATOP)
        holder!!.newBlocksButton.setBackground(background)
        holder!!.newBlocksButton.setTextColor(context!!.getResources().getColor(android.R.color.white))

        val themeHelper = ThemeHelper.instanceSync.theme
        Themer.applyBackground(
            "view",
            holder!!.coordinatorLayout,
            themeHelper.getNav(RatingCompat),
            ContrastModeColor.Background4
        )
    }

    /**
     * Returns null once u_ has run.
     */
    override fun `MediaBrowserCompat$MediaItem`(): BaseNavView.IconCompatParcelizer? {
        return holder
    }

    /**
     * Each view is found by id in the inflated layout. The four nullable vars are the ones u_ sets
     * to null, and the vals stay set for the holder's lifetime.
     */
    inner class Holder internal constructor(view: View) : BaseNavView.IconCompatParcelizer(view) {
        internal val coordinatorLayout: ViewGroup = view.findViewById(R.id.blocks_coordinator_layout)
        var appBar: AppBarLayout? = view.findViewById(R.id.appbar)
        internal val headerImage: ImageView = view.findViewById(R.id.header_image)

        init {
            view.findViewById<View>(R.id.collapsing_layout)
        }

        var swipeRefresh: SwipeRefreshLayout? = view.findViewById(R.id.swipeRefreshLayout)
        var recyclerView: RecyclerView? = view.findViewById(R.id.rvBlocks)
        val newBlocksButton: TextView = view.findViewById(R.id.btnNewBlocks)
        internal val writePostContainer: ViewGroup = view.findViewById(R.id.write_a_post_container)
        internal var postButton: MaterialButton? = view.findViewById(R.id.postButton)
        internal val profilePicture: ImageView = view.findViewById(R.id.profile_picture)
    }
}
