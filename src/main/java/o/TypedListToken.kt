package o

/** The agenda's list events are built on one base, [_reportErrorToken]. */
typealias TypedListToken = _reportErrorToken
