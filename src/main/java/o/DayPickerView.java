/*
 * Horizontal strip of selectable days built on RecyclerView. setDays stores the list and installs
 * a horizontal LinearLayoutManager plus a DayAdapter whose shared click listener is a
 * DayClickListener built from this view and the list. The adapter colors each row from
 * selectedPosition, the contrast appearance and the day's enabled flag. selectedPosition starts at
 * -1, so no row is highlighted until it is set. scrollToSelectedDay does nothing until setDays has
 * created the layout manager.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

public class DayPickerView extends androidx.recyclerview.widget.RecyclerView {
    private List<DayInfo> days;
    private androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    /**
     * Package-private; assigned only by setListener and never invoked in this class.
     */
    DayPickerView.OnDayPickedListener listener;
    /**
     * Adapter position of the highlighted day; -1 matches no row. Rows read it only when bound, so
     * changing it has no visible effect until the affected rows are rebound.
     */
    public int selectedPosition = -1;

    public interface OnDayPickedListener {
        void onDayPicked(int position);
    }

    public DayPickerView(Context context) {
        super(context);
        init(context);
    }

    public DayPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public DayPickerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(context.getResources().getColor(android.R.color.white));
        // Shortens change and move animations to 100 ms; getItemAnimator is not null-checked, so
        // this relies on an animator being present at construction.
        getItemAnimator().setChangeDuration(100L);
        getItemAnimator().setMoveDuration(100L);
    }

    public void setListener(DayPickerView.OnDayPickedListener onDayPickedListener) {
        this.listener = onDayPickedListener;
    }

    public void setDays(List<DayInfo> list) {
        this.days = list;
        // Orientation 0 is horizontal, and false means not reversed. Each call replaces both the
        // layout manager and the adapter.
        this.layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getContext(), 0, false);
        setLayoutManager(this.layoutManager);
        // The same list is handed to the click listener and read by the adapter through this
        // view's field, so both see the same days.
        setAdapter(new DayPickerView.DayAdapter(new DayClickListener(this, list)));
    }

    /** Scrolls so that the selected day sits in the horizontal center of the view. */
    public final void scrollToSelectedDay() {
        if (this.layoutManager != null) {
            // Worked example: an item width of 80 px gives half 40; with a measured width of 1080
            // the offset is 540 - 40 = 500, so the item spans 500 to 580 around the center at 540.
            // Before the view is measured the width is 0 and the offset is negative.
            int halfItemWidth = getResources().getDimensionPixelSize(R.dimen.day_picker_item_width) / 2;
            this.layoutManager.scrollToPositionWithOffset(this.selectedPosition, (getMeasuredWidth() / 2) - halfItemWidth);
        }
    }

    public final class DayAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
        private View.OnClickListener clickListener;
        private final ContrastModeHelper contrastHelper = AppComponents.getContrastModeHelper();

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final int getItemCount() {
            // A null list, which setDays can store, yields an empty strip rather than an
            // exception.
            List<DayInfo> list = DayPickerView.this.days;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        public final class DayViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            private RelativeLayout container;
            private TextView dayOfWeekText;
            private TextView dayText;
            private View selectionView;

            public DayViewHolder(View view) {
                super(view);
                this.container = (RelativeLayout) view.findViewById(R.id.dayLayoutContainer);
                this.dayText = (TextView) view.findViewById(R.id.day);
                this.dayOfWeekText = (TextView) view.findViewById(R.id.dayOfWeek);
                this.selectionView = view.findViewById(R.id.selection);
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_calendar_day, viewGroup, false);
            // One listener instance is attached to every row view, and no position is passed to it
            // here.
            inflate.setOnClickListener(this.clickListener);
            return new DayViewHolder(inflate);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
            DayViewHolder holder = (DayViewHolder) viewHolder;
            // Safe to index because getItemCount returned the size of this same list.
            DayInfo info = DayPickerView.this.days.get(position);
            holder.itemView.setContentDescription(info.getAccessibilityText());
            holder.dayText.setText(String.valueOf(info.getDate()));
            holder.dayOfWeekText.setText(info.getDayOfWeek());
            boolean enabled = info.isEnabled();
            boolean selected = DayPickerView.this.selectedPosition == position;
            View[] views = {holder.dayText, holder.dayOfWeekText, holder.selectionView, holder.container};
            for (View view : views) {
                if (view != null) {
                    // Any appearance other than Default counts as contrast mode.
                    boolean contrastMode = this.contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
                    if (view instanceof TextView) {
                        // Text is black by default, with contrast or selection colors overriding it
                        int textColor = -16777216;
                        if (selected) {
                            // In contrast mode, text uses Foreground1 whether or not the day is
                            // selected, so selection shows only through the backgrounds.
                            textColor = contrastMode
                                    ? this.contrastHelper.resolveColor(ContrastModeColor.Foreground1, -1)
                                    : ContextCompat.getColor(DayPickerView.this.getContext(), R.color.selected_accent);
                        } else if (contrastMode) {
                            textColor = this.contrastHelper.resolveColor(ContrastModeColor.Foreground1, -1);
                        }
                        ((TextView) view).setTextColor(textColor);
                    } else {
                        // Applies to selectionView and container. Selected rows get Background1 or
                        // day_picker_selected_background; others get Background3 or transparent.
                        int backgroundColor;
                        if (selected) {
                            backgroundColor = contrastMode
                                    ? this.contrastHelper.resolveColor(ContrastModeColor.Background1, -16777216)
                                    : ContextCompat.getColor(DayPickerView.this.getContext(), R.color.day_picker_selected_background);
                        } else {
                            backgroundColor = contrastMode
                                    ? this.contrastHelper.resolveColor(ContrastModeColor.Background3, -16777216)
                                    : ContextCompat.getColor(DayPickerView.this.getContext(), android.R.color.transparent);
                        }
                        view.setBackgroundColor(backgroundColor);
                    }
                    // Disabled days are dimmed to 38% opacity on each of the four child views, not
                    // on the row itself.
                    view.setAlpha(enabled ? 1.0F : 0.38F);
                }
            }
            // Runs after the click listener was attached in onCreateViewHolder, so disabled rows
            // end up non-clickable and taps on them don't trigger the shared listener.
            holder.itemView.setClickable(info.isEnabled());
        }

        public DayAdapter(View.OnClickListener onClickListener) {
            super();
            this.clickListener = onClickListener;
        }
    }
}
