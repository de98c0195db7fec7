/*
 * Gives typed access to the three text views of the row_diagnostic_notices layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass the result to bind. bind looks up
 * each child by id and either returns a binding holding all of them or throws, naming the first id
 * it could not find. Instances are made only through bind, so every public field is non-null once
 * a binding exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.viewbinding.ViewBindings;

public final class RowDiagnosticNoticesBinding {
    private final LinearLayout rootView;

    public final TextView noticeDateTime;

    public final TextView noticeSubtitle;

    public final TextView noticeTitle;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowDiagnosticNoticesBinding(LinearLayout rootView, TextView noticeDateTime, TextView noticeSubtitle, TextView noticeTitle) {
        this.rootView = rootView;
        this.noticeDateTime = noticeDateTime;
        this.noticeSubtitle = noticeSubtitle;
        this.noticeTitle = noticeTitle;
    }

    public final LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Uses a null parent and never attaches, so the caller must add the returned root to a
     * container itself.
     */
    public static RowDiagnosticNoticesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowDiagnosticNoticesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attached) {
        // attachToRoot is always false here, and parent only supplies layout params. Attaching is
        // done by addView below, so bind always receives the row itself. Passing attached as true
        // with a null parent throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.row_diagnostic_notices, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowDiagnosticNoticesBinding bind(View rootView) {
        int id;
        // id holds the last id tried, so when a lookup returns null the break leaves the block and
        // the exception names that id. The order here decides which id is reported when several
        // are missing; for example, notice_date_time is reported before notice_title.
        missingId: {
            id = R.id.notice_date_time;
            TextView noticeDateTime = ViewBindings.findChildViewById(rootView, id);
            if (noticeDateTime == null) {
                break missingId;
            }
            id = R.id.notice_subtitle;
            TextView noticeSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (noticeSubtitle == null) {
                break missingId;
            }
            id = R.id.notice_title;
            TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (noticeTitle == null) {
                break missingId;
            }

            return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle, noticeTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
