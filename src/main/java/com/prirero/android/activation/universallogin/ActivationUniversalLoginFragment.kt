/*
 * Shows an activation page where the user types a branding value, backed by a presenter made in
 * onCreate and bound in onCreateView once every view is found. Each text change goes to the
 * presenter as the full current string. Continue clicks go to it only while the button is enabled.
 * The presenter reads the value back through getBrandingInputValue and pushes the hint, the
 * description and the image into the page.
 */
package com.prirero.android.activation.universallogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import o.UniversalLoginContract as ActivationUniversalLoginContract
import o.UniversalLoginPresenter

class ActivationUniversalLoginFragment : ActivationPageFragment(), ActivationUniversalLoginContract.View {

    private lateinit var presenter: ActivationUniversalLoginContract.Presenter
    private lateinit var imageView: ImageView
    private lateinit var brandingTextInput: TextInputLayout
    private lateinit var brandingDescriptionTextView: TextView
    /**
     * Kept so initListeners can detach the previous watcher. Without this, every onStart would add
     * one more and each keystroke would call onBrandingChanged several times.
     */
    private var brandingWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = UniversalLoginPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.fragment_universal_login_activation, null)

        imageView = layout.findViewById(R.id.image)
        brandingTextInput = layout.findViewById(R.id.brandingTextInput)
        brandingDescriptionTextView = layout.findViewById(R.id.brandingDescriptionTextView)

        button = layout.findViewById(R.id.button)
        progressBar = layout.findViewById(R.id.progressBar)
        // Called last, after the views it may fill through displayImage and the display callbacks
        // are assigned.
        presenter.bindView()

        return layout
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }
        // On the first start this is null and nothing is removed; on later starts the old watcher
        // is detached before a new one is added.
        brandingWatcher?.let { brandingTextInput.editText?.removeTextChangedListener(it) }
        brandingWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Fires for any change to the field's text, sending the whole text rather than the
            // edited range.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onBrandingChanged(s.toString())
            }
        }
        brandingTextInput.editText?.addTextChangedListener(brandingWatcher)
    }

    override fun displayImage() {
        // The bundled drawable is set first, so the view has an image before themeHelper is asked
        // to load "splash" into the same ImageView with the current theme.
        imageView.setImageDrawable(
            resources.getDrawable(
                R.drawable.ic_activation_image,
                null
            )
        )
        themeHelper.loadImageInto(
            "splash",
            null,
            imageView,
            themeHelper.theme,
            null
        )
    }

    override fun displayBrandingInputHint(brandingHint: String) {
        brandingTextInput.hint = brandingHint
    }

    override fun displayBrandingDescription(description: String) {
        brandingDescriptionTextView.text = description
    }

    override fun getBrandingInputValue(): String {
        // Returns the text exactly as typed, with no trimming, so leading or trailing spaces reach
        // the presenter.
        return brandingTextInput.editText?.text.toString()
    }
}
