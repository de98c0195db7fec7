package o

/**
 * Type in the signature of [EditLockCodeContract.match]; nothing calls or implements that member,
 * so it declares nothing.
 */
interface MatchSource
