package com.prirero.android.domain.db.dto

/**
 * A signed-in account, one row of the `accounts` table (see PrireRoDao). Its id is the account
 * name (an e-mail address or the third-party account name).
 */
data class DBAccount(
        val id: String?,
        val type: Type,
        val branding: String? = null,
        val endpoint: String? = null,
        val credentials: Map<String, Any> = emptyMap(),
        val expired: Boolean = false,
        val identifier: String? = null,
        val lastInvitationRefresh: String? = null,
        val maxRefreshDelay: Long = 0,
        val metaData: String? = null,
        val token: String? = null
) {
    /** The account name, which is its id. */
    val name: String?
        get() = id

    /** The token that the account's invitations are fetched and revoked with. */
    val invitationToken: String?
        get() = token

    enum class Type(val value: String) {
        Email("email"),
        AccountLogin("account_login"),
        ThirdPartyClient("third_party_client");

        companion object {
            @JvmStatic
            fun fromValue(value: String): Type = values().first { it.value == value }
        }
    }
}
