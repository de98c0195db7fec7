/*
 * Gives Jackson the List<Question> type so that list elements are built as Question objects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionListTypeReference : TypeReference<List<Question>>()
