/*
 * A full-screen, frameless dialog showing a loading indicator, a title and a cancel button. Its
 * arguments, built by loadingArgs, choose between the loading bar and the circle bar and supply
 * the title. The cancel button's listener gets the view holder, which keeps a reference to this
 * fragment. A cancellation flag is kept in an AtomicBoolean that is saved with instance state and
 * restored in onCreate, so a cancel request outlives recreation. getNavDoc supplies a nav document
 * of type LoadingNav for the view holder.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.concurrent.atomic.AtomicBoolean;

import o.AppComponents;
import o.Logger;
import o.LoadingViewHolder;
import o.CancelDownloadClickListener;

public class LoadingFragment extends DialogFragment {

    private LoadingViewHolder view;
    private AtomicBoolean cancellationTracker = new AtomicBoolean(false);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);

        if (savedInstanceState != null) {
            // Replaces the initial false flag with the saved instance, keeping a set flag after
            // recreation.
            cancellationTracker = (AtomicBoolean) savedInstanceState.getSerializable("cancellation_tracker");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //noinspection ConstantConditions
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_loading, container, false);

        view = new LoadingViewHolder(this, getNavDoc(), layout);

        // Indeterminate mode shows the loading bar and hides the circle bar; otherwise the
        // reverse.
        if (view.fragment.isIndeterminate()) {
            view.hideCircleBar();
            view.showLoadingBar();
        } else {
            view.hideLoadingBar();
            view.showCircleBar();
        }

        view.views.title.setText(view.fragment.getLoadingTitle());
        view.views.cancelButton.setText(AppComponents.getTranslator().translate("general.cancel"));
        view.views.cancelButton.setOnClickListener(new CancelDownloadClickListener(view));

        return layout;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cancellation_tracker", cancellationTracker);
    }

    public NavDoc getNavDoc(){
        return new LoadingNavDoc();
    }

    public void removeSelf() {
        // dismiss can throw, for example after state has been saved, so the error is reported
        // instead of crashing the caller.
        try {
            dismiss();
        } catch (Exception e) {
            Logger.report(e);
        }
    }

    public void requestDownloadingCancellation()  {
        cancellationTracker.set(true);
    }

    public static Bundle loadingArgs(boolean indeterminate) {
        return loadingArgs(indeterminate, null);
    }

    /**
     * title may be null; getLoadingTitle then returns null.
     */
    public static Bundle loadingArgs(boolean indeterminate, String title) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("indeterminate", indeterminate);
        bundle.putString("loading_title", title);
        return bundle;
    }

    public boolean isIndeterminate() {
        // Requires arguments set from loadingArgs; getArguments is null otherwise.
        return getArguments().getBoolean("indeterminate");
    }

    @Nullable
    public String getLoadingTitle() {
        return getArguments().getString("loading_title");
    }

    static class LoadingNavDoc extends NavDoc {

        private static final long serialVersionUID = 2639269733428217284L;

        @Override
        public NavDirectionsType getNavDirectionsType() {
            return NavDirectionsType.LoadingNav;
        }

    }
}
