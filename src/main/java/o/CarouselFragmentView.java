/*
 * Shows a carousel nav document as swipeable pages with a dot indicator. The constructor builds
 * Holder, creates PagesAdapter, wires the pager and indicator, then applies the theme through
 * RemoteActionCompatParcelizer. PagesAdapter builds each page fragment by rendering the nav doc's
 * mustache templates against that position's map and records the live fragments by position. Page
 * selection runs through showPage, which tells the fragment the position, moves the pager, hides
 * data on every live page and shows it on the selected one.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselFragmentView extends BaseNavView<NavDoc, CarouselNavFragment> {
	
	/**
	 * The pages list starts empty, so the pager has no pages until entries are added to
	 * adapter.pages.
	 */
	public PagesAdapter adapter;
	private Holder holder;

	public CarouselFragmentView(CarouselNavFragment fragment, NavDoc navDoc, View view) {
		super(fragment, navDoc, view);
		holder = new Holder(view);
		adapter = new PagesAdapter(this.MediaMetadataCompat());
		// The pager keeps no saved state. The selected page is handed to the fragment through
		// setPosition in showPage(int).
		holder.viewPager.setSaveEnabled(false);
		holder.viewPager.setClipToPadding(false);
		holder.viewPager.setAdapter(adapter);
		// This margin is replaced by a 20dp margin in RemoteActionCompatParcelizer, which runs at
		// the end of this constructor.
		holder.viewPager.setPageMargin(15);
		holder.viewPager.setClipChildren(false);
		holder.indicator.setViewPager(holder.viewPager);
		holder.indicator.setRadius(DeviceUtils.dpToPx(5.0f));
		final CarouselFragmentView self = this;
		// The listener is set on the indicator, which is bound to the pager, so swipes and
		// indicator taps both reach showPage.
		holder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public final void onPageSelected(int position) {
				self.showPage(position);
			}
			
			@Override
			public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public final void onPageScrollStateChanged(int state) {}});
		// Theming runs last because it reads holder.viewPager and holder.indicator, which must
		// already exist.
		RemoteActionCompatParcelizer();
	}

	@Override
	public final BaseNavView.IconCompatParcelizer MediaBrowserCompat$MediaItem() {
		return holder;
	}
	
	public final class Holder extends BaseNavView.IconCompatParcelizer {

        protected final ViewPager viewPager;
        protected final CirclePageIndicator indicator;

        public Holder(View rootView) {
            super(rootView);
            viewPager = rootView.findViewById(R.id.pager);
            // The toolbar and button container lookups are not stored.
            rootView.findViewById(R.id.toolbar);
            rootView.findViewById(R.id.button_container);
            indicator = rootView.findViewById(R.id.circles_indicator);
        }
    }

	@Override
	protected final void RemoteActionCompatParcelizer() {
		super.RemoteActionCompatParcelizer();
		JsonNode nav = ThemeHelper.getInstanceSync().getTheme().getNav(RatingCompat);
		this.applyToolbarTheme();
		Themer.INSTANCE.applyBackground("view", this.MediaSessionCompat$ResultReceiverWrapper(), nav, null);
		holder.viewPager.setPageMargin((int) DeviceUtils.dpToPx(20.0f));
		// Holds the screen width of the fragment's activity, which is passed to applyImageWidth.
		int statusBarOverlap = DeviceUtils.screenWidth(this.MediaBrowserCompat$CustomActionResultReceiver().getActivity());
		Themer.INSTANCE.applyImageWidth("image_view", holder.viewPager, nav, statusBarOverlap);
		Themer.INSTANCE.applyIndicatorColors("page_control", holder.indicator, nav);
	}

	/**
	 * Pager adapter. fragments maps each position to its live page so showPage(int) can show and hide
	 * pages. destroyItem drops the entry.
	 */
	public final class PagesAdapter extends FragmentStatePagerAdapter {
		
		CarouselFragmentView owner;
		public List <Map <String, Object>> pages = new ArrayList <Map <String, Object>> ();
		Map <Integer, CarouselPageFragment> fragments = new HashMap <Integer, CarouselPageFragment> ();

		public PagesAdapter(FragmentManager fm) {
			super(fm);
			owner = CarouselFragmentView.this;
		}
		
		@Override
		public final Fragment getItem(int position) {
			Bundle extras = new Bundle();
			// All five page fields come from the nav doc's templates, rendered against the map at
			// this position.
			RenderValues rv = new  RenderValues(pages.get(position));
			extras.putString("title", TemplateRenderer.render(owner.RatingCompat.getMustacheTemplate("title"), rv));
			extras.putString("caption_top", TemplateRenderer.render(owner.RatingCompat.getMustacheTemplate("caption_top"), rv));
			extras.putString("caption_golden", TemplateRenderer.render(owner.RatingCompat.getMustacheTemplate("caption_golden"), rv));
			extras.putString("caption_bottom", TemplateRenderer.render(owner.RatingCompat.getMustacheTemplate("caption_bottom"), rv));
			extras.putString("img", TemplateRenderer.render(owner.RatingCompat.getMustacheTemplate("img"), rv));
			CarouselPageFragment page = new CarouselPageFragment();
			page.setArguments(extras);
			page.setDirectives(ThemeHelper.getInstanceSync().getTheme().getNav(owner.RatingCompat));
			// Recorded so that showPage can reach the live fragment. FragmentStatePagerAdapter
			// calls getItem again for a position after destroyItem has dropped it, so the entry
			// comes back.
			fragments.put(position, page);
			return page;
		}

		@Override
		public final void destroyItem (ViewGroup container, int position, Object object) {
			// Keeps the fragments map limited to pages the adapter still holds.
			fragments.remove(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public final int getCount() {
			return pages.size();
		}

	}
	
	public final void showPage(int pos) {
		((CarouselNavFragment) MediaBrowserCompat$CustomActionResultReceiver()).setPosition(pos);
		holder.viewPager.setCurrentItem(pos);
		PagesAdapter adapter = (PagesAdapter) holder.viewPager.getAdapter();
		// Every live page is hidden first. An exception from one page is reported and the loop
		// goes on to the rest.
		for (Map.Entry <Integer, CarouselPageFragment> pageEntry : adapter.fragments.entrySet()) {
			try {
				pageEntry.getValue().hideData();
			} catch (Exception e) {
				Logger.report(e);
			}
		}
		// Only a page already built by getItem is shown. For a position that has no fragment yet,
		// nothing is shown here.
		if(adapter.fragments != null && adapter.fragments.get(pos) != null){
			adapter.fragments.get(pos).showData();
			// On the last page (for example pos 4 of 5 pages), the page also gets a tap action
			// bound to the current fragment and the nav doc.
			if(pos + 1 == adapter.owner.adapter.getCount()){
				adapter.fragments.get(pos).addOnTapAction(adapter.owner.currentFragment(), adapter.owner.RatingCompat);
			}
		}
	}

}
