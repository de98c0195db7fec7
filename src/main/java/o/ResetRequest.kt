package o

/** Asks the server to email the app lock reset link carrying [code] to [email]. */
data class ResetRequest(val code: String, val email: String?)
