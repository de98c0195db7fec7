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

/**
 * Sessions screen: a pager of session pages under a title indicator, with search and filter passed
 * to the adapter and a no-data placeholder.
 */
public final class _writeString extends FilterableNavPresenter<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {

    public SessionsViewPagerAdapter IconCompatParcelizer;
	public IconCompatParcelizer AudioAttributesCompatParcelizer;
	private static String TAG = "SessionsFragmentView";
	private SessionsNavDoc navDoc;

    public _writeString(SessionsNavFragment mainController, SessionsNavDoc navDoc, View rootView) {
		super(mainController, navDoc, rootView);
		this.navDoc = navDoc;
		AudioAttributesCompatParcelizer = new IconCompatParcelizer(rootView);
		// Styling needs the holder, so it runs after the holder is built.
		RemoteActionCompatParcelizer();
	}

    /**
     * The adapter field IconCompatParcelizer must be set before this runs. Search and filter use
     * the same adapter.
     */
    public final void write() {
        // Set adapters and pager and styles
        AudioAttributesCompatParcelizer.IconCompatParcelizer.setAdapter(IconCompatParcelizer);
        // The pager keeps no saved state of its own.
        AudioAttributesCompatParcelizer.IconCompatParcelizer.setSaveEnabled(false);
        AudioAttributesCompatParcelizer.read.setViewPager(AudioAttributesCompatParcelizer.IconCompatParcelizer);
        AudioAttributesCompatParcelizer.read.setTitlePadding(5);
		AudioAttributesCompatParcelizer.read.setTextColor(Color.BLACK);
        if (AudioAttributesCompatParcelizer.read != null) {
			AudioAttributesCompatParcelizer.read.setOnPageChangeListener(this);
		}
	}

    @Override
    protected final void RemoteActionCompatParcelizer() {
		super.RemoteActionCompatParcelizer();
		JsonNode nav = ThemeHelper.getInstanceSync().getTheme().getNav(RatingCompat);
		this.applyToolbarTheme();
		Themer.INSTANCE.applyBackground("tool_bar", AudioAttributesCompatParcelizer.read, nav, null);
		// clear footer line
		AudioAttributesCompatParcelizer.read.setFooterColor(Color.TRANSPARENT);
		AudioAttributesCompatParcelizer.read.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
		// path() does not return null, so a missing branch still reaches asText() without a null
		// check.
		String c = nav.path("navigation_bar").path("title").path("font_color").asText();
		int color = ThemeHelper.getInstanceSync().colorOrDefault(c, Color.WHITE);
		AudioAttributesCompatParcelizer.read.setSelectedColor(color);
	}

    @Override
    public final void read() {
        super.read();
	}

	public final void AudioAttributesImplBaseParcelizer() {
 		write(AudioAttributesCompatParcelizer.IconCompatParcelizer.getCurrentItem());
	}

	/**
	 * Logs the query, then hands it to the adapter's search.
	 */
	public final void write(String constraint) {
		Logger.warn("%s: %s", TAG, "Searching for: " + constraint);
		IconCompatParcelizer.search(constraint);
	}

	@Override
    public final void applyFilters(FiltersDocument filteringConstraints) {
		Logger.warn("%s: %s", TAG, "Filtering : " + filteringConstraints);
		IconCompatParcelizer.filter((filteringConstraints));
	}

    /**
     * Fills the no-data views. Each text takes the placeholder's value when present, otherwise the
     * default looked up by key.
     */
    public final void MediaBrowserCompat$ItemReceiver() {
        String defaultNoDataTitle     = ParcelableVolumeInfo().translate("list_nav.nocontents.title",    new Object[0]);
        String defaultNoDataSubtitle  = ParcelableVolumeInfo().translate("list_nav.nocontents.subtitle", new Object[0]);
        String defaultNoDataButton    = ParcelableVolumeInfo().translate("list_nav.nocontents.button",   new Object[0]);
        NoDataPlaceholder placeholder = this.navDoc.getNothingFoundPlaceholder();

        AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer.setText((placeholder != null && placeholder.getTitle() != null) ? placeholder.getTitle() : defaultNoDataTitle);
        AudioAttributesCompatParcelizer.write.setText((placeholder != null && placeholder.getDescription() != null) ? placeholder.getDescription() : defaultNoDataSubtitle);
        AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer.setText((placeholder != null && placeholder.getButtonCaption() != null) ? placeholder.getButtonCaption() : defaultNoDataButton);

        // getNavEventSpecs() must not return null when a placeholder exists. The button gets a
        // click handler only when there are events to run.
        if(placeholder != null && !placeholder.getNavEventSpecs().isEmpty()){
            AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer.setOnClickListener(new NoDataButtonClickListener(this, placeholder));
        }

        AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer.setVisibility(View.VISIBLE);
        AudioAttributesCompatParcelizer.write.setVisibility(View.VISIBLE);
        placeholder = this.navDoc.getNothingFoundPlaceholder();

        // Without events the button is INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if(placeholder != null && !placeholder.getNavEventSpecs().isEmpty()){
            AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer.setVisibility(View.VISIBLE);
        }else{
			AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer.setVisibility(View.INVISIBLE);
		}
    }

    /**
     * placeholder must be non-null. Its events run with empty render values.
     */
    public final void IconCompatParcelizer(NoDataPlaceholder placeholder) {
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
		write(position);
	}

	/**
	 * Sets the indicator's content description to the selected page's title. A pos beyond the page
	 * list leaves the previous description.
	 */
	public final void write(int pos) {
		if(IconCompatParcelizer.getSessionPages().size() > pos){
			String title = IconCompatParcelizer.getSessionPages().get(pos).title;
			AudioAttributesCompatParcelizer.read.setContentDescription(title);
		}
	}

	@Override
	public final BaseNavView.IconCompatParcelizer MediaBrowserCompat$MediaItem() {
		return AudioAttributesCompatParcelizer;
	}

	/**
	 * Holder for the pager, the indicator and the no-data title, description and button.
	 */
	public final class IconCompatParcelizer extends BaseNavView.IconCompatParcelizer {

		public final Button AudioAttributesCompatParcelizer;
		public final TextView RemoteActionCompatParcelizer;
		public final TextView write;
		public final ViewPager IconCompatParcelizer;
		public final TitlePageIndicator read;
	
		public IconCompatParcelizer(View rootView) {
			super(rootView);
			this.IconCompatParcelizer = (ViewPager) rootView.findViewById(R.id.sessions_pager);
			this.read = (TitlePageIndicator) rootView.findViewById(R.id.indicator);
			this.RemoteActionCompatParcelizer = (TextView) rootView.findViewById(R.id.no_data_title);
			this.write = (TextView) rootView.findViewById(R.id.no_data_description);
			this.AudioAttributesCompatParcelizer = (Button) rootView.findViewById(R.id.no_data_button);
		}
	
	}

}
