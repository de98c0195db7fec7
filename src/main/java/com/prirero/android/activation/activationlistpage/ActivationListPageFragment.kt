/*
 * Builds a vertical list of buttons for the presenter and sends each button's clicks back to it.
 * onCreate creates the presenter with this fragment as its view. onCreateView inflates the layout,
 * binds the button container and the inherited title and description views, then starts the
 * presenter. Each addButton call appends one styled button that is tied to an activation type and
 * page index.
 */
package com.prirero.android.activation.activationlistpage

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment

import o.ActivationListContract
import o.ActivationListPresenterImpl

/**
 * Activation list page fragment.
 *
 * Shows activation page list items.
 *
 */
class ActivationListPageFragment : ActivationPageFragment(), ActivationListContract.View {

    private lateinit var presenter: ActivationListContract.Presenter
    private lateinit var activationListButton: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onCreateView runs, so the lateinit presenter is set by the time
        // start() is called.
        presenter = ActivationListPresenterImpl(this)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Activation list page layout
        val rootView = inflater.inflate(R.layout.fragment_activation_list_page, null)
        activationListButton = rootView.findViewById(R.id.activationListButton)
        titleTextView = rootView.findViewById(R.id.titleTextView)
        descriptionTextView = rootView.findViewById(R.id.descriptionTextView)
        // Called only after the container is bound, so any addButton callback that start()
        // triggers can reach activationListButton.
        presenter.start()
        return rootView
    }

    override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {
        val button = MaterialButton(requireContext())
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // Bottom margin of 30dp converted to pixels with the system density; for example, a
        // density of 2.0 gives 60px.
        params.setMargins(0, 0, 0, (30 * Resources.getSystem().displayMetrics.density).toInt())
        button.layoutParams = params
        button.setTextColor(Color.WHITE)
        button.textSize = 16f
        button.isAllCaps = false
        // A null label shows placeholder text rather than an empty button.
        button.text = label ?: "NULL TITLE!"
        button.isSingleLine = true
        // These padding values are raw pixels and are not scaled by density.
        button.setPadding(16, 0, 16, 0)
        button.backgroundTintList = this.tintColorStateList
        // The listener captures this button's type and index, so each button reports its own pair.
        addButtonListener(button, activationType, activationPageIndex)
        activationListButton.addView(button)
    }

    private fun addButtonListener(button: Button, activationType: String, activationPageIndex: Int) {
        button.setOnClickListener {
            presenter.onButtonClicked(activationType, activationPageIndex)
        }
    }

}
