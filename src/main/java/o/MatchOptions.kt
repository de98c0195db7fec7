package o

/**
 * Type in the signature of [DataFormatMatcher.match]; nothing calls or implements that member,
 * so it declares nothing.
 */
interface MatchOptions
