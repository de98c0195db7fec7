/*
 * Jackson type token for NoteDocument; NoteDocumentLoader passes it to the parser.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeReference : TypeReference<NoteDocument>()
