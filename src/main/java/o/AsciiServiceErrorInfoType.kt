package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.node.NodeInfo

/**
 * Subclassing keeps the ServiceErrorInfo type argument visible to Jackson at runtime.
 */
class AsciiServiceErrorInfoType : TypeReference<NodeInfo.ServiceErrorInfo>()
