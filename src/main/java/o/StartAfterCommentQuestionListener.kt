/*
 * Listens on a web socket channel for question signals and turns the signal's "questions" entry
 * into a list of Question objects with the shared Jackson mapper. The list is posted to the view
 * model's questions. For streamless or third-party sessions, the highlighted question is also
 * posted to question. On reconnection it launches a reload in viewModelScope that waits a random 0
 * to 5000 ms before fetching questions over the network.
 */
package o

import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.launch

internal class StartAfterCommentQuestionListener(
    private val comment: VirtualSessionViewModel,
    channelEndpoint: String,
    signalType: String
) : WebSocketManager.SignalListener(channelEndpoint, signalType) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        with(comment) {
            try {
                val questionsPrimitive = signal["questions"]
                // A missing or non-list "questions" entry leaves both values untouched.
                if (questionsPrimitive is List<*>) {
                    val questionsList: List<Question> =
                        ObjectMapperFactory.getMapper().convertValue(
                            questionsPrimitive,
                            object : TypeReference<List<Question>>() {}
                        )
                    // For other providers, question is not changed here.
                    if (VirtualSession.Provider.STREAMLESS == session.value?.provider
                        || session.value?.is3rdParty == true
                    ) {
                        // find yields null when no question is highlighted, which clears the
                        // value.
                        question.postValue(questionsList.find {
                            Question.Status.highlighted == it.status
                        })
                    }
                    // postValue, unlike direct assignment, may be called from any thread.
                    questions.postValue(questionsList)
                }
            } catch (exception: Exception) {
                // Conversion failures are passed to write, and the previous values stay as they
                // were.
                VirtualSessionViewModel.write(exception)
            }
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        comment.viewModelScope.launch {
            StartAfterCommentQuestionsFetch(
                5000L,
                comment
            ).run()
        }
    }
}
