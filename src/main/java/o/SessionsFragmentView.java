/*
 * Presents the sessions nav screen: a titled view pager of session pages plus a no-data
 * placeholder. The constructor binds Holder and applies the theme. pagerAdapter is assigned from
 * outside before setUpPager runs, and search and applyFilters then forward to it. Page changes
 * from the title indicator reach onPageSelected, which sets the page title as the indicator's
 * content description. showNoData fills the placeholder texts from the nav doc or from translated
 * defaults and wires the button to runPlaceholderEvents.
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.android.utils.RenderValues;

public final class SessionsFragmentView extends FilterableNavPresenter<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {

    public SessionsViewPagerAdapter pagerAdapter;
	public Holder holder;
	private static String TAG = "SessionsFragmentView";
	/**
	 * Kept so that showNoData can read the nothing-found placeholder.
	 */
	private SessionsNavDoc navDoc;

    public SessionsFragmentView(SessionsNavFragment mainController, SessionsNavDoc navDoc, View rootView) {
		super(mainController, navDoc, rootView);
		this.navDoc = navDoc;
		holder = new Holder(rootView);
		RemoteActionCompatParcelizer();
	}

    /**
     * The adapter field pagerAdapter must be set before this runs. Search and filter use
     * the same adapter.
     */
    public final void setUpPager() {
        // Set adapters and pager and styles
        holder.pager.setAdapter(pagerAdapter);
        holder.pager.setSaveEnabled(false);
        holder.indicator.setViewPager(holder.pager);
        holder.indicator.setTitlePadding(5);
		holder.indicator.setTextColor(Color.BLACK);
        if (holder.indicator != null) {
			// Routes page changes to this class, so onPageSelected can update the content
			// description.
			holder.indicator.setOnPageChangeListener(this);
		}
	}

    @Override
    protected final void RemoteActionCompatParcelizer() {
		super.RemoteActionCompatParcelizer();
		JsonNode nav = ThemeHelper.getInstanceSync().getTheme().getNav(RatingCompat);
		this.applyToolbarTheme();
		Themer.INSTANCE.applyBackground("tool_bar", holder.indicator, nav, null);
		// clear footer line
		holder.indicator.setFooterColor(Color.TRANSPARENT);
		holder.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
		// Jackson's path() returns a missing node rather than null, so this chain never throws on
		// absent keys. colorOrDefault is given white as its default.
		String c = nav.path("navigation_bar").path("title").path("font_color").asText();
		int color = ThemeHelper.getInstanceSync().colorOrDefault(c, Color.WHITE);
		holder.indicator.setSelectedColor(color);
	}

    @Override
    public final void read() {
        super.read();
	}

	public final void describeCurrentPage() {
 		describePage(holder.pager.getCurrentItem());
	}

	public final void search(String constraint) {
		Logger.warn("%s: %s", TAG, "Searching for: " + constraint);
		pagerAdapter.search(constraint);
	}

	@Override
    public final void applyFilters(FiltersDocument filteringConstraints) {
		Logger.warn("%s: %s", TAG, "Filtering : " + filteringConstraints);
		pagerAdapter.filter((filteringConstraints));
	}

    public final void showNoData() {
        // Translated fallbacks, used for any placeholder text that is missing.
        String defaultNoDataTitle     = ParcelableVolumeInfo().translate("list_nav.nocontents.title",    new Object[0]);
        String defaultNoDataSubtitle  = ParcelableVolumeInfo().translate("list_nav.nocontents.subtitle", new Object[0]);
        String defaultNoDataButton    = ParcelableVolumeInfo().translate("list_nav.nocontents.button",   new Object[0]);
        NoDataPlaceholder placeholder = this.navDoc.getNothingFoundPlaceholder();

        // Each text uses the placeholder's value only when both the placeholder and that value are
        // non-null.
        holder.noDataTitle.setText((placeholder != null && placeholder.getTitle() != null) ? placeholder.getTitle() : defaultNoDataTitle);
        holder.noDataDescription.setText((placeholder != null && placeholder.getDescription() != null) ? placeholder.getDescription() : defaultNoDataSubtitle);
        holder.noDataButton.setText((placeholder != null && placeholder.getButtonCaption() != null) ? placeholder.getButtonCaption() : defaultNoDataButton);

        // A click listener is attached only when the placeholder has events to run. Otherwise any
        // listener set by an earlier call is left in place.
        if(placeholder != null && !placeholder.getNavEventSpecs().isEmpty()){
            holder.noDataButton.setOnClickListener(new NoDataButtonClickListener(this, placeholder));
        }

        holder.noDataTitle.setVisibility(View.VISIBLE);
        holder.noDataDescription.setVisibility(View.VISIBLE);
        placeholder = this.navDoc.getNothingFoundPlaceholder();

        // The button is visible only when it has events. INVISIBLE keeps its layout space when it
        // is hidden.
        if(placeholder != null && !placeholder.getNavEventSpecs().isEmpty()){
            holder.noDataButton.setVisibility(View.VISIBLE);
        }else{
			holder.noDataButton.setVisibility(View.INVISIBLE);
		}
    }

    public final void runPlaceholderEvents(NoDataPlaceholder placeholder) {
    	// Runs the placeholder's nav events through read with a fresh, empty RenderValues.
    	RenderValues values = new RenderValues();
    	this.read(placeholder.getNavEventSpecs(), values);
    }

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageSelected(int position) {
		describePage(position);
	}

	public final void describePage(int pos) {
		// Positions past the end of the page list are ignored. For example, pos 3 with three pages
		// leaves the description unchanged.
		if(pagerAdapter.getSessionPages().size() > pos){
			String title = pagerAdapter.getSessionPages().get(pos).title;
			holder.indicator.setContentDescription(title);
		}
	}

	@Override
	public final BaseNavView.IconCompatParcelizer MediaBrowserCompat$MediaItem() {
		return holder;
	}

	public final class Holder extends BaseNavView.IconCompatParcelizer {

		public final Button noDataButton;
		public final TextView noDataTitle;
		public final TextView noDataDescription;
		public final ViewPager pager;
		public final TitlePageIndicator indicator;
	
		public Holder(View rootView) {
			super(rootView);
			// findViewById gives null for an id missing from rootView, and that null ends up in
			// the matching field.
			this.pager = rootView.findViewById(R.id.sessions_pager);
			this.indicator = rootView.findViewById(R.id.indicator);
			this.noDataTitle = rootView.findViewById(R.id.no_data_title);
			this.noDataDescription = rootView.findViewById(R.id.no_data_description);
			this.noDataButton = rootView.findViewById(R.id.no_data_button);
		}
	
	}

}
