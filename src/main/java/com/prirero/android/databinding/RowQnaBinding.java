package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;

import androidx.constraintlayout.widget.Barrier;
import o.RootLayout;
import o.ViewFinder;

/**
 * Binding for a question row under a RootLayout root. It holds six required children, including a
 * Barrier, all non-null once bind returns.
 */
public final class RowQnaBinding {
    private final RootLayout rootView;

    public final TextView answeringNowText;

    public final ImageView participantImage;

    public final Barrier participantImageAndNameBarrier;

    public final TextView participantName;

    public final TextView questionText;

    public final TextView questionTime;

    private RowQnaBinding(RootLayout rootView, TextView answeringNowText,
        ImageView participantImage, Barrier participantImageAndNameBarrier,
        TextView participantName, TextView questionText, TextView questionTime) {
      this.rootView = rootView;
      this.answeringNowText = answeringNowText;
      this.participantImage = participantImage;
      this.participantImageAndNameBarrier = participantImageAndNameBarrier;
      this.participantName = participantName;
      this.questionText = questionText;
      this.questionTime = questionTime;
    }

    public final View getRoot() {
      return getRootLayout();
    }

    public final RootLayout getRootLayout() {
      return rootView;
    }

    /**
     * Inflates the layout.
     */
    public static RowQnaBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout.
     * <br/>
     * @param viewGroup    Optional view to be the parent of the generated
     *                     hierarchy (if {@code attachToParent} is true),
     *                     or else simply an object that provides a set of
     *                     layout options values to root of the returned
     *                     hierarchy (if {@code attachToParent} is false.)
     * @param attachToParent   Whether the inflated hierarchy should be
     *                            attached to the {@code viewGroup} parameter.
     */
    public static RowQnaBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
        boolean attachToParent) {
      // The row is inflated unattached and returned as its own root. viewGroup only supplies
      // layout params at this step.
      View root = inflater.inflate(R.layout.row_qna, viewGroup, false);
      // A null viewGroup combined with attachToParent true fails at addView.
      if (attachToParent) {
        viewGroup.addView(root);
      }
      return bind(root);
    }

    /**
     * Binds a {@link View} to the layout, throws a {@link NullPointerException} if a
     *         required child view is missing.
     */
    public static RowQnaBinding bind(View rootView) {
      int id;
      // Lookup order is answering_now_text, participant_image, participant_image_and_name_barrier,
      // participant_name, question_text, question_time. id ends on the first one missing.
      missingId: {
        id = R.id.answering_now_text;
        TextView answeringNowText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (answeringNowText == null) {
          break missingId;
        }

        id = R.id.participant_image;
        ImageView participantImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (participantImage == null) {
          break missingId;
        }

        id = R.id.participant_image_and_name_barrier;
        // The Barrier counts as required like the visible children. A child with this id of
        // another type throws ClassCastException.
        Barrier participantImageAndNameBarrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
        if (participantImageAndNameBarrier == null) {
          break missingId;
        }

        id = R.id.participant_name;
        TextView participantName = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (participantName == null) {
          break missingId;
        }

        id = R.id.question_text;
        TextView questionText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (questionText == null) {
          break missingId;
        }

        id = R.id.question_time;
        TextView questionTime = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (questionTime == null) {
          break missingId;
        }

        // The root must be a RootLayout, or this cast throws ClassCastException.
        return new RowQnaBinding((RootLayout) rootView, answeringNowText, participantImage,
            participantImageAndNameBarrier, participantName, questionText, questionTime);
      }
      // Example: with only question_time absent, every earlier lookup succeeds and the message
      // ends in package:id/question_time.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
