/*
 * Activates an event from an activation code and applies an activated event to app-wide state. The
 * instance entry point, read(code, paxField, paxValue, onError, onSuccess), first checks the
 * invitations of every stored account and deletes stored events whose code is no longer invited.
 * It then either re-verifies the active event or asks the server to activate the code. Results
 * arrive only through the callbacks: onSuccess runs on the work dispatcher and onError on the main
 * dispatcher. The companion helpers copy an event's translations, theme colors, values and keys
 * into shared singletons.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

import kotlinx.coroutines.CoroutineScope

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ActivatedPerson as User
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.EventTheme
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.util.Locale
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.first

class EventActivator {
    private val repository: PrireRoRepository
    private val broadcastManager: LocalBroadcastManager
    private val legalRequirementsManager: LegalRequirementsManager
    private val analyticsManager: AnalyticsDispatcher
    /**
     * Used only to deliver onError callbacks.
     */
    private val mainDispatcher: CoroutineDispatcher
    /**
     * The whole of read runs on this dispatcher, and onSuccess is delivered on it too.
     */
    private val dispatcher: CoroutineDispatcher

    companion object {
        /**
         * Passes null for both pax arguments, so the activation request never carries pax_field or
         * pax_value.
         */
        @JvmStatic
        suspend fun IconCompatParcelizer(
            base: EventActivator,
            code: String,
            onError: (Throwable, Int?) -> Unit,
            onSuccess: (PrireRoEvent) -> Unit
        ) {
            base.read(code, null, null, onError, onSuccess)
        }

        @JvmStatic
        fun AudioAttributesCompatParcelizer(prireRoEvent: PrireRoEvent) {
            // Replaces the whole translation map; an event with null i18n leaves an empty map
            // rather than the previous translations.
            AppComponents.translator.translations = prireRoEvent.i18n.orEmpty() as Map<String, Any>
        }

        @JvmStatic
        fun read(eventTheme: Map<String, Any>) {
            // Any exception is logged and swallowed, so a failure part-way keeps whatever theme
            // and colors were already set.
            try {
                val eventThemeNode: JsonNode = ObjectMapperFactory.getMapper().valueToTree(eventTheme)
                ThemeHelper.obtainInstance().theme =
                    EventTheme(eventThemeNode, false)
                // The cache is cleared right after the new theme is set, so later lookups read the
                // new theme instead of cached values.
                Themer.clearCache()
                val helper: ContrastModeHelper = AppComponents.contrastModeHelper
                // path never returns null; a missing key reads as an empty string, so an absent or
                // unknown appearance gives Default.
                helper.appearance = when (eventThemeNode.path("appearance").asText()) {
                    "dark" -> ContrastModeHelper.Appearance.Dark
                    "light" -> ContrastModeHelper.Appearance.Light
                    else -> ContrastModeHelper.Appearance.Default
                }
                // An empty or missing value sets the color to null, so a theme without this key
                // clears any color set earlier. The seven colors below follow the same rule.
                helper.primary = eventThemeNode.path("primary_color").asText()
                    .takeIf { it.isNotEmpty() }
                    ?.let { helper.themeHelper.parseColorOrNull(it) }
                helper.foreground1 = eventThemeNode.path("foregroundColor1").asText()
                    .takeIf { it.isNotEmpty() }
                    ?.let { helper.themeHelper.parseColorOrNull(it) }
                helper.foreground2 = eventThemeNode.path("foregroundColor2").asText()
                    .takeIf { it.isNotEmpty() }
                    ?.let { helper.themeHelper.parseColorOrNull(it) }
                helper.background1 = eventThemeNode.path("backgroundColor1").asText()
                    .takeIf { it.isNotEmpty() }
                    ?.let { helper.themeHelper.parseColorOrNull(it) }
                helper.background2 = eventThemeNode.path("backgroundColor2").asText()
                    .takeIf { it.isNotEmpty() }
                    ?.let { helper.themeHelper.parseColorOrNull(it) }
                helper.background3 = eventThemeNode.path("backgroundColor3").asText()
                    .takeIf { it.isNotEmpty() }
                    ?.let { helper.themeHelper.parseColorOrNull(it) }
                helper.background4 = eventThemeNode.path("backgroundColor4").asText()
                    .takeIf { it.isNotEmpty() }
                    ?.let { helper.themeHelper.parseColorOrNull(it) }
                helper.background5 = eventThemeNode.path("backgroundColor5").asText()
                    .takeIf { it.isNotEmpty() }
                    ?.let { helper.themeHelper.parseColorOrNull(it) }

                // The broadcast action string is built at runtime by decodeString from the
                // arguments below.
                val intent = Intent(
                    decodeString(
                        charArrayOf(),
                        true,
                        226 - View.MeasureSpec.getSize(0),
                        59 - Process.getGidForName(""),
                        21 - TextUtils.indexOf("", '0')
                    ).intern()
                )
                // Sent only after every color has been set, so receivers see the complete theme.
                LocalBroadcastManager.getInstance(App.get() as Context)
                    .sendBroadcast(intent)
            } catch (e: Exception) {
                Logger.report(e, "Wasn't able to update the event theme")
            }
        }

        @JvmStatic
        fun write(event: PrireRoEvent) {
            RenderValues.putEventValues(event)
        }

        /**
         * The key and id fields are copied onto the user before the user is stored, so the stored
         * user carries the event's values. Runs on the IO dispatcher.
         */
        @JvmStatic
        suspend fun read(event: PrireRoEvent, user: User) {
            withContext(Dispatchers.IO) {
                user.setServerAuthKey(event.authKey)
                user.setPrivateKey(event.privateKey)
                user.id = event.pid
                RenderValues.putActivatedPerson(user)
            }
        }

        // Decodes an encoded string literal: shifts every char, rotates the result and optionally reverses it.
        private fun decodeString(
            chars: CharArray,
            reverse: Boolean,
            offset: Int,
            length: Int,
            rotation: Int
        ): String {
            // Decoding is serialized on a shared lock object.
            synchronized(getPaddingTop.AudioAttributesCompatParcelizer) {
                val decoded = CharArray(length)
                // Each char is shifted by offset and then by -136, so the net shift is offset -
                // 136; with offset 137, 'a' becomes 'b'.
                for (index in 0 until length) {
                    decoded[index] = chars[index] + offset
                    decoded[index] = decoded[index] - 136
                }
                var result = decoded
                // The left part ends up as a rotation to the left: with length 5 and rotation 2,
                // "abcde" gives "cdeab". A rotation of zero or less skips this step.
                if (rotation > 0) {
                    val temp: CharArray = result.clone()
                    result = CharArray(length)
                    java.lang.System.arraycopy(temp, 0, result, 0, length)
                    java.lang.System.arraycopy(temp, 0, result, length - rotation, rotation)
                    java.lang.System.arraycopy(temp, rotation, result, 0, length - rotation)
                }
                // Reversal comes after rotation, so "cdeab" becomes "baedc".
                if (reverse) {
                    result = result.reversedArray()
                }
                return String(result)
            }
        }
    }

    private constructor(
        repository: PrireRoRepository,
        broadcastManager: LocalBroadcastManager,
        legalRequirementsManager: LegalRequirementsManager,
        analyticsManager: AnalyticsDispatcher,
        mainDispatcher: CoroutineDispatcher,
        dispatcher: CoroutineDispatcher
    ) {
        this.repository = repository
        this.broadcastManager = broadcastManager
        this.legalRequirementsManager = legalRequirementsManager
        this.analyticsManager = analyticsManager
        this.mainDispatcher = mainDispatcher
        this.dispatcher = dispatcher
    }

    /**
     * The default constructor takes the app-wide components, uses Main for error callbacks and IO
     * for the work.
     */
    constructor() : this(
        AppComponents.repository,
        AppComponents.localBroadcaster,
        AppComponents.legalRequirementsManager,
        AnalyticsDispatcher.getInstance(),
        Dispatchers.Main,
        Dispatchers.IO
    )

    /**
     * Entry point. Passing a paxField and paxValue adds them to the activation request. When the
     * invitation check fails, onError has already been called and nothing else happens.
     */
    suspend fun read(
        code: String,
        paxField: String?,
        paxValue: String?,
        onError: (Throwable, Int?) -> Unit,
        onSuccess: (PrireRoEvent) -> Unit
    ) {
        withContext(getDispatcher()) {
            // False only when the code belonged to a stored event that was just deleted as stale.
            if (!this@EventActivator.AudioAttributesCompatParcelizer(code, onError)) {
                return@withContext
            }
            val eventRepository: PrireRoRepository = this@EventActivator.IconCompatParcelizer()
            // The active event is read on the repository's own dispatcher.
            val lastEvent: PrireRoEvent? = withContext(
                eventRepository.dispatcher) {
                eventRepository.database.prireRoDao().getActiveEvent()
            }
            // code is non-null, so a match means lastEvent is non-null. The active event is then
            // only re-verified through its short code, not activated again.
            if (code == lastEvent?.actCode) {
                this@EventActivator.AudioAttributesCompatParcelizer(lastEvent!!, onSuccess, onError)
            } else {
                this@EventActivator.read(code, paxField, paxValue, onSuccess, onError)
            }
        }
    }

    /**
     * Rebuilds the set of invited codes from every stored account and deletes stored events
     * outside it. Returns false only when the given code was one of the deleted events. In that
     * case it also calls onError and broadcasts a teardown.
     */
    suspend fun AudioAttributesCompatParcelizer(
        code: String,
        onError: (Throwable, Int?) -> Unit
    ): Boolean {
        val events: List<PrireRoEvent> =
                IconCompatParcelizer().database.prireRoDao().getAllEvents()
        // Only the first emission of the accounts flow is taken.
        val accounts: List<DBAccount> =
                IconCompatParcelizer().database.prireRoDao().getAccounts().first()

        val totalInvitationResponses: MutableList<Invitation> = ArrayList()
        val map: MutableMap<Invitation, DBAccount> = LinkedHashMap()

        for (account1: DBAccount in accounts) {
            val eventRepository: PrireRoRepository = IconCompatParcelizer()
            val accountId: String = account1.id ?: ""
            val invitationResponse = withContext(
                eventRepository.dispatcher) {
                eventRepository.getInvitations(account1)
            }

            // A Loading result is skipped, so that account adds no invitations.
            when (invitationResponse) {
                NetworkResult.Loading -> Unit
                is NetworkResult.Success<*> -> {
                    val invitations: List<Invitation> =
                        (invitationResponse.data as InvitationResponse).invitations
                    // Nested invitations come first and the top-level ones are appended. For
                    // example, two top-level invitations with one child each give four entries.
                    val pendingInvitations: MutableList<Invitation> =
                        invitations
                            .flatMap { it.invitations ?: emptyList<Invitation>() }
                            .toMutableList()
                    pendingInvitations.addAll(invitations)
                    totalInvitationResponses.addAll(pendingInvitations)

                    for (invitation: Invitation in pendingInvitations) {
                        // An equal invitation already mapped to an earlier account is reassigned
                        // to this one.
                        map.put(invitation, account1)
                    }
                }
                is NetworkResult.Error -> {
                    val error = invitationResponse.exception
                    val httpCode: Int? = invitationResponse.httpCode

                    Logger.report(
                        IllegalStateException(
                            "Impossible to validate user invitations code: $httpCode",
                            error
                        )
                    )
                    // The first failing account ends the check with true. No events are deleted
                    // and no token is set, so activation still goes ahead.
                    return true
                }
            }
        }

        // Stored events whose activation code has no invitation left are removed.
        val invitedCodes = totalInvitationResponses.map { it.actcode }.toMutableSet()
        // With no accounts, or only Loading results, the set is empty and every stored event is
        // deleted.
        val staleEvents: List<PrireRoEvent> = events.filter { !invitedCodes.contains(it.actCode) }
        for (event: PrireRoEvent in staleEvents) {
            IconCompatParcelizer().database.prireRoDao().deleteEvent(event)
        }

        val isStaleCode: Boolean = staleEvents.map { it.actCode }.contains(code)
        if (isStaleCode) {
            // The error carries no message and no HTTP code.
            withContext(AudioAttributesCompatParcelizer()) {
                onError(IllegalStateException(), null)
            }
            val eventRepository: PrireRoRepository = IconCompatParcelizer()
            // Counted after the deletions above.
            val remainingEvents: Int = withContext(
                eventRepository.dispatcher) {
                eventRepository.database.prireRoDao().getAllEvents().size
            }.toInt()
            val intent = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
            // The extra is true when no stored event remains.
            intent.putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", remainingEvents == 0)
            getBroadcastManager().sendBroadcast(intent)
        }

        val invitation: Invitation? = totalInvitationResponses
            .firstOrNull {
                it.actcode == code
            }

        // Empty when no invitation has this code or its account has no id.
        val accountId: String = invitation?.let { map[it] }?.id ?: ""

        // Set on every call that reaches this point, so an empty id replaces any earlier token.
        IconCompatParcelizer().invitationToken
            .set(accountId)

        return !isStaleCode
    }

    /**
     * Full activation. First resolves the node for the code, then posts the activation parameters
     * to that node. A Loading result at either step ends the call with neither callback.
     */
    suspend fun read(
        code: String,
        paxField: String?,
        paxValue: String?,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit
    ) {
        // The first three characters pick the address, so "abc123" uses "ABC". A shorter code is
        // used whole.
        val activationUrl: String =
            ServerAddress.activationUrl(
                code.take(3)
                    .uppercase(Locale.ENGLISH)
                    .uppercase(Locale.ENGLISH)
            )

        when (val response = IconCompatParcelizer().loadData(activationUrl)) {
            NetworkResult.Loading -> Unit
            is NetworkResult.Success<*> -> {
                val info: NodeInfo = PrireRoRepository.objectMapper.convertValue(response.data, NodeInfo::class.java)
                // agreed_blockers is always sent as true. Both lists of accepted legal requirement
                // ids are sent.
                val params: MutableMap<String, Any?> =
                    mutableMapOf(
                        "code" to code,
                        "app_manifest" to App.get().manifestMap,
                        "language" to DeviceUtils.systemDefaultLanguage(),
                        "agreed_blockers" to true,
                        "app_legal_requirements_ids" to getLegalRequirementsManager().getAppLegalRequirementsAcceptedIds(),
                        "event_legal_requirements_ids" to getLegalRequirementsManager().getEventLegalRequirementsAcceptedIds()
                    )

                // The pax pair is added only when both values are non-null.
                if (paxField != null && paxValue != null) {
                    params.put("pax_field", paxField)
                    params.put("pax_value", paxValue)
                }

                // The URL builder class is resolved at runtime.
                val url: String = try {
                    (nextLongValue.write(
                        KeyEvent.getDeadChar(0, 0) + 32,
                        TextUtils.getOffsetAfter("", 0),
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                        .invoke(null, info.nodeUrl, info.eventId) as String
                } catch (e: Throwable) {
                    // The cause is rethrown when there is one, so a failure inside the builder
                    // surfaces as the builder's own exception. Nothing here catches it, so it
                    // leaves read instead of reaching onError.
                    throw e.cause ?: e
                }

                val eventRepository: PrireRoRepository = IconCompatParcelizer()
                val activation = withContext(
                    eventRepository.dispatcher,
                    { eventRepository.requestWithBody(url, params) }
                )

                when (activation) {
                    NetworkResult.Loading -> Unit
                    is NetworkResult.Success<*> -> {
                        // The event's accepted legal requirement ids are cleared only after a
                        // successful activation.
                        val event: PrireRoEvent = PrireRoRepository.objectMapper.convertValue(activation.data, PrireRoEvent::class.java)
                        AppComponents.legalRequirementsManager.clearEventLegalRequirementsAcceptedIds()
                        // The code is stored on the event; read compares it with the active
                        // event's actCode to choose re-verification.
                        event.actCode = code
                        withContext(getDispatcher()) {
                            onSuccess(event)
                        }
                    }
                    is NetworkResult.Error -> {
                        val exception = activation.exception
                        val httpCode: Int? = activation.httpCode
                        withContext(AudioAttributesCompatParcelizer()) {
                            onError(exception, httpCode)
                        }
                    }
                }
            }
            is NetworkResult.Error -> {
                val exception = response.exception
                val httpCode: Int? = response.httpCode
                withContext(AudioAttributesCompatParcelizer()) {
                    onError(exception, httpCode)
                }
            }
        }
    }

    /**
     * Re-verifies a stored event through its short code. On success it hands back the same event
     * object unchanged; on failure it reports the server's error.
     */
    suspend fun AudioAttributesCompatParcelizer(
        event: PrireRoEvent,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit
    ) {
        val activationUrl: String =
            ServerAddress.activationUrl(event.shortCode.uppercase(Locale.ENGLISH))

        when (val response = IconCompatParcelizer().loadData(activationUrl)) {
            NetworkResult.Loading -> Unit
            is NetworkResult.Success<*> -> {
                val info: NodeInfo = PrireRoRepository.objectMapper.convertValue(response.data, NodeInfo::class.java)
                withContext(getDispatcher()) {
                    onSuccess(event)
                }
            }
            is NetworkResult.Error -> {
                val exception = response.exception
                val httpCode: Int? = response.httpCode
                withContext(AudioAttributesCompatParcelizer()) {
                    onError(exception, httpCode)
                }
            }
        }
    }

    /**
     * Builds the home data-source endpoint from the event's node URL, eid and the NavDoc's jsPath.
     * It sends the data source's params with the event's auth headers and returns the map under
     * "response". It returns null when there is no home map, on any non-success result, and on any
     * Exception. The Exception is logged.
     */
    suspend fun RemoteActionCompatParcelizer(
        event: PrireRoEvent,
        arguments: Map<String, Any>
    ): MutableMap<String, Any>? {
        try {
            val homeArg: Map<*, *> = arguments["home"] as? Map<*, *> ?: return null
            val navDoc: NavDoc = ObjectMapperFactory.getMapper().convertValue(homeArg, NavDoc::class.java)
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // A NavDoc without a data source throws here, and the outer catch turns that into
            // null.
            val jsPath = navDoc.dataSource!!.jsPath

            // The endpoint builder class is resolved at runtime.
            val endpoint: String = try {
                (nextLongValue.write(
                    32 - Color.argb(0, 0, 0, 0),
                    AndroidCharacter.getMirror('0').code - 48,
                    Color.alpha(0).toChar()
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, jsPath) as String
            } catch (e: Throwable) {
                // A rethrown Exception is still caught by the outer catch below. Other Throwables
                // leave the method.
                throw e.cause ?: e
            }

            val eventRepository: PrireRoRepository = IconCompatParcelizer()
            // A data source without params sends an empty map.
            val params: Map<String, Any> = navDoc.dataSource!!.params ?: emptyMap()
            val data = withContext(
                eventRepository.dispatcher,
                { eventRepository.sendData(endpoint, params, event.serverAuthHeaders) }
                        
            )

            // A response without a "response" key gives null. A value of another type fails the
            // cast, and the outer catch turns that into null.
            return if (data is NetworkResult.Success<*>) {
                (data.data as Map<*, *>)["response"] as MutableMap<String, Any>?
            } else null
        } catch (e: Exception) {
            Logger.report(e)
            return null
        }
    }

    /**
     * The repository that every database and network step in this class goes through.
     */
    fun IconCompatParcelizer(): PrireRoRepository {
        return repository
    }

    private fun getBroadcastManager(): LocalBroadcastManager {
        return broadcastManager
    }

    private fun getLegalRequirementsManager(): LegalRequirementsManager {
        return legalRequirementsManager
    }

    fun RemoteActionCompatParcelizer(): AnalyticsDispatcher {
        return analyticsManager
    }

    /**
     * The dispatcher on which every onError callback in this class runs.
     */
    fun AudioAttributesCompatParcelizer(): CoroutineDispatcher {
        return mainDispatcher
    }

    private fun getDispatcher(): CoroutineDispatcher {
        return dispatcher
    }

    /**
     * Builds FirebaseCrashlytics by delegating to the factory of the registrar's first component.
     */
    class read private constructor() :
        ComponentFactory<FirebaseCrashlytics> {
        private var write: CrashlyticsRegistrar? = null

        constructor(write: CrashlyticsRegistrar?) : this() {
            this.write = write
        }

        override fun create(
            `object`: ComponentContainer
        ): FirebaseCrashlytics {
            // Throws when the factory was built with a null registrar.
            return write!!.components[0].factory.create(
                `object`
            ) as FirebaseCrashlytics
        }
    }
}
