/*
 * Lets an account load report revoke success or a nullable error code, and holds binding and
 * attempt-count state.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount

interface RevokeContract {
    interface AccountLoader {
        fun load(account: DBAccount, listener: RevokeListener)
    }

    interface RevokeListener {
        fun onRevokeSuccess()

        fun onRevokeError(errorCode: Int?)
    }

    var binding: Binding<*>?
    var attempts: Int
}
