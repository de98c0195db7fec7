/*
 * Declares contracts only, with no behaviour. ContentPadding exposes float getters, some of which
 * take a layout direction. The nested presenter and view form a pair: the presenter's confirm
 * takes a name and a view listener, and the view exposes calls that toggle the progress bar, the
 * buttons and the text input, set the title and subtitle, show messages and close itself.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

interface ContentPadding {
    fun AudioAttributesCompatParcelizer(): Float
    fun write(layoutDirection: LayoutDirection): Float
    fun read(): Float
    fun AudioAttributesCompatParcelizer(layoutDirection: LayoutDirection): Float
    interface BrandingPresenter {
        fun confirm(name: String, listener: BrandingView.Listener)
        fun start()
        fun cancel()
    }

    interface BrandingView {
        fun closeView()
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun showProgressBar()
        fun showToastMessage(message: String)
        fun enableButtons()
        fun hideProgressBar()
        fun disableButtons()
        fun showInputText()
        fun hideInputText()

        interface Listener
    }
}
