/*
 * Reloads the question list after a random pause. It loads the questions for the view model's
 * liveStreamId on the view model's dispatcher. On success it stores the highlighted question and
 * the full list; any other result changes nothing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class StartAfterCommentQuestionsFetch(
    private val maxDelay: Long,
    private val comment: VirtualSessionViewModel
) {
    suspend fun run() {
        // Wait a random time of up to maxDelay before fetching
        val delayTime = (0..maxDelay).random()
        // The range is inclusive: with maxDelay 5000, the wait is anywhere from 0 to 5000 ms.
        delay(delayTime)
        val service = comment.repository
        val token = comment.liveStreamId
        // The service's request block runs on the service's own context
        val result = withContext(
            comment.dispatcher,
            { service.loadQuestions(token) }
        )
        if (result is NetworkResult.Success) {
            val commentQuestionsResponse = result.data as List<Question>
            val searchComment = commentQuestionsResponse.find {
                Question.Status.highlighted == it.status
            }
            // Direct assignment needs the main thread. withContext resumes in the caller's
            // context, which is main when launched from viewModelScope.
            comment.question.value = searchComment
            comment.questions.value = commentQuestionsResponse
        }
    }
}
