package o

/**
 * Second supertype of [LockContract]; no code uses its members, so it declares none.
 */
interface `access$101`
