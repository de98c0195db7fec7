/*
 * Acts as the view half of a presenter pairing for the activation landing screen. onCreate builds
 * a LandingPagePresenter around this fragment. onCreateView binds every view and then calls
 * presenter.onViewCreated, which fills in labels, images and visibility through the override
 * methods below. Taps are forwarded to the presenter, which answers by calling back to open a mail
 * chooser, navigate to an in-app custom tab or show the open-source dialog. Views must be bound
 * before the presenter is told the view exists, because its callbacks use the lateinit fields.
 */
package com.prirero.android.activation.landingpage

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.NavHostFragment

import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.android.fragments.customtab.customTabArguments
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ActivationRenderValues

import o.AppInfo
import o.TemplateRenderer
import o.LandingPageContract
import o.LandingPagePresenter
import o.ActivationHelper
import o.ViewExtensions.DebouncedClickListener

class LandingPageFragment : ActivationPageFragment(), LandingPageContract.View {
    private lateinit var presenter: LandingPageContract.Presenter
    private var placeFooterInCenter = false
    private lateinit var universalImage: ImageView
    private lateinit var defaultAppImage: ImageView
    private lateinit var backgroundImageView: ImageView
    private lateinit var scanIconImageView: ImageView
    private lateinit var universalDescriptionTextView: TextView
    private lateinit var leftFooterTextView: TextView
    private lateinit var centerFooterTextView: TextView
    private lateinit var rightFooterTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here, before onCreateView runs, so it is ready when the view is
        // built. Each new fragment instance gets a fresh presenter.
        presenter = LandingPagePresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent and is not attached here. The fragment framework
        // adds the returned view to the container.
        val view = inflater.inflate(R.layout.fragment_landing_page, null)
        backgroundImageView = view.findViewById(R.id.backgroundImage)
        universalImage = view.findViewById(R.id.universalImage)
        defaultAppImage = view.findViewById(R.id.defaultAppImage)
        scanIconImageView = view.findViewById(R.id.scanIconImage)
        // These four members are not declared in this class. They are inherited from
        // ActivationPageFragment and assigned here.
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        button = view.findViewById(R.id.button)
        universalDescriptionTextView = view.findViewById(R.id.universalDescriptionTextView)
        progressBar = view.findViewById(R.id.progressBar)
        leftFooterTextView = view.findViewById(R.id.left_footer)
        centerFooterTextView = view.findViewById(R.id.center_footer)
        rightFooterTextView = view.findViewById(R.id.right_footer)
        // This runs only after every findViewById. If the presenter calls back into a setter here,
        // reading an unassigned lateinit view would throw UninitializedPropertyAccessException.
        presenter.onViewCreated()
        initListeners()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching listeners releases the lambdas that capture this fragment and its presenter
        // while the view hierarchy is torn down.
        button.setOnClickListener(null)
        leftFooterTextView.setOnClickListener(null)
        centerFooterTextView.setOnClickListener(null)
        rightFooterTextView.setOnClickListener(null)
        universalDescriptionTextView.setOnClickListener(null)
        scanIconImageView.setOnClickListener(null)
    }


    private fun initListeners() {
        button.setOnClickListener {
            // isButtonEnabled is inherited. Taps made while it is false are dropped before
            // reaching the presenter.
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }

        // Footer taps go through DebouncedClickListener with 500. A footer whose text is blank,
        // for example "" or "  ", never reaches the presenter, so setting an empty label makes
        // that footer inert.
        leftFooterTextView.setOnClickListener(DebouncedClickListener(500) {
            if (leftFooterTextView.text.isNotBlank()) {
                presenter.onLeftFooterClicked()
            }
        })

        centerFooterTextView.setOnClickListener(DebouncedClickListener(500) {
            if (centerFooterTextView.text.isNotBlank()) {
                presenter.onCenterFooterClicked()
            }
        })

        rightFooterTextView.setOnClickListener(DebouncedClickListener(500) {
            if (rightFooterTextView.text.isNotBlank()) {
                presenter.onRightFooterClicked()
            }
        })

        // Unlike the footers, this label forwards taps even when its text is blank.
        universalDescriptionTextView.setOnClickListener(DebouncedClickListener(500) {
            presenter.onUniversalDescriptionClicked()
        })

        // The scan icon uses a plain listener with no debounce wrapper.
        scanIconImageView.setOnClickListener {
            presenter.onScanIconClicked()
        }
    }

    override fun setLeftFooterLabel(text: String) {
        leftFooterTextView.text = text
    }

    override fun setCenterFooterLabel(text: String) {
        centerFooterTextView.text = text
    }

    override fun setRightFooterLabel(text: String) {
        rightFooterTextView.text = text
    }

    fun placeFooterInCenter() {
        placeFooterInCenter = true
    }

    override fun showUniversalAppLabel() {
        universalDescriptionTextView.visibility = View.VISIBLE
    }

    override fun hideUniversalAppLabel() {
        universalDescriptionTextView.visibility = View.GONE
    }

    /**
     * The open-source libraries entry lives in the center footer slot, so these two methods toggle
     * that view.
     */
    override fun showFossLibraryLabel() {
        centerFooterTextView.visibility = View.VISIBLE
    }

    override fun hideFossLibraryLabel() {
        centerFooterTextView.visibility = View.GONE
    }

    override fun setUniversalAppLabel(label: String) {
        universalDescriptionTextView.text = label
    }


    override fun createMailIntent(footer: ActivationInfo.Footer) {
        // The message/rfc822 type limits the chooser to apps that handle email. EXTRA_EMAIL
        // expects an array, so the single footer address is wrapped in one.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(footer.email))
        // Subject is the translated footer subject followed by the app label in parentheses, e.g.
        // "Help (MyApp)".
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "${ActivationHelper.translate(footer.subject)} (${AppInfo.getCurrent().label()})"
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, ActivationHelper.translate(footer.body))
        // The chooser is built with a null title and is started with request code 27083.
        startActivityForResult(Intent.createChooser(emailIntent, null), 27083)
    }

    /**
     * The footer URL is rendered, then given a scheme if needed, then passed as arguments to the
     * to_custom_tab navigation action.
     */
    override fun createCustomTabsIntent(footer: ActivationInfo.Footer) {
        val values = ActivationRenderValues()
        // The footer URL goes through the template renderer with fresh render values before the scheme check.
        val url = TemplateRenderer.render(footer.url, values)
        val updatedUrl = checkUrlIsStartingWithHttp(url)
        // findNavController requires this fragment to sit inside a NavHostFragment; otherwise the
        // call throws.
        val navController = NavHostFragment.findNavController(this)
        val navArgs = customTabArguments(updatedUrl)
        navController.navigate(R.id.to_custom_tab, navArgs, null, null)
    }

    // Prefixes the URL with http:// when it has neither an http nor an https scheme.
    private fun checkUrlIsStartingWithHttp(url: String): String {
        if (!url.startsWith(HTTP_PREFIX) && !url.startsWith(HTTPS_PREFIX)) {
            return HTTP_PREFIX + url
        }
        return url
    }

    override fun showUniversalAppImage() {
        // Reading resources or calling requireContext throws once the fragment is detached. A
        // presenter callback that arrives late is ignored instead.
        if (!isAdded) {
            return
        }
        // Only one image mode is visible at a time. The universal mode shows the foreground and
        // background pair and hides the default image.
        universalImage.visibility = View.VISIBLE
        backgroundImageView.visibility = View.VISIBLE
        defaultAppImage.visibility = View.GONE
        backgroundImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_nuvolette, null))
        universalImage.setImageDrawable(resources.getDrawable(R.drawable.splash_icon_prirero, null))
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        universalImage.startAnimation(animation)
    }

    override fun themeUniversalAppImageBackgroundColor() {
        // SRC_IN keeps the background drawable's shape and alpha but replaces its colors with the
        // inherited buttonBackgroundColor.
        backgroundImageView.setColorFilter(
            buttonBackgroundColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun showDefaultAppImage() {
        if (!isAdded) {
            return
        }
        // This is the opposite of showUniversalAppImage: it hides both universal views and shows
        // only the default image.
        universalImage.visibility = View.GONE
        backgroundImageView.visibility = View.GONE
        defaultAppImage.visibility = View.VISIBLE
        // The bundled image is set first. The same view is then passed to the theme helper's
        // loadImageInto under the key "splash" with the current theme.
        defaultAppImage.setImageDrawable(resources.getDrawable(R.drawable.ic_activation_image, null))
        val themeHelper = getThemeHelper()
        themeHelper.loadImageInto("splash", null, defaultAppImage, themeHelper.theme, null)
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        defaultAppImage.startAnimation(animation)
    }

    override fun showScanIcon() {
        scanIconImageView.visibility = View.VISIBLE
    }

    override fun hideScanIcon() {
        scanIconImageView.visibility = View.GONE
    }

    override fun showOpenSourceDialog() {
        // Because the dialog uses childFragmentManager, it belongs to this fragment's lifecycle.
        // The "open_source_dialog" tag identifies it in that manager.
        OpenSourceDialog().show(childFragmentManager, "open_source_dialog")
    }

    companion object {
        /**
         * Both prefixes are lower case and are matched by checkUrlIsStartingWithHttp.
         */
        private const val HTTP_PREFIX = "http://"
        private const val HTTPS_PREFIX = "https://"
    }
}
