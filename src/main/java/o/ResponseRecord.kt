package o

/** A cached server answer: one row of the responses table, keyed by endpoint, event and params. */
data class ResponseRecord(
    val endPoint: String?,
    val appEidPid: String?,
    val paramsHash: Int,
    val rawJson: String?
)
