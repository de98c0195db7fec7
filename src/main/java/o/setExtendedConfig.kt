package o

/**
 * The base of UniversalLoginContract's outer interface, which nothing in the app calls or
 * implements (the app uses only its nested universal-login contracts); no file tells more of it
 * than its name.
 */
interface setExtendedConfig
