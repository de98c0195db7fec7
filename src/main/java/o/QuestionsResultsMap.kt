package o

import com.prirero.android.ui.virtualsessions.model.Question

/** The questions of a live stream, as the questions endpoint returns them. */
typealias QuestionsResultsMap = List<Question>
