/*
 * Captures ServiceErrorInfo as a full generic type for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.dto.ServiceErrorInfo

class AsciiServiceErrorInfoType : TypeReference<ServiceErrorInfo>()
