/*
 * Runs the conversation details screen. setNavMenu adds a hidden toolbar "Save" action with a
 * tinted done icon, and onCreateView builds the ConversationNavView and starts its first reload.
 * The view's saveVisibilityListener shows or hides that action, so setNavMenu must already have
 * assigned saveDetailsMenuItem before the listener fires. Tapping Save stores the typed name in
 * the nav doc and runs the renameChatRoom script.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.grainger.nssm2020.R
import o.App
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.launch
import o.AppComponents
import o.DeviceUtils as KeyboardHelper

class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {

    override fun setNavMenu() {
        saveDetailsMenuItem = toolbar!!.menu.add(Menu.NONE, 0, Menu.NONE, "Save")

        val rootView = LayoutInflater.from(context).inflate(R.layout.page_detail_actions_menu_item,
            null)

        val iconView = rootView.findViewById<ImageView>(R.id.navIcon)

        // Resolves the theme's borderless ripple to a resource id, which gives the custom action
        // view the standard touch feedback.
        val outValue = TypedValue()
        App.instance.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        rootView.setBackgroundResource(outValue.resourceId)

        // Default appearance takes navigation_bar.title.font_color from the theme directives and
        // falls back to white when parsing returns null. Other appearances use the contrast-mode
        // primary color.
        val nextColor = when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Default -> ThemeHelper.instanceSync.parseColorOrNull(navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText()) ?: Color.WHITE
            else -> contrastModeHelper.resolveColor(ContrastModeColor.Primary)
        }

        // SRC_ATOP tints only the icon's opaque pixels.
        iconView.setColorFilter(nextColor, PorterDuff.Mode.SRC_ATOP)
        iconView.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveDetailsMenuItem.actionView = rootView

        // Throws if the nav doc or its renameChatRoom action is null. The typed name is written to
        // the nav doc before the script is run with it as "chat_name".
        saveDetailsMenuItem.actionView.setOnClickListener {
            val chatNameInput = navView.binding.rename
            val chatName = chatNameInput.editText.text.toString()
            navView.getNavDoc()!!.chatName = chatName
            val renameChatRoom: AppScriptInfo = navView.getNavDoc()!!.actions.renameChatRoom!!
            navView.runAppScript(renameChatRoom, "chat_name", chatName)
            chatNameInput.setText(chatName)
            KeyboardHelper.hideKeyboard(chatNameInput.context, chatNameInput)
            chatNameInput.clearFocus()
        }

        // Stays hidden until the nav view reports through saveVisibilityListener that saving
        // applies.
        saveDetailsMenuItem.isVisible = false
    }

    /**
     * Lateinit, so any access before setNavMenu throws UninitializedPropertyAccessException.
     */
    private lateinit var saveDetailsMenuItem: MenuItem

    override fun onReloadTriggered() {
        navView.reload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflateFragmentView(inflater, container, R.layout.nav_fragment_conversation) as ViewGroup

        // Requires navDoc to be set and throws otherwise.
        navView = ConversationNavView(this, navDoc!!, rootView)

        navView.saveVisibilityListener = object : ConversationNavView.SaveVisibilityListener {
            override fun onCheckChanged(visible: Boolean) {
                saveDetailsMenuItem.isVisible = visible
            }
        }

        // Launching in the view lifecycle scope cancels the reload when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            navView.reload()
        }

        return rootView
    }

    override fun setTitle() {
        super.setTitle(trHelper.read("conversation_nav.details.title"))
    }

    override fun providesOptionsMenu() = true

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    private val contrastModeHelper = AppComponents.contrastModeHelper
}
