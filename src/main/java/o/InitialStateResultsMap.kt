package o

import com.prirero.android.ui.virtualsessions.model.InitialState

/** A live stream's initial state (its open poll), as the initial-state endpoint returns it. */
typealias InitialStateResultsMap = InitialState
