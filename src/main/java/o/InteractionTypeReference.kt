/*
 * Gives Jackson's convertValue the Interaction target type, which a TypeReference subclass
 * carries.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Interaction

class InteractionTypeReference : TypeReference<Interaction>()
