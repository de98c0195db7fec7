/*
 * Holds the agenda screen's views and styles them. The nested Views class looks up every child
 * view once from the root view. The constructor then runs the overridden
 * RemoteActionCompatParcelizer hook, which applies the toolbar theme, the agenda background and
 * the calendar elevation. u_ detaches the listener and adapter and drops the view references, so
 * the holder cannot be used after that call. MediaBrowserCompat$MediaItem hands the Views object
 * to the base class.
 */
package o;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.NullNode;
import com.grainger.nssm2020.R;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.AgendaNavDoc;

public final class AgendaNavHolder extends BaseNavView<AgendaNavDoc, AgendaNavFragment> {

    /**
     * Replaced with null by u_, so any code that reaches views after teardown gets a
     * NullPointerException.
     */
    public Views views;

    /**
     * Constructor.
     *
     * @param fragment a reference to the calling {@link AgendaNavFragment}
     * @param doc      the {@link AgendaNavDoc} corresponding to the item
     * @param rootView the main view
     */

    public AgendaNavHolder(final AgendaNavFragment fragment, final AgendaNavDoc doc, final View
            rootView) {
        super(fragment, doc, rootView);
        // Views must be assigned before the theming hook runs, because that hook dereferences
        // views.agendaCl and views.calendarFrame.
        views = new Views(rootView);
        RemoteActionCompatParcelizer();
    }

    @Override
    protected final void RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer();
        applyToolbarTheme();
        Themer.INSTANCE.applyBackground(views.agendaCl, NullNode.getInstance(), ContrastModeColor.Background4);
        // Four density-independent pixels are converted to device pixels, so the calendar frame's
        // shadow looks the same at every screen density.
        androidx.core.view.ViewCompat.setElevation(views.calendarFrame, DeviceUtils.dpToPx(4.0f));
    }

    @Override
    public final void u_() {
        super.u_();
        // The click listener and pager adapter are detached before their views are released, which
        // removes the callbacks that point back into this screen.
        views.appliedFiltersChip.setOnClickListener(null);
        views.sessionsPager.setAdapter(null);
        views.sessionsPager = null;
        views.calendarFrame = null;
        views.noDataImage = null;
        views.noDataDescription = null;
        views.appliedFiltersChip = null;
        views = null;
    }

    @Override
    public final IconCompatParcelizer MediaBrowserCompat$MediaItem() {
        // Returns null once u_ has run.
        return this.views;
    }

    /**
     * Views of the agenda layout.
     */

    public static final class Views extends BaseNavView.IconCompatParcelizer {

        public ViewPager sessionsPager;
        public DayPickerView calendarFrame;
        public ImageView noDataImage;
        public TextView noDataDescription;
        public com.google.android.material.chip.Chip appliedFiltersChip;
        public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
        public androidx.constraintlayout.widget.ConstraintLayout agendaCl;


        public Views(final View rootView) {
            super(rootView);

            // findViewById returns null for an id missing from the layout, and the chip is
            // dereferenced two lines below, so a layout without appliedFiltersChip fails in this
            // constructor.
            agendaCl = rootView.findViewById(R.id.agendaCL);
            swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            sessionsPager = rootView.findViewById(R.id.sessions_pager);
            calendarFrame = rootView.findViewById(R.id.flCalendar);
            noDataImage = rootView.findViewById(R.id.noDataImage);
            noDataDescription = rootView.findViewById(R.id.noDataDescription);
            appliedFiltersChip = rootView.findViewById(R.id.appliedFiltersChip);
            // Builds a single-state colour list, so the chip shows the toolbar colour in every
            // state.
            appliedFiltersChip.setChipBackgroundColor(ColorStateList.valueOf(Themer.INSTANCE.getToolbarColor().intValue()));
        }
    }
}
