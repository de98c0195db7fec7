/*
 * Shows a dialog that cannot be cancelled while a DocumentViewModel loads a PDF file. The view
 * model is built from the DocumentNavDoc stored by newBundleWithNavDoc, so that bundle must be the
 * fragment's arguments. When the file arrives, the fragment navigates to the PDF screen with a
 * content URI for it and with pdfHandler's navDoc, not the one from the arguments. It dismisses
 * itself on every emission.
 */
package com.prirero.android.pdf.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.grainger.nssm2020.R
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import java.io.File
import o.App
import o.DocumentViewModel
import o.PdfHandler

class LoadPdfFragment : DialogFragment() {

    /**
     * Created per fragment instance; its pending flag is cleared when a file arrives.
     */
    private val pdfHandler  = PdfHandler.create()

    companion object {
        private const val NAV_DOG_ARG = "nav_doc_arg"

        @JvmStatic
        fun newBundleWithNavDoc(navDocument: DocumentNavDoc?): Bundle {
            // Rejects a null document here, since the view model factory later casts the stored
            // value to DocumentNavDoc.
            if (navDocument == null) throw RuntimeException("NavDocument is NULL!")
            return Bundle().apply {
                putSerializable(NAV_DOG_ARG, navDocument)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog; only the observer's dismiss
        // does.
        isCancelable = false
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.prirero_pdf_fragment, container, false)
    }

    /**
     * Once the PDF file is loaded, opens it in the PDF screen; the dialog is closed in any case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the observer stops with the view and is added again if
        // the view is recreated.
        viewModel.file.observe(viewLifecycleOwner, Observer<File?> {
            it?.let { file ->
                pdfHandler.pending = false
                // The file must lie in a path this FileProvider authority shares, otherwise
                // getUriForFile throws.
                val uriFromFile = FileProvider.getUriForFile(
                        App.instance, "com.grainger.nssm2020.fileprovider", file
                )
                NavHostFragment.findNavController(this).navigate(
                        R.id.to_fragment_pdf,
                        ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(
                                uriFromFile,
                                pdfHandler.navDoc),
                        null,
                        null
                ) }
            // Also runs for a null file, which closes the dialog without navigating.
            dismiss()
        })
    }

    /**
     * Built lazily on first access in onViewCreated; requireArguments throws if no arguments were
     * set.
     */
    private val viewModel: DocumentViewModel by viewModels {
        DocumentViewModel.Factory(requireArguments().getSerializable(NAV_DOG_ARG) as DocumentNavDoc)
    }


}
