/*
 * Jackson type token that carries the NoteDocument type for reading JSON.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentReadType : TypeReference<NoteDocument>()
