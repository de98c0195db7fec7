/*
 * Converts a signal map into a Question and posts it to the view model; if conversion fails, it
 * reports the error through Logger and posts nothing.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory

internal suspend fun postQuestionSignal(signal: Map<String, Any>, s: VirtualSessionViewModel) {
    try {
        val question = ObjectMapperFactory.getMapper().convertValue(signal, QuestionTypeReference())
        s.question.postValue(question)
    } catch (e: Exception) {
        Logger.report(e)
    }
}
