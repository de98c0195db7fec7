/*
 * Shows a dialog listing legal requirements, each with a checkbox built by PrireRoPolicyCreator,
 * followed by an OK/cancel bar. The list arrives as a serializable argument, while the acceptance
 * listener is set only through newInstance. Each checkbox click calls onPolicyCheckBoxClicked,
 * which enables OK only while every requirement's isAccepted flag is true. On OK, the ids of
 * accepted requirements are stored through the legal requirements manager, the listener is told,
 * and the dialog closes; cancel or back just closes it.
 */
package com.prirero.android.legalrequirements.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.legalrequirements.PrireRoPolicyCreator;
import com.prirero.android.legalrequirements.data.LegalRequirement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import o.FilteringIterator;
import o.MappingIterator;
import o.TranslationLookup;
import o.ValueMapper;
import o.IterableStream;
import o.ItemPredicate;
import o.AppComponents;

public class EventPolicyDialog extends DialogFragment implements PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener
{

    /**
     * Bundle key for an ArrayList of LegalRequirement, read once in onCreate.
     */
    public static final String LEGAL_REQUIREMENTS_ARG = "legal_requirements";

    public interface PolicyDialogListener
    {
        void onAllPoliciesAccepted();
    }


    private LinearLayout prireRoPolicyLayout;
    private Button cancelButton;
    private Button okButton;

    private ArrayList<LegalRequirement> legalRequirements = new ArrayList<>();
    private PolicyDialogListener policyDialogListener;
    private final TranslationLookup trHelper = AppComponents.getTranslator();

    /**
     * A public no-argument constructor lets the fragment manager re-create the fragment, but such
     * a copy has no listener.
     */
    public EventPolicyDialog()
    {
        // empty constructor
    }

    /**
     * The listener goes into a field, not the arguments bundle, so it does not survive
     * re-creation.
     */
    public static EventPolicyDialog newInstance(PolicyDialogListener policyDialogListener)
    {
        EventPolicyDialog dialog = new EventPolicyDialog();
        dialog.setPolicyDialogListener(policyDialogListener);
        return dialog;
    }

    private void setPolicyDialogListener(PolicyDialogListener policyDialogListener)
    {
        this.policyDialogListener = policyDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        int theme = android.R.style.Theme_Material_Light_Dialog;
        // STYLE_NO_TITLE drops the title bar, and this theme is what getTheme later hands to
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);

        if (getArguments() != null)
        {
            // Replaces the initial empty list only when arguments exist.
            legalRequirements = (ArrayList<LegalRequirement>) getArguments().getSerializable(LEGAL_REQUIREMENTS_ARG);
        }
        // Stops outside touches from closing the dialog; back is handled by the override in
        // onCreateDialog.
        this.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Re-created by the framework (rotation or restore), or rebuilt after onDestroyView, it has
        // no listener to tell of an acceptance, so it closes.
        if (policyDialogListener == null)
        {
            dismissAllowingStateLoss();
        }

        // creating the dialog
        final Dialog dialog = new Dialog(getActivity(), getTheme())
        {
            // Overridden so back still closes the dialog despite setCancelable(false), without
            // storing anything or notifying the listener.
            @Override
            public void onBackPressed()
            {
                EventPolicyDialog.this.dismiss();
            }
        };

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.event_policy_dialog, container, false);

        // Must run before the addView below, because it creates prireRoPolicyLayout. That layout is
        // built only when there are requirements.
        createPrireRoPolicyViewIfNecessary();
        final ScrollView policyContainer = (ScrollView) view.findViewById(R.id.policy_container);

        // The bottom bar is appended after the policy rows in the same layout, so it scrolls with
        // them.
        prireRoPolicyLayout.addView(initBottomBar());

        policyContainer.addView(prireRoPolicyLayout);
        // Relies on the button fields that initBottomBar has just assigned.
        initListeners();
        return view;
    }

    private void initListeners()
    {
        cancelButton.setOnClickListener(v -> dismiss());

        okButton.setOnClickListener(v ->
        {
            // Re-checked on every click, whatever the button's enabled state; on failure a
            // translated toast appears and the dialog stays open.
            if (areAllPrireRoPolicesAccepted())
            {
                // Ids are stored before the listener is told and before the dialog is dismissed.
                storeEventLegalRequirementsAcceptedIds();
                policyDialogListener.onAllPoliciesAccepted();
                dismiss();
            }
            else
            {
                Toast.makeText(getActivity(), trHelper.translate("login.legal_requirements.error", new Object[0]), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A filtering iterator keeps entries whose isAccepted is true, a mapping iterator turns them
     * into ids, and toList collects them; both wrapping streams reuse the source's closeHandler.
     * Example: A accepted with id "x", B not accepted, and C accepted also with id "x" give the
     * set {"x"}, because the HashSet drops the duplicate.
     */
    private void storeEventLegalRequirementsAcceptedIds()
    {
        // keep the accepted requirements, then map them to their ids
        IterableStream requirementsStream = IterableStream.of(legalRequirements);
        ItemPredicate isAcceptedFilter = (ItemPredicate<LegalRequirement>) legalRequirement -> legalRequirement.isAccepted;
        IterableStream acceptedStream = new IterableStream<>(requirementsStream.closeHandler,
                new FilteringIterator<>(requirementsStream.iterator, isAcceptedFilter));
        ValueMapper idMapper = (ValueMapper<LegalRequirement, String>) legalRequirement -> legalRequirement.id;
        final List acceptedIds = new IterableStream<>(acceptedStream.closeHandler,
                new MappingIterator<>(acceptedStream.iterator, idMapper)).toList();

        Set<String> hashSetIds = new HashSet<>(acceptedIds);
        AppComponents.getLegalRequirementsManager().storeEventLegalRequirementsAcceptedIds(hashSetIds);
    }

    private void createPrireRoPolicyViewIfNecessary()
    {
        // Only with at least one requirement; otherwise prireRoPolicyLayout is not assigned.
        if (hasPrireRoPolicies())
        {
            // This dialog is the checkbox listener, and the host activity must be a
            // PrireRoActivity or the cast throws.
            PrireRoPolicyCreator prireRoPolicyCreator = new PrireRoPolicyCreator((PrireRoActivity) getActivity(), this);
            prireRoPolicyLayout = (LinearLayout) prireRoPolicyCreator.createPrireRoPolicyView(legalRequirements);
        }
    }

    private View initBottomBar()
    {
        // Inflated without a parent because the caller adds it to prireRoPolicyLayout; it also
        // assigns both button fields.
        final View bottomBarLayout = this.getLayoutInflater().inflate(R.layout.event_policy_dialog_bottom_bar, null);
        cancelButton = (Button) bottomBarLayout.findViewById(R.id.cancel_button);
        okButton = (Button) bottomBarLayout.findViewById(R.id.ok_button);
        return bottomBarLayout;
    }

    private boolean hasPrireRoPolicies()
    {
        // A null list counts as having no requirements.
        return legalRequirements != null && legalRequirements.size() > 0;
    }

    @Override
    public void onPolicyCheckBoxClicked()
    {
        enableOkButtonWhenAllRequirementsAreChecked();
    }

    private void enableOkButtonWhenAllRequirementsAreChecked()
    {
        if (areAllPrireRoPolicesAccepted())
        {
            okButton.setEnabled(true);
        }
        else
        {
            okButton.setEnabled(false);
        }
    }

    private boolean areAllPrireRoPolicesAccepted()
    {
        // Starts true, so an empty list counts as all accepted; the loop visits every entry
        // without stopping early. Example: the flags true, false, true give false.
        boolean areAllPrireRoPoliciesAccepted = true;
        for (LegalRequirement legalRequirement : legalRequirements)
        {
            areAllPrireRoPoliciesAccepted = legalRequirement.isAccepted && areAllPrireRoPoliciesAccepted;
        }
        return areAllPrireRoPoliciesAccepted;
    }

    @Override
    public void onDestroyView()
    {
        // After this, no later acceptance can reach the old listener.
        setPolicyDialogListener(null);
        super.onDestroyView();
    }

}
