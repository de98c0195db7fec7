/*
 * Carries the NoteDocument type as a TypeReference for Jackson reads.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentRefB : TypeReference<NoteDocument>()
