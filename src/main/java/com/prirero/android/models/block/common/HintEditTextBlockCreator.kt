/*
 * Builds and themes a text input with a floating hint. When the block's actions include an
 * autocomplete script, it watches each edit for '@' and '#' markers, runs the script with the
 * typed token and shows the returned LinkedText entries in a popup anchored to the field. The
 * shared textWatcher looks at each one-character insert or delete and decides whether to fetch
 * suggestions, close the popup or turn a finished '#word' into a linked span. Picking a suggestion
 * replaces the token through applySpan. The last suggestions are kept per block id in
 * AutocompleteStateStore so setupBlockView can show them again when the view is rebuilt, and
 * trackTextChanges is turned off while the code rewrites the text itself.
 */
package com.prirero.android.models.block.common

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.math.abs
import o.TemplateRenderer
import o.Logger
import o.AutocompleteStateStore
import o.DeviceUtils
import o.GlideImageLoader
import o.BlockEditText as recycleViewsFromStart
import o.AppComponents

/**
 * Renders a single text input with a hint.
 * When the block actions define an 'autocomplete' script, typing '@' (mention) or '#' (hashtag)
 * queries it for suggestions. The typed token, starting with '@' or '#', is passed in the
 * 'text' parameter and the script must return a list of suggestions (LinkedText).
 *
 * Supported theme directives:
 * mode: password, number or text
 * color_hint: color of the hint text
 * color_text: color of the input text
 * color_focused: color of the input text while focused or pressed
 * color_error: color of an error text
 * min_chars: minimal number of characters to input
 * max_chars: maximum number of characters, shown in a counter
 * max_lines: maximum number of lines, single line when missing or not greater than 1
 * text_size: value in SP
 */
class HintEditTextBlockCreator(private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper) :
    NewBlockCreator<HintEditTextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    /**
     * Kind of token being typed. It is set when '@' or '#' is inserted and cleared by a finished
     * hashtag or a second space. showSuggestions only refreshes an open popup whose own type
     * matches this value.
     */
    private var suggestionType: SuggestionType? = null
    /**
     * Script taken from actions.autocomplete in setupBlockView; fetchAutocomplete does nothing
     * while it is null.
     */
    private var autocompleteAction: AppScriptInfo? = null
    /**
     * The popup's dismiss listener sets this back to null, so the next showSuggestions call
     * creates a fresh popup.
     */
    private var autocompletePopupWindow: SuggestionsPopup? = null
    private var suggestionData: SuggestionData? = null
    /**
     * While false, both textWatcher callbacks return at once, so edits made by applySpan or by
     * seeding the text cannot start a new autocomplete or hashtag pass.
     */
    private var trackTextChanges = true

    enum class SuggestionType {
        MENTION,
        HASHTAG
    }

    override fun setupBlockView(): HintEditTextBlockCreator {
        super.setupBlockView()

        // keep a value that was already restored
        if (TextUtils.isEmpty(viewHolder.editText.text.toString())) {
            // The watcher is muted so that seeding the rendered initial text is not treated as
            // typing or pasting.
            trackTextChanges = false
            viewHolder.editText.setText(optionalRender(blockContent!!.text))
            trackTextChanges = true
        }
        viewHolder.editTextInput.hint = optionalRender(blockContent!!.hint)
        // no keyboard suggestions
        viewHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

        // Popup, watcher and saved-suggestion wiring are only set up when an autocomplete script
        // exists; otherwise the field is plain input.
        actions?.autocomplete?.let {
            viewHolder.editText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    // The popup is closed when the field leaves the window, but false keeps the
                    // stored suggestions so showOldSuggestions can bring them back after a
                    // rebuild.
                    hideAutocompletePopup(false)
                }

                override fun onViewAttachedToWindow(v: View) {
                }
            })
            autocompleteAction = it

            // textWatcher is a single shared instance, so removing it first keeps it registered
            // only once if setupBlockView runs again on the same view holder.
            viewHolder.editText.removeTextChangedListener(textWatcher)
            viewHolder.editText.addTextChangedListener(textWatcher)
            showOldSuggestions()
        }

        return this
    }

    /**
     * Only the current text is saved, under the "text" key. restoreFromBundle reads it from a
     * nested bundle stored under "blocks_nav_" followed by blockInputKey.
     */
    override fun getBundleToRestore(): Bundle? {
        return Bundle().apply {
            putString(AUTOCOMPLETE_PARAM_TEXT, viewHolder.editText.text.toString())
        }
    }

    override fun restoreFromBundle(bundle: Bundle) {
        bundle.getBundle("blocks_nav_" + blockInputKey)?.let {
            val text = it.getString(AUTOCOMPLETE_PARAM_TEXT, "")
            // trackTextChanges stays on here. If the restored text is longer than one character
            // and its length differs from the current text by more than one, onTextChanged sends
            // it through handlePastedText and its '#' words are linked.
            viewHolder.editText.setText(text)
        }
    }

    /**
     * Walk back from the caret until a space or hashmark
     *
     * @param caretIndex position to start from
     * @return position of the '#' character preceding a valid hashtag or -1 otherwise
     */
    private fun isHashtag(caretIndex: Int): Int {
        val text = viewHolder.editText.text
        // pos counts the characters examined. A '#' at the caret itself (pos 1) has no body and
        // yields -1. For "a #ab" with caretIndex 4 the loop passes 'b' and 'a', then finds '#' at
        // 2 with pos 3 and returns 2. A negative caretIndex skips the loop.
        var pos = 0
        for (i in caretIndex downTo 0) {
            pos++
            if (text!![i] == ' ') {
                return -1
            } else if (text[i] == '#') {
                return if (pos > 1) i else -1
            }
        }
        return -1
    }

    /**
     * Removes the styles from the pasted text and links every word
     * inside it that starts with '#' as a hashtag.
     */
    private fun handlePastedText(start: Int, inserted: Int) {
        val editable = viewHolder.editText.text
        var end = start + inserted
        var checkPos = end
        // Style and link spans copied in with the pasted text are dropped before the '#' words are
        // linked again.
        for (span in viewHolder.editText.text!!.getSpans(start, end, StyleSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
        for (span in viewHolder.editText.text!!.getSpans(start, end, LinkedText.LinkedTextSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
        // The scan walks backwards, and end marks the end of the current word. Each '#' links the
        // range from itself to end; a space only moves end. Pasting "x #a #b" at 0: '#' at 5 links
        // 5..7, the space at 4 sets end 4, then '#' at 2 links 2..4.
        while (checkPos >= start) {
            // checkPos < end skips the first pass, where checkPos equals end and points just past
            // the inserted text.
            if (checkPos < end && editable!![checkPos] == '#') {
                val subSequence = editable.subSequence(checkPos + 1, end)
                val hashtag = LinkedText(subSequence.toString(), null, checkPos)
                applySpan(hashtag, checkPos, end, false)
                end = checkPos
            } else if (checkPos < end && editable!![checkPos] == ' ') {
                end = checkPos
            }
            if (checkPos == start) {
                return
            }
            checkPos--
        }
    }

    /**
     * Check for linked text in given position
     * @param checkIndex position to check, usually the caret
     * @return true if a linked span covers the position without ending at it
     */
    private fun isLinkedText(checkIndex: Int): Boolean {
        for (span in viewHolder.editText.text!!.getSpans(
            checkIndex,
            checkIndex,
            LinkedText.LinkedTextSpan::class.java
        )) {
            // A link that only ends at the position does not count, so a character typed right
            // after a linked word leaves the link in place.
            if (viewHolder.editText.text!!.getSpanEnd(span) != checkIndex) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the style and link spans at the given position.
     */
    private fun removeCustomSpans(checkIndex: Int) {
        // Every style and link span reported at the position is removed, so editing inside a
        // linked word turns it back into plain text.
        for (span in viewHolder.editText.text!!.getSpans(checkIndex, checkIndex, StyleSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
        for (span in viewHolder.editText.text!!.getSpans(
            checkIndex,
            checkIndex,
            LinkedText.LinkedTextSpan::class.java
        )) {
            viewHolder.editText.text!!.removeSpan(span)
        }
    }

    /**
     * Passing true also deletes this block's stored suggestions so showOldSuggestions cannot show
     * them again. Passing false only closes the popup.
     */
    internal fun hideAutocompletePopup(clearSavedSuggestions: Boolean) {
        autocompletePopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (clearSavedSuggestions) {
            AutocompleteStateStore.getInstance().states().remove(id)
        }
    }

    /**
     * Execute the autocomplete script and show the returned suggestions
     * @param autosuggestionScript script we must get the suggestions from
     * @param query text to search for in suggestions
     * @param inputStartIndex start position of text to be replaced
     * @param inputEndIndex end position of text to be replaced
     */
    private fun fetchAutocomplete(
        autosuggestionScript: AppScriptInfo?,
        query: CharSequence,
        inputStartIndex: Int,
        inputEndIndex: Int
    ) {
        if (autosuggestionScript == null) {
            return
        }

        // The work runs in AppComponents.scope. The script's params are replaced with a copy that
        // has the query under "text", so the shared AppScriptInfo always holds the latest query.
        AppComponents.scope.launch {
            autosuggestionScript.params = autosuggestionScript.cloneParams().apply { put(AUTOCOMPLETE_PARAM_TEXT, query.toString()) }

            val executor: AppScriptsExecutor = AppComponents.appScriptsExecutor

            // Only the first emitted list is used. A script error is reported, the flow ends
            // empty, firstOrNull gives null and the popup is left as it was.
            val result = executor
                .executeAppScriptFlow<List<LinkedText>>(autosuggestionScript)
                .flowOn(executor.dispatcher)
                // log script errors
                .catch { exception ->
                    Logger.report(exception)
                }
                .firstOrNull() ?: return@launch

            // An empty list closes the popup and clears the stored state. The token range passed
            // in is the one captured when the fetch started.
            if (result.isNotEmpty()) {
                showSuggestions(result.toMutableList(), inputStartIndex, inputEndIndex)
            } else {
                hideAutocompletePopup(true)
            }
        }
    }

    private fun showOldSuggestions() {
        // Reads this block id's stored suggestions and returns when there are none.
        suggestionData = AutocompleteStateStore.getInstance().states()[id] as SuggestionData? ?: return
        // The lambda reads the suggestionData field when it runs 500 ms later on the main thread,
        // so a value set in the meantime is the one shown.
        Handler(Looper.getMainLooper()).postDelayed({ showSuggestions(suggestionData!!) }, 500)
    }

    private fun showSuggestions(suggestionData: SuggestionData) {
        showSuggestions(suggestionData.linkedTexts, suggestionData.startIndex, suggestionData.endIndex)
    }

    /**
     * Displays list of suggestions once they are fetched by #fetchAutocomplete
     */
    fun showSuggestions(suggestions: List<LinkedText>?, inputStartIndex: Int, inputEndIndex: Int) {
        // A null list leaves everything unchanged, including the stored state.
        val fragmentContext = viewHolder.blockView.context
        if (suggestions == null) {
            return
        }
        // The token range and the list are stored under the block id so showOldSuggestions can
        // restore them after the view is rebuilt.
        suggestionData = SuggestionData(inputStartIndex, inputEndIndex, suggestions)
        AutocompleteStateStore.getInstance().states()[id] = suggestionData
        if (autocompletePopupWindow == null) {
            autocompletePopupWindow = SuggestionsPopup(fragmentContext, suggestionType, suggestions)
            autocompletePopupWindow!!.anchorView = viewHolder.editText as View
            autocompletePopupWindow!!.setOnDismissListener { autocompletePopupWindow = null }
            autocompletePopupWindow!!.show()
        } else if (autocompletePopupWindow!!.suggestionType === suggestionType) {
            autocompletePopupWindow!!.updateSuggestions(suggestions)
        }

        autocompletePopupWindow!!.listView!!.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView: AdapterView<*>, _, position, _ ->
                val linkedText = adapterView.getItemAtPosition(position) as LinkedText
                // Choosing an item replaces the typed token with the marker plus the label. For
                // "hi @jo" with range 3..6 and the label "john", the text becomes "hi @john" and
                // the caret moves to 8.
                linkedText.startIndex = inputStartIndex
                applySpan(linkedText, inputStartIndex, inputEndIndex, false)
                hideAutocompletePopup(true)
            }
    }

    /**
     * Parse text until the caret to extract a hashtag
     */
    private fun trailingHashtag(indexAtCaret: Int) {
        // Finds the nearest '#' before indexAtCaret and links it up to indexAtCaret without moving
        // the caret past it. The search stops at the first '#', even when the label is empty.
        val text = viewHolder.editText.text
        for (i in indexAtCaret - 1 downTo 0) {
            if (text!![i] == '#') {
                val subSequence = text.subSequence(i + 1, indexAtCaret)
                val hashtag: LinkedText =
                    LinkedText(subSequence.toString(), null, i)
                if (!TextUtils.isEmpty(hashtag.label)) {
                    applySpan(hashtag, i, indexAtCaret, false)
                }
                return
            }
        }
    }

    /**
     * Apply hashtag style, followed by an empty space
     *
     * @param indexBeforeCaret position to start looking for hashmark
     */
    private fun applyHashtag(indexBeforeCaret: Int) {
        // indexBeforeCaret is the position of the space just typed, so the link ends before the
        // space and the caret is placed after it. For "#tag " at 4, the range 0..4 becomes "#tag"
        // and the caret moves to 5.
        val text = viewHolder.editText.text
        for (i in indexBeforeCaret downTo 0) {
            if (text!![i] == '#') {
                val subSequence = text.subSequence(i + 1, indexBeforeCaret)
                val hashtag: LinkedText =
                    LinkedText(subSequence.toString(), null, i)
                if (!TextUtils.isEmpty(hashtag.label)) {
                    applySpan(hashtag, i, indexBeforeCaret, true)
                }
                return
            }
        }
    }

    /**
     * The label passed in has no marker; the character at inputStartIndex ('@' or '#') is put in
     * front of it, and the passed LinkedText keeps that changed label. The range is replaced, the
     * LinkedText styles it, and the watcher stays muted until the caret has been placed.
     */
    private fun applySpan(linkedText: LinkedText, inputStartIndex: Int, inputEndIndex: Int, shiftSelection: Boolean) {
        trackTextChanges = false
        val editText = viewHolder.editText as EditText
        val text = editText.text
        linkedText.label = text[inputStartIndex].toString() + linkedText.label
        text.replace(inputStartIndex, inputEndIndex, linkedText.label)
        linkedText.applyStyle(text, inputStartIndex, null)
        editText.setText(text)
        editText.setSelection(inputStartIndex + linkedText.label.length + if (shiftSelection) 1 else 0)
        trackTextChanges = true
    }

    override fun themeBlockView(): HintEditTextBlockCreator {
        val directives = getBlockDirectives()

        // With a custom contrast appearance the field background comes from Background3 and not
        // from the block theme.
        if (contrastModeHelper.hasCustomAppearance) {
            viewHolder.editText.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background3))
        }

        // Unknown mode values fall back to plain text. Setting the input type here replaces the
        // whole value, including the no-suggestions flag set in setupBlockView.
        if (directives.has(THEME_MODE)) {
            when (directives.path(THEME_MODE).asText()) {
                THEME_MODE_PASSWORD -> viewHolder.editText.setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
                THEME_MODE_NUMBER -> viewHolder.editText.setInputType(InputType.TYPE_CLASS_NUMBER)
                THEME_MODE_TEXT -> viewHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT)
                else -> viewHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT)
            }
        }

        val themeHelper: ThemeHelper = ThemeHelper.instanceSync
        val renderValues = this.renderValues!!

        // hint color
        getContrastOrRegularThemingColor(
            ContrastModeColor.Foreground2,
            TemplateRenderer.render(directives.path(THEME_HINT_COLOR).asText(), renderValues)
        )?.let {
            viewHolder.editTextInput.hintTextColor = ColorStateList.valueOf(it)
            viewHolder.editTextInput.setBoxStrokeColor(it)
            viewHolder.editTextInput.setHelperTextColor(ColorStateList.valueOf(it))
        }

        val foreground2Color = ContrastModeColor.Foreground2
        // text color
        getContrastOrRegularThemingColor(
            foreground2Color,
            TemplateRenderer.render(directives.path(THEME_TEXT_COLOR).asText(), renderValues)
        )?.let {
            viewHolder.editText.setTextColor(it)
        }

        // color applied when focused
        val c = viewHolder.editText.currentTextColor
        val primaryColor = ContrastModeColor.Primary
        getContrastOrRegularThemingColor(
            primaryColor,
            TemplateRenderer.render(directives.path(THEME_FOCUS_COLOR).asText(), renderValues)
        )?.let {
            // ColorStateList uses the first state set that matches, so the empty set, which
            // matches every state, must come last.
            viewHolder.editText.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf()
                    ),
                    intArrayOf(it, it, c)
                )
            )
        }

        // The error color is always parsed from the directive, even when a custom contrast
        // appearance is active.
        if (directives.has(THEME_ERROR_COLOR)) {
            val errorColor = themeHelper.parseColorOrNull(
                TemplateRenderer.render(directives.path(THEME_ERROR_COLOR).asText(), renderValues)
            )

            errorColor?.let { viewHolder.editTextInput.setErrorTextColor(ColorStateList.valueOf(it)) }
        }

        // A max_lines value that is missing, or 1 or less, gives a single line ellipsized at the
        // start, so the end of long text stays visible.
        if (directives.has(THEME_MAX_LINES)) {
            val maxLines = directives.path(THEME_MAX_LINES).asInt()
            if (maxLines > 1) {
                viewHolder.editText.setSingleLine(false)
                viewHolder.editText.setMaxLines(maxLines)
            } else {
                viewHolder.editText.setSingleLine(true)
                viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
            }
        } else {
            viewHolder.editText.setSingleLine(true)
            viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
        }
        if (directives.has(THEME_MAX_CHARS)) {
            // Only the counter and its maximum are set; no input filter is added.
            viewHolder.editTextInput.isCounterEnabled = true
            val maxChars = directives.path(THEME_MAX_CHARS).asInt()
            viewHolder.editTextInput.counterMaxLength = maxChars
        }

        if (directives.has(THEME_MIN_CHARS)) {
            // The minimum is read from the directives on every change. With min_chars 3, "ab"
            // turns the error on and "abc" turns it off.
            viewHolder.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // flag the input while it is shorter than the minimum
                    viewHolder.editTextInput.isErrorEnabled = s.length < directives.path(THEME_MIN_CHARS).asInt()
                }
            })
        }

        if (directives.has(THEME_TEXT_SIZE)) {
            // setTextSize with a plain float uses SP units.
            viewHolder.editText.setTextSize(
                directives.path(THEME_TEXT_SIZE).asInt().toFloat()
            )
        }
        return this
    }

    fun focusEditTextAndShowSoftKeyboard() {
        // The field gets focus before the keyboard is requested for it.
        viewHolder.editText.requestFocus()
        DeviceUtils.showKeyboard(viewHolder.blockView.context, viewHolder.editText as View)
    }

    private fun getContrastOrRegularThemingColor(
        contrastModeColor: ContrastModeColor,
        themeColor: String
    ): Int? {
        // With a custom contrast appearance the given contrast color wins over the theme string;
        // otherwise the parsed theme color is returned, or null.
        return if (contrastModeHelper.hasCustomAppearance) {
            contrastModeHelper.resolveColor(contrastModeColor)
        } else {
            themeHelper.parseColorOrNull(themeColor)
        }
    }

    /**
     * Token range plus suggestions, kept in AutocompleteStateStore under the block id.
     */
    inner class SuggestionData(
        val startIndex: Int,
        val endIndex: Int,
        val linkedTexts: List<LinkedText>
    )

    /**
     * Popup list of suggestions that keeps the suggestionType it was created for. suggestionsList
     * is the adapter's backing list, so it is refilled in place and notifyDataSetChanged refreshes
     * the rows.
     */
    inner class SuggestionsPopup(
        val context: Context,
        val suggestionType: SuggestionType?,
        suggestions: List<LinkedText>
    ) : ListPopupWindow(context) {
        private val suggestionsList: MutableList<LinkedText> = ArrayList()
        private var adapter: ArrayAdapter<LinkedText>? = null

        init {
            // INPUT_METHOD_NEEDED lets the popup work together with the soft keyboard while the
            // user keeps typing.
            inputMethodMode = INPUT_METHOD_NEEDED
            updateSuggestions(suggestions)
        }

        fun updateSuggestions(suggestions: List<LinkedText>) {
            suggestionsList.clear()
            suggestionsList.addAll(suggestions)
            if (adapter == null) {
                adapter = MentionsAdapter(context, R.layout.row_autocomplete_mention, suggestionsList)
                this@SuggestionsPopup.setAdapter(adapter)
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }

        internal inner class MentionsAdapter(
                context1: Context,
                textViewResourceId: Int,
                objects: MutableList<LinkedText>
        ) : ArrayAdapter<LinkedText>(context1, textViewResourceId, objects) {
            /**
             * Rows are reused through the view holder kept in the tag. The avatar is cleared when
             * there is no icon URL, so a reused row does not show the previous image.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view: View
                val viewHolderMentions: ViewHolderMentions
                if (convertView == null) {
                    val inflater = parent.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    view = inflater.inflate(R.layout.row_autocomplete_mention, null)
                    viewHolderMentions = ViewHolderMentions(
                        view.findViewById<View>(R.id.ivAvatar) as ImageView,
                        view.findViewById<View>(R.id.tvName) as TextView
                    )
                    view.tag = viewHolderMentions
                } else {
                    view = convertView
                    viewHolderMentions = convertView.tag as ViewHolderMentions
                }
                val linkedText = getItem(position)!!
                when {
                    !TextUtils.isEmpty(linkedText.iconUrl) -> GlideImageLoader.AudioAttributesCompatParcelizer(
                        linkedText.iconUrl,
                        viewHolderMentions.avatar
                    )
                    else -> viewHolderMentions.avatar!!.setImageDrawable(null)
                }
                viewHolderMentions.label!!.text = linkedText.label
                // The label also serves as the content description for accessibility services.
                viewHolderMentions.label.contentDescription = linkedText.label
                return view
            }

            internal inner class ViewHolderMentions(
                    val avatar: ImageView? = null,
                    val label: TextView? = null
            )
        }

    }

    class HintEditTextViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {

        val editText: recycleViewsFromStart = blockView.findViewById(R.id.editText)
        val editTextInput: TextInputLayout = blockView.findViewById(R.id.editTextInput)

        /**
         * Returns the plain text when there are no link spans. Otherwise it returns a map with
         * "text" and "links", which holds the LinkedText of every link span in the field.
         */
        override fun getInputValue(): Any {
            val linkedTexts = ArrayList<LinkedText>()
            for (span in editText.text!!.getSpans(0, editText.text!!.length, LinkedText.LinkedTextSpan::class.java)) {
                val linkedText = span.linkedText
                linkedTexts.add(linkedText)
            }
            if (linkedTexts.isEmpty()) {
                return editText.text.toString()
            }
            val mapValue = HashMap<String, Any>()
            mapValue["text"] = editText.text.toString()
            mapValue["links"] = linkedTexts
            return mapValue
        }

        override val blockTitleId: Int get() {
            return 0
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            // Only deletions matter here. count >= after with a difference of 1 means one
            // character fewer, and checkPos is start.
            if (!trackTextChanges || after == count) {
                return
            }

            val checkPos = if (count > after) start else start + after - 1
            if (count != after && abs(count - after) == 1 && count >= after && checkPos >= 0 && checkPos <= text.length) {
                hideAutocompletePopup(true)
                if (isLinkedText(checkPos)) {
                    removeCustomSpans(checkPos)
                }
                // look back for a @ or # marker, giving up after the second space
                var i = start - 1
                if (i >= 0) {
                    var wordCounter = 0
                    while (true) {
                        val token = i - 1
                        if (text[i] == ' ' && ++wordCounter > 1) {
                            suggestionType = null
                            hideAutocompletePopup(true)
                            return
                        }
                        if (text[i] == '@' || text[i] == '#') {
                            val editable = text.subSequence(i, start + after)
                            if (editable.isNotEmpty()) {
                                fetchAutocomplete(autocompleteAction, editable, i, start + after)
                            }
                            return
                        }
                        if (token < 0) {
                            return
                        }
                        i = token
                    }
                }
            }
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Handles inserts. For a single added character checkPos is its index; a single
            // deleted character is handled in beforeTextChanged.
            if (!trackTextChanges || before == count) {
                return
            }

            val checkPos = if (before > count) start else start + count - 1
            if (before != count) {
                if (abs(before - count) == 1) {
                    if (before < count) {
                        // one added character
                        if (isLinkedText(checkPos)) {
                            removeCustomSpans(checkPos)
                        }
                        when (text[checkPos]) {
                            '@' -> {
                                suggestionType = SuggestionType.MENTION
                                hideAutocompletePopup(true)
                            }
                            '#' -> {
                                suggestionType = SuggestionType.HASHTAG
                                hideAutocompletePopup(true)
                            }
                            ' ' -> {
                                // A space ends a hashtag when one is in progress or when a '#'
                                // word ends right before it. For a mention, one space is allowed
                                // and the query includes the new space.
                                if (suggestionType == SuggestionType.HASHTAG || isHashtag(checkPos - 1) != -1) {
                                    // style the finished hashtag
                                    applyHashtag(checkPos)
                                    suggestionType = null
                                } else if (suggestionType == SuggestionType.MENTION) {
                                    var wordCount = 0
                                    for (i in start - 1 downTo 0) {
                                        if (text[i] == ' ' && ++wordCount > 1) {
                                            suggestionType = null
                                            hideAutocompletePopup(true)
                                            break
                                        } else if (text[i] == '@') {
                                            val querySeq = text.subSequence(i, start + count)
                                            if (querySeq.isNotEmpty()) {
                                                fetchAutocomplete(autocompleteAction, querySeq, i, start + count)
                                            }
                                            break
                                        }
                                    }
                                }
                            }
                            else -> {
                                // A character added to a '#' word links the word again, up to and
                                // including that character.
                                if (isHashtag(checkPos - 1) != -1) {
                                    trailingHashtag(checkPos + 1)
                                }
                                // While a token type is active, the query runs from the nearest
                                // '@' or '#' to just after the new character, with no space limit.
                                // When no marker is found the popup is closed.
                                if (suggestionType != null) {
                                    // find the last @ or # marker before current pos
                                    for (i in start - 1 downTo 0) {
                                        if (text[i] == '@' || text[i] == '#') {
                                            val querySeq = text.subSequence(i, start + count)
                                            if (querySeq.isNotEmpty()) {
                                                fetchAutocomplete(autocompleteAction, querySeq, i, start + count)
                                            }
                                            return
                                        }
                                    }
                                    hideAutocompletePopup(true)
                                }
                            }
                        }
                    }
                } else if (count > 1) {
                    // A change in length other than one character, with more than one character
                    // inserted, is treated as a paste, for example "#a b" typed into an empty
                    // field.
                    handlePastedText(start, count)
                }
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    companion object {
        private const val THEME_MODE = "mode"
        private const val THEME_MODE_TEXT = "text"
        private const val THEME_MODE_NUMBER = "number"
        private const val THEME_MODE_PASSWORD = "password"
        private const val THEME_HINT_COLOR = "color_hint"
        private const val THEME_TEXT_COLOR = "color_text"
        private const val THEME_ERROR_COLOR = "color_error"
        private const val THEME_FOCUS_COLOR = "color_focused"
        private const val THEME_MAX_LINES = "max_lines"
        private const val THEME_MAX_CHARS = "max_chars"
        private const val THEME_MIN_CHARS = "min_chars"
        private const val THEME_TEXT_SIZE = "text_size"
        /**
         * This key is both the script parameter for the query and the bundle key for the saved
         * text.
         */
        private const val AUTOCOMPLETE_PARAM_TEXT = "text"
    }
}
