/*
 * Declares a contract that pairs two roles. The view shows a toolbar title, a list of component
 * licenses or an HTML detail, can hide either one, and can dismiss itself. The presenter receives
 * start, navigation-click, policy-selection and back-press events.
 */
package o

public interface OpenSourceContract {
    public fun read(
        value: androidx.compose.ui.Modifier,
        density: androidx.compose.ui.Alignment.Horizontal,
    ): androidx.compose.ui.Modifier

    public interface View {
        public fun displayToolbarTitle(title: String): Unit

        public fun initAdapter(componentLicenses: List<ComponentLicense>): Unit

        public fun displayFossList(): Unit

        public fun displayFossDetail(htmlContent: String): Unit

        public fun hideFossList(): Unit

        public fun hideFossDetail(): Unit

        public fun dismissView(): Unit
    }

    public interface Presenter {
        public fun start(): Unit

        public fun onNavigationClick(): Unit

        public fun onPolicySelected(item: LicenseComponent): Unit

        public fun onBackPressed(): Unit
    }
}
