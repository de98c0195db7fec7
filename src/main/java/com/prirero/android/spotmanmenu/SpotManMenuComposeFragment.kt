/*
 * Shows a menu as a Compose list inside a fragment. onCreateView puts the nav document's headers
 * first, then its elements minus those shown in the bottom bar. When banner layout is enabled, it
 * renames the one "profilerow_nav" row to "profile_new_row_nav" and copies that theme entry under
 * the new key. Theme directives reach every row through LocalNavDirectives, and each row is drawn
 * as a header, item or profile composable according to its render type. The avatar image uses a
 * pair of memory-cache keys that rotate each time the view is created, so the last avatar shows
 * while a fresh one loads.
 */
package com.prirero.android.spotmanmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.activityViewModels
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transition.CrossfadeTransition
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import org.joda.time.DateTime

/**
 * navDoc, themeHelper, contrastModeHelper and onClick come from NavFrg; onCreateView reads
 * navDoc.headers directly, so navDoc must be available when the view is created.
 */
class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    private val viewModel by activityViewModels<SpotManViewModel>()
    /**
     * first is the placeholder cache key and second is the key for the current avatar load; it
     * lives on the fragment, so it keeps its value when the view is recreated.
     */
    private var cacheKeys: Pair<String, String> = Pair("", "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The previous avatar key becomes the placeholder key, a fresh key forces a reload
        cacheKeys = cacheKeys.copy(first = cacheKeys.second, second = "AVATAR_${DateTime.now()}")

        // Rows keep document order: all headers first, then the filtered elements.
        val rowListDoc = mutableListOf<RowNavDoc>()

        // A var because the banner layout branch replaces it with the directives that carry the
        // copied profile entry.
        var navDirectives: JsonNode = themeHelper.eventTheme.getNav(navDoc)

        rowListDoc.addAll(navDoc.headers)

        // For example, elements A (in nav bar), B and C leave B and C, which are appended after
        // the headers.
        removeElementsPresentInTheBottomBar(navDoc).also {
            // The row rename and the directive copy run together so the renamed row type finds a
            // theme entry under its new key.
            if (navDoc.isBannerLayoutEnabled) {
                replaceOldProfileRow(it)
                navDirectives = updateNavThemeDirectives(navDirectives)
            }
            rowListDoc.addAll(it)
        }

        // Ties disposal of the composition to the view tree's lifecycle, so it is torn down with
        // the fragment's view rather than on detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            BraceTheme {
                // Rows read the directives from LocalNavDirectives.current instead of taking them
                // as parameters.
                CompositionLocalProvider(LocalNavDirectives provides navDirectives) {
                    // The mapping sits inside setContent, so it runs again whenever this content
                    // recomposes.
                    SpotManList(rowListDoc.mapRows(rowsInfo(), navDirectives))
                }
            }
        }
    }

    /**
     * Fills the available space and centres a spinner tinted with the theme's primary colour.
     */
    @Composable
    fun CenteredProgressIndicator() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = Color(Themer.getColorPrimary())
            )
        }
    }

    /**
     * testTagsAsResourceId exposes Compose test tags as resource ids for UI automation; that API
     * needs the opt-in.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun SpotManList(data: List<Pair<RowNavDoc, BaseRowInfo>>) {
        LazyColumn(
            modifier = Modifier.semantics { testTagsAsResourceId = true }
        ) {
            // Only the final index matches lastIndex, so only that row drops its divider; with 5
            // rows, index 4 gets true.
            itemsIndexed(data) { index, item ->
                item.toComposable(index == data.lastIndex)
            }
        }
    }

    /**
     * Section headers share the header composable, and any other render type falls back to its
     * bare title text.
     */
    @Composable
    fun Pair<RowNavDoc, BaseRowInfo>.toComposable(isLastItem: Boolean) {
        when (first.rowRenderType) {
            RowRenderType.SpotManHeaderRow -> SpotManHeaderRow(first, second)
            RowRenderType.SpotManItemRow -> SpotManItemRow(first, second, isLastItem)
            RowRenderType.SpotManSectionHeaderRow -> SpotManHeaderRow(first, second)
            RowRenderType.SpotManNewProfileRow -> SpotManNewProfileRow(first, second)
            else -> Text(
                text = second.title
            )
        }
    }

    /**
     * Draws a 72dp clickable row with a title of up to three lines, a 32dp icon, an optional badge
     * and a divider. By default, a click goes to the fragment's onClick with this row and its
     * info.
     */
    @Composable
    fun SpotManItemRow(
        rowNavDoc: RowNavDoc,
        rowInfo: BaseRowInfo,
        isLastItem: Boolean,
        onClick: (RowNavDoc) -> Unit = { this.onClick(rowNavDoc, rowInfo) }
    ) {
        val navDirectives = LocalNavDirectives.current
        // remember has no keys, so the directives are computed on first composition only and are
        // not recomputed if rowNavDoc or navDirectives change at this position.
        val rowDirectives = remember {
            themeHelper.eventTheme.getRow(
                rowNavDoc.rowRenderType,
                navDirectives,
                rowNavDoc.rowThemeOverride
            )
        }
        val titleStyle = remember {
            ThemeStyles.textStyle("title", rowDirectives, ContrastModeColor.Foreground2)
        }

        Column(
            modifier = Modifier
                .background(Color(Themer.getBgColor("", rowDirectives, ContrastModeColor.Background4)))
        ) {
            Row(
                modifier = Modifier
                    .background(Color(Themer.getBgColor("", rowDirectives, ContrastModeColor.Background4)))
                    .padding(start = 16.dp, end = 16.dp)
                    .height(72.dp)
                    .clickable {
                        onClick(rowNavDoc)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = rowInfo.title,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = titleStyle
                )

                Box(contentAlignment = Alignment.TopEnd) {
                    // The tint applies only when the theme gives an image_view tint; with none,
                    // the icon keeps its own colours.
                    val colorFilter = ThemeStyles.tintColor(rowDirectives, "image_view")?.let {
                        ColorFilter.tint(it, BlendMode.SrcIn)
                    }

                    Image(
                        painter = rememberImagePainter(data = RowImageUtils.imageUrl(rowInfo.icon)),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        colorFilter = colorFilter
                    )

                    // A badge that is null or not numeric parses to 0 and is hidden; "3" shows,
                    // and "0" or "-1" stay hidden. The shown text is the original string.
                    val badgeCount = rowInfo.badge?.toIntOrNull() ?: 0
                    if (badgeCount > 0) {
                        val badgeStyle = ThemeStyles.textStyle("badge", rowDirectives, ContrastModeColor.Primary)
                        Text(
                            text = rowInfo.badge,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .background(ThemeStyles.backgroundColor("badge", rowDirectives), CircleShape)
                                .padding(horizontal = 4.dp, vertical = 0.dp),
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center,
                            style = badgeStyle
                        )
                    }
                }
            }

            // The divider reuses the title colour at 10% alpha.
            if (!isLastItem) {
                Divider(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .alpha(0.1f),
                    color = titleStyle.color,
                    thickness = 1.dp
                )
            }
        }
    }

    /**
     * A 40dp bold title strip used for both header and section header render types.
     */
    @Composable
    fun SpotManHeaderRow(
        rowNavDoc: RowNavDoc,
        rowInfo: BaseRowInfo
    ) {
        val navDirectives = LocalNavDirectives.current

        // Reads the row theme through ThemeHelper.getInstance() and not the fragment's themeHelper
        // property.
        val rowDirectives = remember {
            ThemeHelper.getInstance().eventTheme.getRow(
                rowNavDoc.rowRenderType,
                navDirectives,
                rowNavDoc.rowThemeOverride
            )
        }

        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .background(ThemeStyles.color(rowDirectives, "", ContrastModeColor.Background4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = rowInfo.title,
                modifier = Modifier.padding(start = 16.dp),
                fontWeight = FontWeight.Bold,
                style = ThemeStyles.textStyle("title", rowDirectives, ContrastModeColor.Foreground2)
            )
        }
    }

    /**
     * Stacks avatar, title and subtitle in a ConstraintLayout; only the avatar is clickable, and
     * it goes to the fragment's onClick by default.
     */
    @Composable
    fun SpotManNewProfileRow(
        rowNavDoc: RowNavDoc,
        rowInfo: BaseRowInfo,
        onClick: (RowNavDoc) -> Unit = { this.onClick(rowNavDoc, rowInfo) }
    ) {
        val navDirectives = LocalNavDirectives.current
        val rowDirectives = remember {
            ThemeHelper.getInstance().eventTheme.getRow(
                rowNavDoc.rowRenderType,
                navDirectives,
                rowNavDoc.rowThemeOverride
            )
        }

        // Unlike in the item row, these styles are not remembered and are rebuilt on each
        // recomposition.
        val titleStyle = ThemeStyles.textStyle("title", rowDirectives, ContrastModeColor.Foreground2)

        val subtitleStyle = ThemeStyles.textStyle("subtitle", rowDirectives, ContrastModeColor.Foreground2)

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(Themer.getBgColor("", rowDirectives, ContrastModeColor.Background4)))
                .background(
                    if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                        Color(contrastModeHelper.getColor(ContrastModeColor.Background2))
                    } else {
                        Color(0xD9F7F7F7)
                    }
                )
        ) {
            val (avatar, title, subtitle) = createRefs()

            AvatarPic(
                rowInfo,
                rowDirectives,
                Modifier
                    .constrainAs(avatar) {
                        top.linkTo(parent.top, margin = 20.dp)
                        // The only start constraint is the parent start; the 12dp inset comes from
                        // the padding inside AvatarPic.
                        start.linkTo(parent.start)
                    }
                    .clickable {
                        onClick(rowNavDoc)
                    }
            )

            BraceTextViewPlaceholder@ Unit

            Text(
                text = rowInfo.title,
                style = titleStyle,
                modifier = Modifier.constrainAs(title) {
                    // The title sits 8dp under the avatar and 12dp from the start, matching the
                    // avatar's inset.
                    top.linkTo(avatar.bottom, margin = 8.dp)
                    start.linkTo(parent.start, margin = 12.dp)
                }
            )

            Text(
                text = rowInfo.subtitle,
                style = subtitleStyle,
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                    // Linking the subtitle to the parent bottom with a 20dp margin, together with
                    // the avatar's 20dp top margin, sets the layout's height.
                    bottom.linkTo(parent.bottom, margin = 20.dp)
                }
            )
        }
    }

    @Composable
    fun AvatarPic(
        rowInfo: BaseRowInfo,
        rowDirectives: JsonNode,
        modifier: Modifier? = null
    ) {
        // Starts with the avatar-sized URL. If the default-size URL also fails, the same value is
        // set again, which does not change the state, so the request does not loop.
        val avatarUrl = remember {
            mutableStateOf(RowImageUtils.imageUrl(rowInfo.icon, ImageSizes.getAvatarSize()))
        }

        // onExecute returning true lets every new request run, including the default-size retry
        // set by onError.
        val painter = rememberImagePainter(
            data = avatarUrl.value,
            onExecute = { _, _ -> true },
            builder = {
                listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, throwable: Throwable) {
                        // Swapping to the default-size URL changes avatarUrl, which recomposes and
                        // starts a new request.
                        avatarUrl.value = RowImageUtils.imageUrl(rowInfo.icon)
                    }
                })
                placeholderMemoryCacheKey(cacheKeys.first)
                memoryCacheKey(cacheKeys.second)
                transition(CrossfadeTransition(100))
                transformations(CircleCropTransformation())
            }
        )

        // Padding comes before border and size, so the 2dp circular border and the 60dp size apply
        // inside the 12dp start inset.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = (modifier ?: Modifier)
                .padding(start = 12.dp)
                .border(
                    2.dp,
                    ThemeStyles.color(rowDirectives, "background_color", ContrastModeColor.Foreground1),
                    CircleShape
                )
                .size(60.dp)
        )
    }

    /**
     * The cast assumes every element is a SpotManRowNavDoc; another element type fails with a
     * ClassCastException when the filter reads isInNavBar. A null document gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun removeElementsPresentInTheBottomBar(
        enumNavDoc: EnumNavDoc?
    ): List<SpotManRowNavDoc> {
        return enumNavDoc?.let {
            (enumNavDoc.elements as List<SpotManRowNavDoc>).filter {
                !it.isInNavBar
            }
        } ?: emptyList()
    }

    /**
     * singleOrNull renames only when exactly one row has the case-sensitive "profilerow_nav" type;
     * zero or several matches leave all rows unchanged. The rows are changed in place, so the same
     * objects later added to rowListDoc carry the new type.
     */
    private fun replaceOldProfileRow(rows: List<SpotManRowNavDoc>) {
        rows.singleOrNull {
            it.renderInfo.rowNavRenderType.equals("profilerow_nav", ignoreCase = false)
        }?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
    }

    /**
     * Casts to ObjectNode and sets the new key on that same node, so the returned value is the
     * input object with "profile_new_row_nav" holding the "profilerow_nav" entry.
     */
    private fun updateNavThemeDirectives(navDirectives: JsonNode): JsonNode {
        return (navDirectives as ObjectNode).set(
            "profile_new_row_nav",
            navDirectives["profilerow_nav"]
        )
    }

}
