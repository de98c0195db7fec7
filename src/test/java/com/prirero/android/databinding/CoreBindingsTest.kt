/*
 * Inflates the shared view binding classes against the app theme and checks that they find their
 * views. It also checks the failure message of bind on a view with no children. The first test
 * loads each binding by name through reflection and calls its static inflate(LayoutInflater,
 * ViewGroup, boolean) with attachToParent false, reporting the binding and the cause of any
 * failure. It then inflates ButtonBinding attached to check that the root is added. The second
 * test relies on bind throwing a NullPointerException whose message names the missing id.
 */
package com.prirero.android.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.grainger.nssm2020.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreBindingsTest {

    /**
     * A getter, so each use wraps the application context in the app theme anew.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(
            ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_PrireRo)
        )

    /** Each shared binding inflates its own layout and finds every view it binds, with the root's type. */
    @Test
    fun sharedLayoutsMatchTheirBindings() {
        // The shared bindings, named without their "Binding" suffix. RowConversation is not among
        // them: row_conversation follows ConversationAdapter, its one user (chat_row a ConstraintLayout).
        val bindings = """
            ActionEditText ActivityPrirero BottomSheetScanner Button ButtonToolbar CellSponsor
            DigitLayout EditAppLockDialog EditLockCodeDialog EditText FragmentAppLock FragmentAppLockNew
            FragmentConversationDetailsNav FragmentConversationNav FragmentEnumNav FragmentFilter
            FragmentListNav FragmentLoading FragmentLock FragmentLockNew FragmentLockReset
            FragmentScannerCamera HeaderFilters LoadingView NoDataPlaceholder RowAutocompleteMention
            RowAutocompleteSearch RowBanner RowEmpty RowHeading RowImageFull
            RowImgDoubleText RowImgText RowOpenSource RowParticipant RowPerson RowTextApi RowText
            RowTextDouble RowVideoCallActiveSpeaker SimpleListItemMultipleChoice ToolbarFragment FragmentScanNav
            ViewHighlightedQuestionCard Watermark
        """.trim().split(Regex("\\s+")).map { Class.forName("com.prirero.android.databinding.${it}Binding") }
        // The parent supplies layout params only; with false passed, no root is added to it.
        val parent = FrameLayout(inflater.context)
        for (binding in bindings) {
            val inflate = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            val bound = try {
                inflate.invoke(null, inflater, parent, false)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw AssertionError("${binding.simpleName}: ${e.cause}", e.cause)
            }
            val root = binding.getMethod("getRoot").invoke(bound) as View
            assertNotNull(binding.simpleName, root)
        }
        // attachToParent adds the root to the parent.
        val attached = ButtonBinding.inflate(inflater, parent, true)
        assertTrue(parent.indexOfChild(attached.root) >= 0)
    }

    /** A layout without a bound view is refused, naming the first view missing. */
    @Test
    fun bindingAViewWithoutItsChildrenNamesTheFirstMissingId() {
        val empty = FrameLayout(inflater.context)
        try {
            RowTextBinding.bind(empty)
            fail("bind must refuse a view without the bound children")
        } catch (e: NullPointerException) {
            // Only the prefix is checked for RowTextBinding, while for ButtonBinding below the
            // full resource name of divider is expected.
            assertTrue(e.message!!, e.message!!.startsWith("Missing required view with ID: "))
        }
        try {
            ButtonBinding.bind(empty)
            fail("bind must refuse a view without the bound children")
        } catch (e: NullPointerException) {
            // getResourceName gives the id's full package:type/name form, which the message is
            // expected to hold.
            assertEquals("Missing required view with ID: " + empty.resources.getResourceName(R.id.divider), e.message)
        }
    }
}
