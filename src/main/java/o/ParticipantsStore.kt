package o

/**
 * Takes the people a participants search found for its term (searchParticipants hands them on).
 */
interface ParticipantsStore {
    fun saveParticipants(searchTerm: String?, personMapDataList: List<Map<String, Any?>>)
}
