/*
 * Captures the nullable NoteDocument type for Jackson, used by loadNotes.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentRefC : TypeReference<NoteDocument?>()
