/*
 * Jackson type token that carries the NoteParentInfo type for conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

class NoteParentInfoReadType : TypeReference<NoteParentInfo>()
