/*
 * Shows a PDF from a content URI in a PSPDFKit fragment and lays its own toolbar, thumbnail bar,
 * thumbnail grid, search view and annotation toolbars over the page view. A static factory builds
 * the argument bundle and the viewer configuration. onCreate reads them back, creates the listener
 * that receives user actions and sets the document source, and onViewCreated stacks the overlay
 * views in a fixed order. The ViewerControls methods let that listener show, hide and enable those
 * views, bind mode controllers and hand over the loaded document, while lifecycle callbacks and
 * toolbar clicks are forwarded to it. The button-visibility methods work on the holder built by
 * addToolbar(), so that call must run first.
 */
package com.prirero.android.pdf.showpdf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OneShotPreDrawListener;
import androidx.navigation.fragment.NavHostFragment;

import com.grainger.nssm2020.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.internal.ik;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationEditingInspectorController;
import com.pspdfkit.ui.search.PdfSearchView;
import com.pspdfkit.ui.search.PdfSearchViewModular;
import com.pspdfkit.ui.search.SearchResultHighlighter;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;
import com.pspdfkit.ui.toolbar.AnnotationEditingToolbar;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.utils.PdfUtils;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o.AnnotationPresenter;
import o.AppComponents;
import o.PdfToolbarButtons;
import o.PdfQnAClickListener;
import o.SearchClickListener;
import o.ViewerController;
import o.PdfToolbar;
import o.GridButtonClickListener;
import o.AnnotateClickListener;
import o.ShareClickListener;

/**
 * Acts both as the set of viewer controls handed to the listener built in onCreate and as the
 * button listener for the custom toolbar. All state is per instance except the shared
 * configuration.
 */
public class ShowPdfFragment extends PdfFragment implements ViewerController.ViewerControls, PdfToolbar.ButtonListener {

    /**
     * Arguments passed to the fragment
     */
    static final String PDF_FILE_URI_ARG = "pdf_file_uri_arg";
    static final String NAV_DOCUMENT_ARG = "nav_document_arg";

    /**
     * Extras bundle keys
     */
    static final String PSPDFKIT_P_ARG = "PSPDFKit.P";
    /**
     * Written by newBundleWithPdfFileUriAndNavDoc; only the configuration key is read back, in
     * onCreate.
     */
    static final String PSPDFKIT_CONTENT_SIGNATURES_ARG = "PSPDFKit.ContentSignatures";
    static final String PSPDFKIT_CONFIGURATION_ARG = "PSPDFKit.Configuration";

    /**
     * Static, so it holds whichever configuration newBundleWithPdfFileUriAndNavDoc built last, or
     * the one onCreate read back from the arguments. It is read by the three set...Document
     * methods.
     */
    private static PdfConfiguration pspdfConfiguration;

    private PdfSearchViewModular pspdfSearchViewModular;
    private TextSelectionToolbar textSelectionToolbar;
    private DefaultAnnotationCreationInspectorController annotationCreationInspectorController;
    private DefaultAnnotationEditingInspectorController annotationEditingInspectorController;
    private AnnotationCreationToolbar annotationCreationToolbar;
    private AnnotationEditingToolbar annotationEditingToolbar;
    private PdfThumbnailGrid pspdfThumbnailGrid;
    private PdfThumbnailBar pspdfThumbnailBar;
    private SearchResultHighlighter highlighter;
    /**
     * Built in onCreate, so it is non-null in every later lifecycle callback, click handler and
     * back-press check.
     */
    private ViewerController.ViewerListener userActionsListener;
    private Toolbar toolbar;
    /**
     * Read in onCreate and used twice: as the document data source and as the EXTRA_STREAM when
     * sharing.
     */
    private Uri pdfFileUri;
    /**
     * Cached so onCreateOptionsMenu can apply the title again after the menu is rebuilt, even if
     * the activity was absent when setToolbarTitle ran.
     */
    private String toolbarTitle;
    /**
     * Starts false and only takes effect when a creation controller is bound, through
     * enableOrDisableTextHighlight.
     */
    private boolean isTextHighlightEnabled;
    private ToolbarCoordinatorLayout toolbarCoordinatorLayout;

    /**
     * The inflated button row installed as the action bar's custom view; removeToolbar detaches it
     * again.
     */
    private View actionBarButtonView;

    /**
     * Null until addToolbar() runs with a non-null action bar, and every enable/disable button
     * method dereferences it.
     */
    private PdfToolbarButtons pdfToolbar;

    /**
     * Creates the argument bundle for ShowPdfFragment with the given pdfFileUri
     *
     * @param pdfFileUri uri of the pdf file
     * @param navDoc     document nav doc
     * @return arguments bundle for ShowPdfFragment
     */
    public static Bundle newBundleWithPdfFileUriAndNavDoc(final Uri pdfFileUri, final NavDoc navDoc) {

        // The resulting viewer scrolls horizontally without scrollbars, shows one page at a time
        // fitted to the screen, keeps the first page single and leaves no gap between pages.
        PdfConfiguration.Builder builder = new PdfConfiguration.Builder();

        final PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        ik.a(scrollDirection, "orientation");
        builder.scrollDirection(scrollDirection);
        builder.scrollbarsEnabled(false);
        builder.firstPageAlwaysSingle(true);

        final PageLayoutMode layoutMode = PageLayoutMode.SINGLE;
        ik.a(layoutMode, "mode");
        builder.layoutMode(layoutMode);

        final PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        ik.a(fitMode, "mode");
        builder.fitMode(fitMode);
        builder.showGapBetweenPages(false);

        // Highlight and note annotations are passed as excluded annotation types, so the
        // configured viewer leaves them out.
        final List<AnnotationType> HIDDEN_ANNOTATION_TYPES = Arrays.asList(AnnotationType.HIGHLIGHT, AnnotationType.NOTE);

        if (HIDDEN_ANNOTATION_TYPES == null) {
            builder.excludedAnnotationTypes(new ArrayList<>());
        } else {
            builder.excludedAnnotationTypes(HIDDEN_ANNOTATION_TYPES);
        }

        // Stored in the static field as well as in the bundle, so the set...Document methods can
        // read it without going through the arguments.
        pspdfConfiguration = builder.build();

        final Bundle fragmentArgs = new Bundle();

        fragmentArgs.putStringArrayList(PSPDFKIT_P_ARG, null);

        fragmentArgs.putStringArrayList(PSPDFKIT_CONTENT_SIGNATURES_ARG, null);

        fragmentArgs.putParcelable(PSPDFKIT_CONFIGURATION_ARG, pspdfConfiguration);

        // Stored as Serializable; onCreate casts it back to DocumentNavDoc, so callers must pass
        // that subtype or fragment creation fails with a ClassCastException.
        fragmentArgs.putSerializable(NAV_DOCUMENT_ARG, navDoc);

        fragmentArgs.putParcelable(PDF_FILE_URI_ARG, pdfFileUri);

        // navDoc is dereferenced here, so it must not be null.
        fragmentArgs.putBoolean("fullscreen", navDoc.isFullscreen());

        return fragmentArgs;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener gets this fragment as its controls, so every ViewerControls call it makes
        // lands in the methods below.
        userActionsListener = new AnnotationPresenter(this, (DocumentNavDoc) getArguments().getSerializable(NAV_DOCUMENT_ARG));

        pdfFileUri = getArguments().getParcelable(PDF_FILE_URI_ARG);
        // Overwrites the static configuration with this instance's copy, so after the fragment is
        // recreated from saved arguments the views still get a configuration.
        pspdfConfiguration = getArguments().getParcelable(PSPDFKIT_CONFIGURATION_ARG);
        ContentResolverDataProvider resolverDataProvider = new ContentResolverDataProvider(pdfFileUri);
        // The document is read through the content resolver from the URI, so it must be a URI the
        // app can open.
        setCustomPdfSource(new DocumentSource(resolverDataProvider));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ShowPdfFragment fragment = this;
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed;
        // onActivityCreated runs after onViewCreated, so the owner exists at this point.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // The callback is enabled and so always consumes back presses: when the listener
                // is not ready the navigation stack is popped, and when it is ready nothing
                // happens here.
                if (!fragment.userActionsListener.isReady()) {
                    NavHostFragment.findNavController(fragment).popBackStack();
                }
            }
        });
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // add the widgets to main view.
        addBottomThumbnailBar(view);
        // Order matters: views added later draw above earlier siblings, so the bar sits lowest and
        // the search view on top. addSearchView also reads the toolbar field, so addToolbar must
        // run before it.
        addThumbnailGrid(view);
        addToolbarCoordinator(view);
        addToolbar(view);
        addSearchView(view);

        // A light background behind the pages and overlays.
        view.setBackgroundColor(getResources().getColor(android.R.color.background_light));
        // Needed for onCreateOptionsMenu to be called, which clears the menu and applies the title
        // again.
        setHasOptionsMenu(true);
    }

    private void addToolbar(final View parentView) {
        // Inflated with a null root, so the layout params are supplied when it is added below
        // rather than taken from the XML root.
        this.toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.toolbar, null);
        toolbar.setId(R.id.fragment_toolbar_id);

        // Reads navigation_bar.background_color from the default theme as text and parses it as a
        // colour.
        String toolbarColor = ThemeHelper.getInstanceSync().getTheme().getDefault().path("navigation_bar").path("background_color").asText();
        final Number bgColor = ThemeHelper.getInstanceSync().parseColorOrNull(toolbarColor);

        // If parsing gives null, the toolbar keeps the background from its layout.
        if (bgColor != null) {
            this.toolbar.setBackgroundColor(bgColor.intValue());
        }

        final FrameLayout.LayoutParams toolbarLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarLayoutParams.gravity = Gravity.TOP;

        ((ViewGroup) parentView).addView(toolbar, toolbarLayoutParams);

        ((PrireRoActivity) requireActivity()).setSupportActionBar(toolbar);
    }

    /**
     * The bar is pinned to the bottom edge, full width, with its natural height.
     */
    private void addBottomThumbnailBar(final View parentView) {
        pspdfThumbnailBar = new PdfThumbnailBar(requireContext());
        pspdfThumbnailBar.setId(R.id.pspdf_thumbnailbar_id);
        final FrameLayout.LayoutParams pspdfThumbnailBarLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pspdfThumbnailBarLayoutParams.gravity = Gravity.BOTTOM;

        // Tapping a thumbnail moves the main view to that page index.
        pspdfThumbnailBar.setOnPageChangedListener((thumbnailBar, pageIndex) -> setPageIndex(pageIndex));

        // semi-transparent black background
        pspdfThumbnailBar.setBackgroundColor(0x60000000);
        ((ViewGroup) parentView).addView(pspdfThumbnailBar, pspdfThumbnailBarLayoutParams);

        // The bar only follows document loading and page changes once its own document listener is
        // registered with this fragment, so a missing listener stops setup with an AssertionError.
        final DocumentListener thumbnailBarMode = pspdfThumbnailBar.getDocumentListener();
        if (thumbnailBarMode == null) {
            throw new AssertionError("Thumbnail bar mode not set");
        }
        registerDocumentListener(thumbnailBarMode);
    }

    private void addSearchView(final View parentView) {
        // Add highlight drawable provider to the PdfFragment to be able to highlight search results and selected search result on the page.
        highlighter = new SearchResultHighlighter(requireContext());
        // Registered as a drawable provider so search hits and the selected hit are drawn onto the
        // pages.
        addDrawableProvider(highlighter);

        pspdfSearchViewModular = new PdfSearchViewModular(requireContext());
        pspdfSearchViewModular.setId(R.id.pspdf_searchview_modular_id);
        // Hidden until showSearchView is called.
        pspdfSearchViewModular.setVisibility(View.GONE);

        final FrameLayout.LayoutParams searchLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pspdfSearchViewModular.setLayoutParams(searchLayoutParams);
        // Runs once, just before the toolbar is first drawn, when its measured height is known;
        // the search view is padded by that height so its content starts below the toolbar. Later
        // changes to the toolbar height do not pad it again.
        OneShotPreDrawListener.add(toolbar, () -> pspdfSearchViewModular.setPadding(0, toolbar.getMeasuredHeight(), 0, 0));

        ((ViewGroup) parentView).addView(pspdfSearchViewModular);
        // Registered so the search view receives document events from this fragment.
        registerDocumentListener(pspdfSearchViewModular);

        final ShowPdfFragment fragment = this;
        pspdfSearchViewModular.setSearchViewListener(new PdfSearchView.Listener() {
            @Override
            public final void onSearchCleared() {
                fragment.highlighter.clearSearchResults();
            }

            @Override
            public final void onSearchResultSelected(SearchResult searchResult) {
                fragment.highlighter.setSelectedSearchResult(searchResult);
                if (searchResult != null) {
                    // The highlighter is told even about a null selection, but scrolling only
                    // happens for a real hit: the union of the hit's text rectangles is brought
                    // into view on its page, with 250 and false passed to scrollTo.
                    fragment.scrollTo(PdfUtils.createPdfRectUnion(searchResult.textBlock.pageRects), searchResult.pageIndex, 250, false);
                }
            }

            @Override
            public final void onMoreSearchResults(List<SearchResult> searchResults) {
                // Results arrive in batches and are added to those already drawn.
                fragment.highlighter.addSearchResults(searchResults);
            }
        });

    }

    private void addThumbnailGrid(final View parentView) {
        pspdfThumbnailGrid = new PdfThumbnailGrid(requireContext());
        pspdfThumbnailGrid.setId(R.id.pspdf_thumbnail_grid_id);
        // Padding does not clip the grid content, and the direction is forced to left-to-right so
        // pages are not mirrored in right-to-left locales.
        pspdfThumbnailGrid.setClipToPadding(false);
        pspdfThumbnailGrid.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        final FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Starts INVISIBLE and is shown through showGridView; visibility is reported with
        // isDisplayed, not this flag.
        pspdfThumbnailGrid.setVisibility(View.INVISIBLE);

        ((ViewGroup) parentView).addView(pspdfThumbnailGrid, gridLayoutParams);
        registerDocumentListener(pspdfThumbnailGrid);
        // Choosing a page jumps to it and closes the grid.
        pspdfThumbnailGrid.setOnPageClickListener((pdfThumbnailGridView, pageIndex) -> {
            setPageIndex(pageIndex);
            pdfThumbnailGridView.hide();
        });

    }

    private void addToolbarCoordinator(final View parentView) {

        // A full-size container with its own id holds the coordinator that displays whichever
        // contextual toolbar is bound.
        final FrameLayout layout = new FrameLayout(requireContext());
        layout.setId(R.id.pspdf_toolbar_coordinator_container_id);

        final FrameLayout.LayoutParams overlayViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        toolbarCoordinatorLayout = new ToolbarCoordinatorLayout(requireContext());
        layout.addView(toolbarCoordinatorLayout);

        final ViewGroup overlayParent = (ViewGroup) parentView;
        overlayParent.addView(layout, overlayViewLayoutParams);

        // The three toolbars are created but not attached here; the bind methods hand them to the
        // coordinator when a mode starts.
        annotationCreationToolbar = new AnnotationCreationToolbar(requireContext());
        textSelectionToolbar = new TextSelectionToolbar(requireContext());
        annotationEditingToolbar = new AnnotationEditingToolbar(requireContext());

        final PropertyInspectorCoordinatorLayout container = new PropertyInspectorCoordinatorLayout(requireContext());
        // The elevation draws the property inspector above sibling overlays that have no
        // elevation.
        container.setElevation(16f);
        overlayParent.addView(container);

        // Both inspector controllers share the same container.
        annotationEditingInspectorController = new DefaultAnnotationEditingInspectorController(requireContext(), container);
        annotationCreationInspectorController = new DefaultAnnotationCreationInspectorController(requireContext(), container);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle events are forwarded one to one: start to onRead, resume to onRemoteAction,
        // pause to onItemReceived and stop to onDetached.
        userActionsListener.onRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        userActionsListener.onRemoteAction();
    }

    @Override
    public void onPause() {
        super.onPause();
        userActionsListener.onItemReceived();
    }

    @Override
    public void onStop() {
        super.onStop();
        userActionsListener.onDetached();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Drops every item added by the superclass or other menu contributors, leaving only the
        // custom view.
        menu.clear(); // this removes 3 dots in the main header.
        // Applies the cached title again, since the menu can be rebuilt after the title was first
        // set.
        setToolbarTitle(toolbarTitle);
    }

    @Override
    public boolean isToolbarVisible() {

        if (getActivity() != null) {
            // Reports false when the fragment is detached.
            return (((PrireRoActivity) getActivity()).getSupportActionBar().isShowing());
        }

        return false;
    }

    @Override
    public void showToolbar() {
        if (getActivity() != null) {
            ((PrireRoActivity) getActivity()).getSupportActionBar().show();
        }
    }

    @Override
    public void hideToolbar() {

        if (getActivity() != null) {
            ((PrireRoActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    @Override
    public boolean isThumbnailBarVisible() {

        // Only VISIBLE counts; hideThumbnailBar uses GONE, so the bar takes no space while hidden.
        return pspdfThumbnailBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showThumbnailBar() {
        pspdfThumbnailBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideThumbnailBar() {

        pspdfThumbnailBar.setVisibility(View.GONE);
    }

    @Override
    public void addToolbar() {


        if (getActivity() != null) {
            ActionBar actionBar = ((PrireRoActivity) getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                // The holder keeps the five button views so the enable/disable methods can change
                // their visibility later.
                final PdfToolbarButtons toolbarButtons = new PdfToolbarButtons(this);
                pdfToolbar = toolbarButtons;

                // Inflated with a null root; the action bar layout params below control placement.
                final View buttonsView = getActivity().getLayoutInflater().inflate(R.layout.pdf_toolbar, null);
                toolbarButtons.searchButton = (ImageView) buttonsView.findViewById(R.id.searchButton);
                toolbarButtons.gridButton = (ImageView) buttonsView.findViewById(R.id.gridButton);
                toolbarButtons.annotateButton = (ImageView) buttonsView.findViewById(R.id.annotateButton);
                toolbarButtons.qaButton = (ImageView) buttonsView.findViewById(R.id.qaButton);
                toolbarButtons.shareButton = (ImageView) buttonsView.findViewById(R.id.shareButton);

                // Each click listener receives the same holder.
                toolbarButtons.searchButton.setOnClickListener(new SearchClickListener(toolbarButtons));
                toolbarButtons.gridButton.setOnClickListener(new GridButtonClickListener(toolbarButtons));
                toolbarButtons.annotateButton.setOnClickListener(new AnnotateClickListener(toolbarButtons));
                toolbarButtons.qaButton.setOnClickListener(new PdfQnAClickListener(toolbarButtons));
                toolbarButtons.shareButton.setOnClickListener(new ShareClickListener(toolbarButtons));

                actionBarButtonView = buttonsView;

                // The button row sits at the end of the action bar, centred vertically.
                final ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL);

                actionBar.setCustomView(actionBarButtonView, layoutParams);
            }
        }
    }

    @Override
    public void removeToolbar() {

        // Detaches the button row only if it is attached, so repeated calls or a call before
        // addToolbar() do nothing; pdfToolbar still holds the detached buttons.
        if (actionBarButtonView != null && actionBarButtonView.getParent() != null) {
            ((ViewGroup) actionBarButtonView.getParent()).removeView(actionBarButtonView);
        }
    }

    @Override
    public void setToolbarTitle(String title) {

        // Cached first so the title survives when there is no activity yet and can be applied
        // again later.
        toolbarTitle = title;
        if (getActivity() != null) {
            ((PrireRoActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void enableGrid() {
        // Like the other button methods, this needs addToolbar() to have set pdfToolbar.
        pdfToolbar.gridButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableGrid() {
        pdfToolbar.gridButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSearch() {
        pdfToolbar.searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSearch() {
        pdfToolbar.searchButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSharing() {
        pdfToolbar.shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSharing() {
        pdfToolbar.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void enableEdit() {
        pdfToolbar.annotateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableEdit() {
        pdfToolbar.annotateButton.setVisibility(View.GONE);
    }

    @Override
    public void enableTextHighlight() {
        // Takes effect the next time a creation controller is bound, when the highlight item's
        // visibility is refreshed.
        isTextHighlightEnabled = true;
    }

    @Override
    public void disableTextHighlight() {
        isTextHighlightEnabled = false;
    }

    public void enableQnA() {
        pdfToolbar.qaButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableQnA() {
        pdfToolbar.qaButton.setVisibility(View.GONE);
    }

    @Override
    public boolean isGridViewVisible() {
        return pspdfThumbnailGrid.isDisplayed();
    }

    @Override
    public void showGridView() {

        pspdfThumbnailGrid.show();
    }

    @Override
    public void hideGridView() {

        pspdfThumbnailGrid.hide();
    }

    @Override
    public boolean isSearchViewVisible() {

        return pspdfSearchViewModular.isDisplayed();
    }

    @Override
    public void showSearchView() {

        pspdfSearchViewModular.show();
    }

    @Override
    public void hideSearchView() {

        pspdfSearchViewModular.hide();
    }

    @Override
    public boolean isCreationViewVisible() {
        // True while any contextual toolbar is shown, including the editing and text-selection
        // toolbars, not only the creation one.
        return toolbarCoordinatorLayout.isDisplayingContextualToolbar();
    }


    @Override
    public void showCreationView() {
        enterAnnotationCreationMode();
    }

    @Override
    public void hideCreationView() {
        // Leaves whatever special mode is active, not only annotation creation.
        exitCurrentlyActiveMode();
    }

    @Override
    public void showShareView(String pdfUrl) {

        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The URL goes in both subject and text, while the PDF itself goes in the stream.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, pdfUrl);
        shareIntent.putExtra(Intent.EXTRA_TEXT, pdfUrl);
        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfFileUri);
        shareIntent.setType("application/pdf");
        // Grants the receiving app read access to the content URI placed in EXTRA_STREAM.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (getActivity() != null) {
            // Launched through the activity with request code 27083, so any result goes to the
            // activity's onActivityResult rather than this fragment's; the chooser title comes
            // from the translator key general.share_using.
            getActivity().startActivityForResult(Intent.createChooser(shareIntent, AppComponents.getTranslator().translate("general.share_using")), 27083);
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void lockScreenInPortraitMode() {

        if (getActivity() != null) {
            // Locks the screen to portrait; clearScreenOrientationMode below lets the system
            // choose again.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void clearScreenOrientationMode() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void bindAnnotationCreationController(AnnotationCreationController controllerToBind) {

        // Binds the inspector first, then binds the creation toolbar and shows it through the
        // coordinator. Each step is skipped if its views have not been built yet.
        if (annotationCreationInspectorController != null) {
            annotationCreationInspectorController.bindAnnotationCreationController(controllerToBind);
        }
        if (annotationCreationToolbar != null && toolbarCoordinatorLayout != null) {
            annotationCreationToolbar.bindController(controllerToBind);

            toolbarCoordinatorLayout.displayContextualToolbar(annotationCreationToolbar);
        }

        // The highlight item's visibility is applied on every bind, so a flag change made while no
        // controller is bound shows up on the next bind.
        enableOrDisableTextHighlight();
    }

    /**
     * Hide or see highlighter icon based on the setting
     */
    private void enableOrDisableTextHighlight() {
        // Looks up the highlight item inside the creation toolbar; if the toolbar has no such
        // item, nothing changes.
        View textHighlightedView = annotationCreationToolbar.findViewById(R.id.pspdf__annotation_creation_toolbar_item_highlight);

        if (textHighlightedView != null) {
            if (isTextHighlightEnabled) {
                textHighlightedView.setVisibility(View.VISIBLE);
            } else {
                textHighlightedView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void unbindAnnotationCreationController() {
        // Undoes bindAnnotationCreationController: hides the contextual toolbar, then unbinds the
        // toolbar and the inspector.
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationCreationToolbar.unbindController();
        annotationCreationInspectorController.unbindAnnotationCreationController();
    }

    @Override
    public void bindAnnotationEditingController(AnnotationEditingController controllerToBind) {

        // Same order as creation: inspector first, then toolbar bind and display.
        if (annotationEditingInspectorController != null) {
            annotationEditingInspectorController.bindAnnotationEditingController(controllerToBind);
        }
        if (annotationEditingToolbar != null && toolbarCoordinatorLayout != null) {
            annotationEditingToolbar.bindController(controllerToBind);
            toolbarCoordinatorLayout.displayContextualToolbar(annotationEditingToolbar);
        }
    }

    @Override
    public void unbindAnnotationEditingController() {
        // Mirrors the editing bind: hides the contextual toolbar, then unbinds the toolbar and the
        // inspector.
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationEditingToolbar.unbindController();
        annotationEditingInspectorController.unbindAnnotationEditingController();
    }

    @Override
    public void bindTextSelectionController(TextSelectionController controllerToBind) {

        // Text selection has no property inspector, so only the toolbar is bound and shown.
        if (textSelectionToolbar != null && toolbarCoordinatorLayout != null) {
            // clear the currently bound controller, if any.
            textSelectionToolbar.unbindController();
            /*
            Set custom controller
             */
            textSelectionToolbar.bindController(controllerToBind);
            toolbarCoordinatorLayout.displayContextualToolbar(textSelectionToolbar);
        }
    }

    @Override
    public void unbindTextSelectionController() {
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        // Same clearing as in bindTextSelectionController.
        textSelectionToolbar.unbindController();
    }

    @Override
    public void setThumbnailBarDocument(PdfDocument pagerAdapter) {
        // The views share the static configuration from the last built or restored arguments.
        pspdfThumbnailBar.setDocument(pagerAdapter, pspdfConfiguration);
    }

    @Override
    public void setModularSearchViewDocument(PdfDocument pagerAdapter) {
        pspdfSearchViewModular.setDocument(pagerAdapter, pspdfConfiguration);
    }

    @Override
    public void setThumbnailGridDocument(PdfDocument pagerAdapter) {
        // The grid gets the same document and shared configuration as the thumbnail bar and the
        // search view.
        pspdfThumbnailGrid.setDocument(pagerAdapter, pspdfConfiguration);
    }

    @Override
    public void registerDocumentListener(DocumentListener documentListener) {
        // The register/unregister pairs below pass listeners straight through to the PdfFragment
        // methods, so the controls' listener can subscribe to document and mode events.
        addDocumentListener(documentListener);
    }

    @Override
    public void unregisterDocumentListener(DocumentListener documentListener) {
        removeDocumentListener(documentListener);
    }

    @Override
    public void registerAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        addOnAnnotationCreationModeChangeListener(listener);
    }

    @Override
    public void unregisterAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        removeOnAnnotationCreationModeChangeListener(listener);
    }

    @Override
    public void registerAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        addOnAnnotationEditingModeChangeListener(listener);
    }

    @Override
    public void unregisterAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        removeOnAnnotationEditingModeChangeListener(listener);
    }

    @Override
    public void registerTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        addOnTextSelectionModeChangeListener(listener);
    }

    @Override
    public void unregisterTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        removeOnTextSelectionModeChangeListener(listener);
    }

    @Override
    public void onSearchClicked() {
        // Toolbar clicks are forwarded one to one: search to onAttached, grid to onWrite, edit to
        // onPageChanged and share to onCustomActionResult.
        userActionsListener.onAttached();
    }

    @Override
    public void onGridClicked() {
        userActionsListener.onWrite();
    }

    @Override
    public void onEditClicked() {
        userActionsListener.onPageChanged();
    }

    @Override
    public void onShareClicked() {
        userActionsListener.onCustomActionResult();
    }

    @Override
    public void onQnAClicked() {
    }
}
