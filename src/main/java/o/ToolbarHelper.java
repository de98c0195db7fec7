/*
 * Builds the contents of a toolbar container from a NavDoc page. populateToolbar clears the
 * container, then for each toolbar item it inflates a text or image button, records a space, or
 * builds a segmented control. Titles, image URLs and tap targets are rendered through
 * TemplateRenderer with the given RenderValues. Each click listener gets the rendered Tap targets
 * and the fragment. Instances also store a screen name, path, timeout and handler, and the
 * callback forwards these together with each new page.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarHelper implements nestedScrollBy.IconCompatParcelizer {
    static String TAG = "ToolbarHelper";
    private String screenName;
    private String path;
    private long timeout;
    private findContainingViewHolder handler;

    /**
     * Keeps only Tap events, in list order, and renders each target template. Other event types
     * are dropped, so an item with no taps gets an empty list.
     */
    private static List<String> collectTargets(List<NavEvent> events, RenderValues renderValues) {
        List<String> matchIds = new ArrayList<>();
        for (NavEvent event : events) {
            if (event.getType() == NavEvent.NavEventType.Tap) {
                matchIds.add(TemplateRenderer.render(event.getTarget(), renderValues));
            }
        }
        return matchIds;
    }

    public static void populateToolbar(final NavDoc page, RenderValues renderValues, final ViewGroup toolbarView, Fragment fragment) {
        // An empty toolbar clears whatever toolbarView already shows and returns.
        if (page.getToolbar().isEmpty()) {
            toolbarView.removeAllViews();
            return;
        } else {
            View toolButton;
            String title;
            String imageUrl;
            List<String> matchIds;
            int i;
            LayoutInflater inflater = LayoutInflater.from(toolbarView.getContext());
            // Existing children are removed first, so calling this again replaces the toolbar
            // instead of adding to it.
            toolbarView.removeAllViews();
            for (ToolbarItem tb : page.getToolbar()) {
                ToolbarItem.ToolbarItemType type = tb.getItemType();
                // Button and ImageButton items share one inflated layout, and the branch below
                // picks which child view to show.
                if (type == ToolbarItem.ToolbarItemType.Button || type == ToolbarItem.ToolbarItemType.ImageButton) {
                    title = TemplateRenderer.render(tb.getTitle(), renderValues);
                    imageUrl = TemplateRenderer.render(tb.getImage(), renderValues);
                    List<NavEvent> events = tb.getEvents();
                    NavEvent.NavEventType navEventType = NavEvent.NavEventType.Tap;
                    matchIds = collectTargets(events, renderValues);
                    // Each item gets its own listener, holding that item's rendered tap targets
                    // and the fragment.
                    FilteringParserDelegate handler = new FilteringParserDelegate(matchIds, fragment);
                    // It is inflated with attachToRoot false, so it gets layout params from
                    // toolbarView but is attached only by the addView call at the end of this
                    // branch.
                    toolButton = (ViewGroup) inflater.inflate(2131624012, toolbarView, false);
                    ViewGroup.LayoutParams lp = toolButton.getLayoutParams();
                    if (lp != null) {
                        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each button fills the
                        // toolbar's height.
                        lp.height = -1;
                    }
                    if (type == ToolbarItem.ToolbarItemType.Button) {
                        Button clickButton = (Button) toolButton.findViewById(R.id.button);
                        clickButton.setText(title);
                        clickButton.setOnClickListener(handler);
                        // 0 is View.VISIBLE.
                        clickButton.setVisibility(0);
                        // The button is styled under the "bar_button" key using the current
                        // theme's nav settings for this page.
                        Themer.applyButtonStyle("bar_button", clickButton, ThemeHelper.getInstanceSync().getTheme().getNav(page));
                    } else {
                        ImageButton clickButton2 = (ImageButton) toolButton.findViewById(R.id.image_button);
                        clickButton2.setOnClickListener(handler);
                        clickButton2.setVisibility(0);
                        // When the image finishes loading, the button requests a new layout so its
                        // measured size can follow the loaded drawable.
                        GlideImageLoader.AudioAttributesCompatParcelizer(imageUrl, clickButton2, new GlideImageLoader.AudioAttributesCompatParcelizer() {
                            @Override
                            public final void onLoadingComplete(Drawable drawable) {
                                clickButton2.requestLayout();
                            }
                        });
                    }
                    toolbarView.addView(toolButton);
                } else if (type == ToolbarItem.ToolbarItemType.Space) {
                    // Space items only take effect in a ToolbarItemsLayout container. A positive width
                    // gives a fixed entry; zero or negative gives the other kind and sets stretchSpaces.
                    if (toolbarView instanceof ToolbarItemsLayout) {
                        i = tb.getWidth();
                        if (i > 0) {
                            ((ToolbarItemsLayout) toolbarView).items.add(new ToolbarItemsLayout.FixedSpace(((ToolbarItemsLayout) toolbarView).getContext(), i));
                        } else {
                            ((ToolbarItemsLayout) toolbarView).items.add(new ToolbarItemsLayout.FlexibleSpace(((ToolbarItemsLayout) toolbarView).getContext()));
                            ((ToolbarItemsLayout) toolbarView).stretchSpaces = true;
                        }
                    }
                } else if (type == ToolbarItem.ToolbarItemType.SegmentedControl) {
                    // Each element becomes a section view that is tinted from the page's nav
                    // theme, kept in the control's IconCompatParcelizer list, added as a child,
                    // and given its own Tap listener.
                    expectComma spaceView = (expectComma) inflater.inflate(2131624401, toolbarView, false);
                    JsonNode nav = ThemeHelper.getInstanceSync().getTheme().getNav(page);
                    for (ToolbarItem.SegmentedControlElement section : tb.getElements()) {
                        title = TemplateRenderer.render(section.getTitle(), renderValues);
                        expectComma.write sectionView = new expectComma.write(spaceView.getContext(), title);
                        Themer.applyTintView("segmented_control", (View) sectionView.IconCompatParcelizer, nav);
                        spaceView.IconCompatParcelizer.add(sectionView);
                        spaceView.addView(sectionView);
                        List<NavEvent> events2 = section.getEvents();
                        NavEvent.NavEventType navEventType2 = NavEvent.NavEventType.Tap;
                        sectionView.setOnClickListener(new getMatchCount(sectionView, collectTargets(events2, renderValues), fragment));
                    }
                    // The padding comes from a dimension resource and is applied only on the sides
                    // that face a neighbouring section.
                    int padding = (int) spaceView.getResources().getDimension(2131165843);
                    for (i = 0; i < spaceView.IconCompatParcelizer.size(); i++) {
                        expectComma.write sectionView2 = spaceView.IconCompatParcelizer.get(i);
                        // With three sections, the first gets right padding only, the second gets
                        // both sides and the third gets left only. A single section matches i == 0
                        // first, so it gets right padding only.
                        if (i == 0) {
                            sectionView2.setPadding(0, 0, padding, 0);
                            ((expectComma) sectionView2.getParent()).IconCompatParcelizer(sectionView2);
                        } else if (i == spaceView.IconCompatParcelizer.size() - 1) {
                            sectionView2.setPadding(padding, 0, 0, 0);
                        } else {
                            sectionView2.setPadding(padding, 0, padding, 0);
                        }
                    }
                    // The control is added only after all of its sections are built and padded.
                    toolbarView.addView(spaceView);
                }
            }
        }
    }

    /**
     * Stores the arguments unchanged so the callback below can pass them on.
     */
    public ToolbarHelper(String screenName, String path, long timeout, findContainingViewHolder handler) {
        this.screenName = screenName;
        this.path = path;
        this.timeout = timeout;
        this.handler = handler;
    }

    /**
     * Forwards the stored screen name, path, timeout and handler, in that order, together with the
     * new page to getScrollingChildHelper.RemoteActionCompatParcelizer.
     */
    @Override
    public final void RemoteActionCompatParcelizer(ValueSupplier newPage) {
        getScrollingChildHelper.RemoteActionCompatParcelizer(this.screenName, this.path, this.timeout, this.handler, newPage);
    }
}
