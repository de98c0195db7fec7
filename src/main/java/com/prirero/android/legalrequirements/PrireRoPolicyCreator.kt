/*
 * Builds a vertical list of consent rows for the given legal requirements, each row being a tinted
 * checkbox beside a text label rendered from a template. Checking a box writes the result straight
 * into that requirement's isAccepted field and then notifies the listener passed in, so the
 * listener reads state from the requirement objects rather than from the views. Tapping the label
 * toggles the checkbox. The part of the label that matches the link label becomes a clickable span
 * that opens a PolicyDialog. The checkbox tint is looked up once from the theme at construction
 * and reused for every row.
 */
package com.prirero.android.legalrequirements

import android.R.attr.state_checked
import android.R.attr.state_enabled
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.utils.RenderValues
import java.util.ArrayList
import java.util.HashMap
import o.Logger
import o.TemplateRenderer

/**
 * Creates the policy checkboxes for the legal requirements.
 */
class PrireRoPolicyCreator(val activity: FragmentActivity, private val prireRoPolicyCheckBoxListener: PrireRoPolicyCheckBoxListener) {

    /**
     * All four outer margins are 0, so the outer layout currently gets no margin at any screen
     * density.
     */
    private var PRIRERO_POLICY_LEFT_MARGIN_DP: Int = 0
    private var PRIRERO_POLICY_TOP_MARGIN_DP: Int = 0
    private var PRIRERO_POLICY_RIGHT_MARGIN_DP: Int = 0
    private var PRIRERO_POLICY_BOTTOM_MARGIN_DP: Int = 0
    private val PRIRERO_POLICY_TEXT_COLOR = "#FF4A4A4A"
    private val PRIRERO_POLICY_TEXT_SIZE_SP = 12.toFloat()
    private val PRIRERO_POLICY_LINK_COLOR = "#000000"
    private val PRIRERO_POLICY_FILLED_CHECKBOX_COLOR = "#fb4f15"
    private val PRIRERO_POLICY_BORDER_CHECKBOX_COLOR = "#FF9B9B9B"
    private val PRIRERO_POLICY_ROW_TOP_MARGIN_DP: Int = 5
    private val PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP: Int = 5

    private val themeHelper = ThemeHelper.instanceSync
    /**
     * This initializer runs before the init block, so the theme lookup below replaces this value
     * and this value remains whenever that lookup throws.
     */
    private var checkBoxColor: Int? = defaultCheckBoxColor()

    private fun defaultCheckBoxColor() = ContextCompat.getColor(activity, R.color.black)

    init {
        initCheckBoxColor()
    }

    /**
     * Reads the theme's activation screen button background color and falls back to the default
     * color when colorOrDefault cannot use it; any exception is reported and the earlier value is
     * kept.
     */
    private fun initCheckBoxColor() {
        try {
            val config = ThemeHelper.instanceSync.theme
            val backgroundColor = config.activationScreens.path("button").path("background_color").asText()
            checkBoxColor = themeHelper.colorOrDefault(backgroundColor, defaultCheckBoxColor())

        } catch (e: Exception) {
            Logger.report(e)
        }
    }

    /**
     * Returns an empty vertical layout for an empty list. Only the row at the last index gets the
     * larger bottom margin; with three requirements, rows 0 and 1 get 5dp and row 2 gets 16dp.
     */
    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        val prireRoPolicyView = createPolicyLayout()
        for (i in legalRequirements.indices) {
            val isLastRow = legalRequirements.size - 1 == i
            val policyRowLayout = createPolicyRowLayout(isLastRow)
            val policyCheckbox = createPolicyCheckbox(legalRequirements[i], checkBoxColor)
            policyRowLayout.addView(policyCheckbox)
            val prireRoPolicyText = createPolicyText(legalRequirements[i], policyCheckbox)
            policyRowLayout.addView(prireRoPolicyText)
            prireRoPolicyView.addView(policyRowLayout)
        }
        return prireRoPolicyView
    }

    private fun createPolicyLayout(): LinearLayout {
        val prireRoPolicyLayout = LinearLayout(activity)
        prireRoPolicyLayout.orientation = LinearLayout.VERTICAL
        prireRoPolicyLayout.id = R.id.spp_main_layout
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // Dp values are turned into pixels using the system density and then truncated, so 5dp at
        // density 2.0 gives 10px and at density 1.5 gives 7px.
        params.setMargins((PRIRERO_POLICY_LEFT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                (PRIRERO_POLICY_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                (PRIRERO_POLICY_RIGHT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                (PRIRERO_POLICY_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt())
        prireRoPolicyLayout.layoutParams = params
        return prireRoPolicyLayout
    }

    private fun createPolicyRowLayout(isLastRow: Boolean): LinearLayout {
        val policyLayout = LinearLayout(activity)
        policyLayout.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // The last row's extra 16dp bottom margin separates the list from whatever the caller
        // places below it.
        if (isLastRow) {
            params.setMargins(0,
                    (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                    0,
                    (16.toFloat() * Resources.getSystem().displayMetrics.density).toInt())
        } else {
            params.setMargins(0,
                    (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                    0,
                    (PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt())

        }
        policyLayout.layoutParams = params
        return policyLayout
    }

    /**
     * The lambda captures this row's requirement, so each box updates only its own entry, and
     * isAccepted is set before the listener runs so the listener sees the new value.
     */
    private fun createPolicyCheckbox(legalRequirement: LegalRequirement, checkBoxColor: Int?): CheckBox {
        val policyCheckBox = CheckBox(activity)
        policyCheckBox.id = R.id.spp_checkbox
        // Every row's checkbox shares the same id, and saved view state is keyed by id, so
        // restoring it would copy one box's state onto all of them; turning saving off avoids
        // that.
        policyCheckBox.isSaveEnabled = false

        policyCheckBox.buttonTintList = privacyCheckboxColor(checkBoxColor)

        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        policyCheckBox.layoutParams = params
        policyCheckBox.gravity = Gravity.CENTER_VERTICAL
        policyCheckBox.setOnCheckedChangeListener { _, isChecked ->
            legalRequirement.isAccepted = isChecked
            prireRoPolicyCheckBoxListener.onPolicyCheckBoxClicked()
        }

        return policyCheckBox
    }

    /**
     * The three state sets are matched in order, and the first match wins: disabled, then enabled
     * and unchecked, then enabled and checked. With a color, all three states share it; without
     * one, only the checked state uses the filled color.
     */
    private fun privacyCheckboxColor(checkBoxColor: Int?): ColorStateList {
        val states = arrayOf(
            intArrayOf(-state_enabled),
            intArrayOf(state_enabled, -state_checked),
            intArrayOf(state_enabled, state_checked)
        )

        val colors: IntArray = if (checkBoxColor != null) {
            intArrayOf(checkBoxColor, checkBoxColor, checkBoxColor)
        } else {
            intArrayOf(
                Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR),
                Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR),
                Color.parseColor(PRIRERO_POLICY_FILLED_CHECKBOX_COLOR)
            )
        }
        return ColorStateList(states, colors)
    }

    /**
     * Builds the label: the text is rendered, set as plain text and content description, and then
     * replaced by a spanned copy if the link label is found in it.
     */
    private fun createPolicyText(legalRequirement: LegalRequirement, checkBox: CheckBox): TextView {
        val prireRoPolicyText = TextView(activity)
        prireRoPolicyText.id = R.id.spp_text_view
        prireRoPolicyText.setPadding((5 * Resources.getSystem().displayMetrics.density).toInt(),
                (0 * Resources.getSystem().displayMetrics.density).toInt(),
                (5 * Resources.getSystem().displayMetrics.density).toInt(),
                0)
        prireRoPolicyText.setTextColor(Color.parseColor(PRIRERO_POLICY_TEXT_COLOR))
        prireRoPolicyText.setLinkTextColor(Color.parseColor(PRIRERO_POLICY_LINK_COLOR))
        prireRoPolicyText.textSize = PRIRERO_POLICY_TEXT_SIZE_SP

        val preventHtmlEscapingTemplates = preventMustacheTemplateHtmlEncoding(legalRequirement.label)
        val policyText = fillTemplateWithLinkValue(preventHtmlEscapingTemplates, legalRequirement.linkLabel)
        prireRoPolicyText.text = policyText
        prireRoPolicyText.contentDescription = policyText
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.FILL
        prireRoPolicyText.layoutParams = params
        prireRoPolicyText.isClickable = true

        // Toggling the box from the label fires the box's change listener, so tapping the label
        // updates isAccepted just as tapping the box does.
        prireRoPolicyText.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }

        // The movement method lets the TextView route touches to the clickable span. It is set
        // here and again when the span is applied.
        prireRoPolicyText.movementMethod = LinkMovementMethod.getInstance()
        makeTextClickable(prireRoPolicyText, legalRequirement)

        return prireRoPolicyText
    }

    /**
     * Only the exact text "{{link}}" is rewritten. In Mustache syntax, triple braces insert a
     * value without HTML escaping.
     */
    private fun preventMustacheTemplateHtmlEncoding(mustacheTemplate: String): String {
        return mustacheTemplate
                .replace("{{link}}", "{{{link}}}")
    }

    /**
     * Binds the requirement's link label to the "link" key, so the rendered label contains the
     * link label text where the placeholder was.
     */
    private fun fillTemplateWithLinkValue(template: String, value: String): String {
        val data = HashMap<String, String>()
        data["link"] = value
        return TemplateRenderer.render(template, RenderValues(data))
    }

    private fun makeTextClickable(textView: TextView, legalRequirement: LegalRequirement) {
        val clickableSpan: ClickableSpan = object : PolicyClickableSpan() {
            override fun onClick(widget: View) {
                openPolicyLink(legalRequirement)
            }
        }
        makeLinkEventually(textView, legalRequirement.linkLabel, clickableSpan)
    }

    private fun makeLinkEventually(textView: TextView, link: String, span: ClickableSpan) {
        val spannableString = SpannableString(textView.text)

        val startIndexOfLink = textView.text.toString().indexOf(link)

        if (startIndexOfLink == -1) {
            return
        }
        spannableString.setSpan(span, startIndexOfLink, startIndexOfLink + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Setting SPANNABLE keeps the span attached so that LinkMovementMethod can dispatch clicks
        // to it.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * This method is public, so callers outside the list can open the same dialog for a
     * requirement. The link label is used as the dialog title.
     */
    fun openPolicyLink(legalRequirement: LegalRequirement) {
        openPolicyDialog(legalRequirement.linkLabel, legalRequirement.text, legalRequirement.link)
    }

    /**
     * The title, text and url go into the dialog's arguments under these string keys, so renaming
     * a key here changes what the dialog receives. The dialog is shown through the activity's
     * support fragment manager with the tag "policy_dialog".
     */
    private fun openPolicyDialog(title: String, text: String, url: String) {
        val policyDialog = PolicyDialog()
        val args = Bundle()
        args.putString("title_policy_arg", title)
        args.putString("text_policy_arg", text)
        args.putString("url_policy_arg", url)
        policyDialog.arguments = args
        policyDialog.show(activity.supportFragmentManager, "policy_dialog")

    }

    interface PrireRoPolicyCheckBoxListener {
        // Optional: a listener that only opens links has nothing to do here.
        fun onPolicyCheckBoxClicked() {}

    }
}
