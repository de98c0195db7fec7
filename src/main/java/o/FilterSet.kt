package o

/** Filter values of a remote list, by filter key: those its source offers, or those the user chose. */
data class FilterSet(val values: Map<String, List<String>>)
