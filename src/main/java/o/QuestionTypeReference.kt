/*
 * Gives Jackson's convertValue the single Question target type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionTypeReference : TypeReference<Question>()
