/*
 * Maps three tables (accounts, responses and events) to Kotlin objects over a Room database. Every
 * write is a suspend call that runs on Room's coroutine executor inside an explicit transaction.
 * Inside it, one of the adapters or the shared statement built at construction binds entity fields
 * to numbered SQL parameters. Reads either run once as suspend calls or return a Flow or LiveData
 * that reruns its query whenever Room's invalidation tracker reports a change to the named table.
 * Booleans are stored as 1 or 0 and structured fields as JSON text written through
 * JsonHelper.mapper, so read paths must decode columns the same way they were encoded.
 */
package o

import android.database.Cursor
import android.os.Build
import android.os.CancellationSignal

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteStatement

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

/**
 * Implements DataAccess with hand-bound SQL over the given RoomDatabase. The adapters and shared
 * statement declared further down are created from database when the instance is constructed, and
 * every call reuses them.
 */
class PrireRoDao(internal val database: RoomDatabase) : DataAccess {

    /**
     * The event query callables receive this DAO through this, which gives them access to this
     * instance. The account and insert paths shown here use JsonHelper.parseMap and
     * JsonHelper.mapper instead.
     */
    internal val jsonHelper = JsonHelper()

    override suspend fun insertAccount(account: DBAccount) {
        // The argument true asks Room to run the callable on its transaction executor, and the
        // begin/end pair below nests inside it. endTransaction sits in finally, so an insert that
        // throws never reaches setTransactionSuccessful and its work is rolled back.
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // The SQL is INSERT OR REPLACE, so an account that conflicts on a key overwrites
                // the stored row instead of failing.
                accountInsertAdapter.insert(account)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun insertResponse(response: ResponseRecord) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // The row is replaced on a key conflict, so storing the same endPoint, appEIDPID
                // and paramsHash again refreshes the stored JSON instead of throwing.
                responseInsertAdapter.insert(response)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun insertEvent(event: PrireRoEvent) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // Replaces any conflicting events row, which lets callers save an edited event by
                // inserting it again.
                eventInsertAdapter.insert(event)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun deleteEvent(event: PrireRoEvent) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // Deletes by eid and pid together. handle returns the affected row count, which is
                // not used here, so deleting an absent event does nothing.
                eventDeleter.handle(event)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun deleteAccount(account: DBAccount) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // Deletes by id only; the other fields of the passed account play no part.
                accountDeleter.handle(account)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Runs the shared UPDATE that sets expired to 0 on the accounts row whose id is bound. Every
     * other row keeps its expired value.
     */
    override suspend fun setActiveAccount(accountId: String?) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            // acquire returns the shared compiled statement when it is free, or a new one when
            // another caller holds it. The parameter must therefore be rebound on every call.
            val _stmt = sharedStatement.acquire()
            if (accountId == null) {
                // A null id binds SQL NULL, and id = NULL matches no row, so the update changes
                // nothing.
                _stmt.bindNull(1)
            } else {
                _stmt.bindString(1, accountId)
            }
            database.beginTransaction()
            try {
                _stmt.executeInsert()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                // release comes after endTransaction and runs even on failure, which hands the
                // statement back for reuse. Without it, later calls would each compile a fresh
                // statement.
                sharedStatement.release(_stmt)
            }
        })
    }

    override fun getAccounts(): Flow<List<DBAccount>> {
        // Each column is aliased to its own name, so the index lookups below find columns by name
        // whatever their order in the table.
        val _sql: String = "SELECT `accounts`.`id` AS `id`, `accounts`.`type` AS `type`, `accounts`.`branding` AS `branding`, `accounts`.`endpoint` AS `endpoint`, `accounts`.`credentials` AS `credentials`, `accounts`.`expired` AS `expired`, `accounts`.`identifier` AS `identifier`, `accounts`.`lastInvitationRefresh` AS `lastInvitationRefresh`, `accounts`.`maxRefreshDelay` AS `maxRefreshDelay`, `accounts`.`metaData` AS `metaData`, `accounts`.`token` AS `token` From accounts"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The argument false means there is no transaction per run. Listing accounts makes Room
        // rerun the callable and emit a new list after any write that invalidates that table,
        // including the insert, delete and update in this class.
        return CoroutinesRoom.createFlow(database, false, arrayOf("accounts"), object : Callable<List<DBAccount>> {
            override fun call(): List<DBAccount> {
                val _cursor: Cursor = database.query(_statement, null)
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing. A schema change that drops any of these names therefore fails every
                    // emission.
                    val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfBranding: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "branding")
                    val _cursorIndexOfEndpoint: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint")
                    val _cursorIndexOfCredentials: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "credentials")
                    val _cursorIndexOfExpired: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "expired")
                    val _cursorIndexOfIdentifier: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier")
                    val _cursorIndexOfLastInvitationRefresh: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInvitationRefresh")
                    val _cursorIndexOfMaxRefreshDelay: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRefreshDelay")
                    val _cursorIndexOfMetaData: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData")
                    val _cursorIndexOfToken: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "token")
                    val _result: MutableList<DBAccount> = mutableListOf()
                    // Builds one DBAccount per row. An empty table yields an empty list, not null.
                    while (_cursor.moveToNext()) {
                        val _item: DBAccount
                        val _tmpId: String?
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId)
                        }
                        val _tmpType: DBAccount.Type
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType)
                        }
                        // type is required: a row whose type column is NULL throws
                        // NullPointerException here. fromValue must also accept whatever
                        // type.value wrote in the insert adapter.
                        _tmpType = DBAccount.Type.fromValue(_tmp!!)
                        val _tmpBranding: String?
                        if (_cursor.isNull(_cursorIndexOfBranding)) {
                            _tmpBranding = null
                        } else {
                            _tmpBranding = _cursor.getString(_cursorIndexOfBranding)
                        }
                        val _tmpEndpoint: String?
                        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
                            _tmpEndpoint = null
                        } else {
                            _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint)
                        }
                        val _tmpCredentials: Map<String, Any>
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfCredentials)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCredentials)
                        }
                        // The nullable JSON text is passed to JsonHelper.parseMap as it is, so
                        // what a NULL column becomes is up to parseMap.
                        _tmpCredentials = JsonHelper.parseMap(_tmp_1)
                        val _tmpExpired: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfExpired)
                        // Any nonzero value maps to true, e.g. 1 or 2, and only 0 maps to false,
                        // mirroring the 1/0 written by the insert adapter.
                        _tmpExpired = _tmp_2 != 0
                        val _tmpIdentifier: String?
                        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                            _tmpIdentifier = null
                        } else {
                            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
                        }
                        val _tmpLastInvitationRefresh: String?
                        if (_cursor.isNull(_cursorIndexOfLastInvitationRefresh)) {
                            _tmpLastInvitationRefresh = null
                        } else {
                            _tmpLastInvitationRefresh = _cursor.getString(_cursorIndexOfLastInvitationRefresh)
                        }
                        val _tmpMaxRefreshDelay: Long
                        // Read with no null check, unlike the text columns around it.
                        _tmpMaxRefreshDelay = _cursor.getLong(_cursorIndexOfMaxRefreshDelay)
                        val _tmpMetaData: String?
                        if (_cursor.isNull(_cursorIndexOfMetaData)) {
                            _tmpMetaData = null
                        } else {
                            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData)
                        }
                        val _tmpToken: String?
                        if (_cursor.isNull(_cursorIndexOfToken)) {
                            _tmpToken = null
                        } else {
                            _tmpToken = _cursor.getString(_cursorIndexOfToken)
                        }
                        // Arguments are positional, so their order must track DBAccount's
                        // constructor exactly.
                        _item = DBAccount(_tmpId,_tmpType,_tmpBranding,_tmpEndpoint,_tmpCredentials,_tmpExpired,_tmpIdentifier,_tmpLastInvitationRefresh,_tmpMaxRefreshDelay,_tmpMetaData,_tmpToken)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The query stays acquired for the life of the flow and is released once this callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override suspend fun getAccountCount(): Int? {
        // COUNT() over the whole accounts table, with no filter.
        val _sql: String = "SELECT COUNT() From accounts"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // On API 16 and up a signal is created here, and otherwise the elvis below creates one.
        // Each call therefore passes its own CancellationSignal, which lets Room cancel the
        // running query when the calling coroutine is cancelled.
        val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >= 16) CancellationSignal() else null
        return CoroutinesRoom.execute(database, false, _cancellationSignal ?: CancellationSignal(), Callable<Int?> {
            val _cursor: Cursor = database.query(_statement, null)
            try {
                val _result: Int?
                if (_cursor.moveToFirst()) {
                    val _tmp: Int?
                    if (_cursor.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getInt(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return@Callable _result
            } finally {
                _cursor.close()
                // The pooled query is released once the cursor closes, so each call acquires and
                // frees its own.
                _statement.release()
            }
        })
    }

    override fun getResponse(endPoint: String?, paramsHash: Int, appEidPid: String?): Flow<ResponseRecord?> {
        // Matches endPoint, paramsHash and appEIDPID together. Because = NULL is never true in
        // SQL, a null endPoint or appEidPid yields a flow that only emits null.
        val _sql: String = "SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        if (endPoint == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, endPoint)
        }
        // The Int hash is widened to Long for binding, e.g. -7 binds as -7L. The callable reads it
        // back with getInt.
        _statement.bindLong(2, paramsHash.toLong())
        if (appEidPid == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, appEidPid)
        }
        // Reruns and emits on any change to responses, including changes to unrelated rows, so
        // collectors may receive the same record more than once.
        return CoroutinesRoom.createFlow(database, false, arrayOf("responses"), object : Callable<ResponseRecord?> {
            override fun call(): ResponseRecord? {
                val _cursor: Cursor = database.query(_statement, null)
                try {
                    val _cursorIndexOfEndPoint: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "endPoint")
                    val _cursorIndexOfAppEIDPID: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "appEIDPID")
                    val _cursorIndexOfParamsHash: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsHash")
                    val _cursorIndexOfResponseJson: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "responseJson")
                    val _result: ResponseRecord?
                    if (_cursor.moveToFirst()) {
                        val _tmpEndPoint: String?
                        if (_cursor.isNull(_cursorIndexOfEndPoint)) {
                            _tmpEndPoint = null
                        } else {
                            _tmpEndPoint = _cursor.getString(_cursorIndexOfEndPoint)
                        }
                        val _tmpAppEidPid: String?
                        if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
                            _tmpAppEidPid = null
                        } else {
                            _tmpAppEidPid = _cursor.getString(_cursorIndexOfAppEIDPID)
                        }
                        val _tmpParamsHash: Int
                        _tmpParamsHash = _cursor.getInt(_cursorIndexOfParamsHash)
                        val _tmpRawJson: String?
                        if (_cursor.isNull(_cursorIndexOfResponseJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _cursor.getString(_cursorIndexOfResponseJson)
                        }
                        // The constructor order (endPoint, appEidPid, paramsHash, rawJson) differs
                        // from the order of the WHERE clause and must follow ResponseRecord's
                        // parameters.
                        _result = ResponseRecord(_tmpEndPoint,_tmpAppEidPid,_tmpParamsHash,_tmpRawJson)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The query stays acquired for the life of the flow and is released once this callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override suspend fun getAllEvents(): List<PrireRoEvent> {
        // Reads the whole events table once. The EventListQuery callable, built with this DAO and
        // the statement, runs the query and turns its rows into events.
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled` From events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >= 16) CancellationSignal() else null
        return CoroutinesRoom.execute(database, false, _cancellationSignal ?: CancellationSignal(), EventListQuery(this, _statement))
    }

    override fun getAllEventsFlow(): Flow<List<PrireRoEvent>> {
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled` From events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Same query as getAllEvents, but returned as a Flow that reruns after any write to
        // events.
        return CoroutinesRoom.createFlow(database, false, arrayOf("events"), AllEventsLiveQuery(this, _statement))
    }

    override fun getInvitationEvents(): Flow<List<PrireRoEvent>> {
        // The insert adapter stores isInvitation as 1 or 0, so = 1 selects exactly the events
        // saved with isInvitation true.
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled` From events WHERE isInvitation = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("events"), InvitationEventsLiveQuery(this, _statement))
    }

    override suspend fun getEventCount(): Int? {
        // Same shape as getAccountCount, applied to the events table.
        val _sql: String = "SELECT COUNT() From events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >= 16) CancellationSignal() else null
        return CoroutinesRoom.execute(database, false, _cancellationSignal ?: CancellationSignal(), Callable<Int?> {
            val _cursor: Cursor = database.query(_statement, null)
            try {
                val _result: Int?
                if (_cursor.moveToFirst()) {
                    val _tmp: Int?
                    if (_cursor.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getInt(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun getEvent(eid: String?, pid: String?): PrireRoEvent? {
        // Looks up one event by the eid and pid pair, the same pair that eventDeleter uses. A null
        // for either one binds NULL and matches nothing.
        val _sql: String = "SELECT * From events WHERE eid = ? AND pid = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        if (eid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, eid)
        }
        if (pid == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, pid)
        }
        val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >= 16) CancellationSignal() else null
        return CoroutinesRoom.execute(database, false, _cancellationSignal ?: CancellationSignal(), EventByIdQuery(this, _statement))
    }

    override suspend fun getActiveEvent(): PrireRoEvent? {
        // activeEvent = 1 depends on the insert adapter writing true as 1.
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled` From events WHERE activeEvent = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = if (Build.VERSION.SDK_INT >= 16) CancellationSignal() else null
        return CoroutinesRoom.execute(database, false, _cancellationSignal ?: CancellationSignal(), ActiveEventQuery(this, _statement))
    }

    override fun getActiveEventLiveData(): LiveData<PrireRoEvent> {
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`i18n` AS `i18n`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled` From events WHERE activeEvent = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The LiveData variant: createLiveData reruns the callable on events invalidations while
        // the LiveData has observers. The argument false means there is no transaction around each
        // run.
        return database.invalidationTracker.createLiveData(arrayOf("events"), false, ActiveEventLiveQuery(this, _statement))
    }

    /**
     * Built once from database. insert binds each DBAccount to the eleven placeholders in
     * createQuery, in the same order as the column list.
     */
    private val accountInsertAdapter: EntityInsertionAdapter<DBAccount> = object : EntityInsertionAdapter<DBAccount>(database) {
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `accounts` (`id`,`type`,`branding`,`endpoint`,`credentials`,`expired`,`identifier`,`lastInvitationRefresh`,`maxRefreshDelay`,`metaData`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        public override fun bind(stmt: SupportSQLiteStatement, value: DBAccount) {
            if(value.id == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindString(1, value.id)
            }
            // type.value is the stored text form that DBAccount.Type.fromValue reads back in
            // getAccounts.
            val _tmp: String? = value.type.value
            if (_tmp == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindString(2, _tmp)
            }
            if (value.branding == null) {
                stmt.bindNull(3)
            } else {
                stmt.bindString(3, value.branding)
            }
            if (value.endpoint == null) {
                stmt.bindNull(4)
            } else {
                stmt.bindString(4, value.endpoint)
            }
            // Credentials are stored as JSON text, and getAccounts decodes them through
            // JsonHelper.parseMap. The NULL branch applies only if the mapper returns null.
            val _tmp_1: String? = JsonHelper.mapper.writeValueAsString(value.credentials)
            if (_tmp_1 == null) {
                stmt.bindNull(5)
            } else {
                stmt.bindString(5, _tmp_1)
            }
            // Booleans are written as 1 or 0, e.g. expired true binds 1L.
            val _tmp_2: Int = if (value.expired) 1 else 0
            stmt.bindLong(6, _tmp_2.toLong())
            if (value.identifier == null) {
                stmt.bindNull(7)
            } else {
                stmt.bindString(7, value.identifier)
            }
            if (value.lastInvitationRefresh == null) {
                stmt.bindNull(8)
            } else {
                stmt.bindString(8, value.lastInvitationRefresh)
            }
            // Bound straight as a long with no null branch, matching the getLong read in
            // getAccounts.
            stmt.bindLong(9, value.maxRefreshDelay)
            if (value.metaData == null) {
                stmt.bindNull(10)
            } else {
                stmt.bindString(10, value.metaData)
            }
            if (value.token == null) {
                stmt.bindNull(11)
            } else {
                stmt.bindString(11, value.token)
            }
        }
    }

    /**
     * Four placeholders, bound in the column order endPoint, appEIDPID, paramsHash, responseJson.
     */
    private val responseInsertAdapter: EntityInsertionAdapter<ResponseRecord> = object : EntityInsertionAdapter<ResponseRecord>(database) {
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"

        public override fun bind(stmt: SupportSQLiteStatement, value: ResponseRecord) {
            if (value.endPoint == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindString(1, value.endPoint)
            }
            if (value.appEidPid == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindString(2, value.appEidPid)
            }
            // The Int hash is stored as an integer so that the paramsHash = ? lookup in
            // getResponse compares like with like.
            stmt.bindLong(3, value.paramsHash.toLong())
            if (value.rawJson == null) {
                stmt.bindNull(4)
            } else {
                stmt.bindString(4, value.rawJson)
            }
        }
    }

    /**
     * There are 27 placeholders, one per listed column, and every index in bind follows that
     * order. Adding a column means changing the column list, the count of ? and each later index
     * together.
     */
    private val eventInsertAdapter: EntityInsertionAdapter<PrireRoEvent> = object : EntityInsertionAdapter<PrireRoEvent>(database) {
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `events` (`eid`,`pid`,`appEIDPID`,`actCode`,`authKey`,`imgUrl`,`isActivating`,`isInvitation`,`isTestEvent`,`languages`,`mixPanelPID`,`activationUUID`,`privateKey`,`manifest`,`nodeUrl`,`parentEvent`,`categoryId`,`eventDescription`,`eventSettings`,`eventConfig`,`i18n`,`user`,`timeZoneName`,`stage`,`activeEvent`,`isActivationStoryboardChecked`,`streamID3Enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        public override fun bind(stmt: SupportSQLiteStatement, value: PrireRoEvent) {
            if (value.eid == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindString(1, value.eid)
            }
            if (value.pid == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindString(2, value.pid)
            }
            if (value.appEIDPID == null) {
                stmt.bindNull(3)
            } else {
                stmt.bindString(3, value.appEIDPID)
            }
            if (value.actCode == null) {
                stmt.bindNull(4)
            } else {
                stmt.bindString(4, value.actCode)
            }
            if (value.authKey == null) {
                stmt.bindNull(5)
            } else {
                stmt.bindString(5, value.authKey)
            }
            if (value.imgUrl == null) {
                stmt.bindNull(6)
            } else {
                stmt.bindString(6, value.imgUrl)
            }
            // isActivating, isInvitation and isTestEvent become 1 or 0. That encoding is what the
            // isInvitation = 1 filter in getInvitationEvents relies on.
            val _tmp: Int = if (value.isActivating) 1 else 0
            stmt.bindLong(7, _tmp.toLong())
            val _tmp_1: Int = if (value.isInvitation) 1 else 0
            stmt.bindLong(8, _tmp_1.toLong())
            val _tmp_2: Int = if (value.isTestEvent) 1 else 0
            stmt.bindLong(9, _tmp_2.toLong())
            // languages, manifest, eventDescription, eventSettings, eventConfig, i18n, user and
            // streamID3Enabled each go through JsonHelper.mapper as text. A NULL is bound only if
            // the mapper returns null.
            val _tmp_3: String? = JsonHelper.mapper.writeValueAsString(value.languages)
            if (_tmp_3 == null) {
                stmt.bindNull(10)
            } else {
                stmt.bindString(10, _tmp_3)
            }
            if (value.mixPanelPID == null) {
                stmt.bindNull(11)
            } else {
                stmt.bindString(11, value.mixPanelPID)
            }
            if (value.activationUUID == null) {
                stmt.bindNull(12)
            } else {
                stmt.bindString(12, value.activationUUID)
            }
            if (value.privateKey == null) {
                stmt.bindNull(13)
            } else {
                stmt.bindString(13, value.privateKey)
            }
            val _tmp_4: String? = JsonHelper.mapper.writeValueAsString(value.manifest)
            if (_tmp_4 == null) {
                stmt.bindNull(14)
            } else {
                stmt.bindString(14, _tmp_4)
            }
            if (value.nodeUrl == null) {
                stmt.bindNull(15)
            } else {
                stmt.bindString(15, value.nodeUrl)
            }
            if (value.parentEvent == null) {
                stmt.bindNull(16)
            } else {
                stmt.bindString(16, value.parentEvent)
            }
            if (value.categoryId == null) {
                stmt.bindNull(17)
            } else {
                stmt.bindString(17, value.categoryId)
            }
            val _tmp_5: String? = JsonHelper.mapper.writeValueAsString(value.eventDescription)
            if (_tmp_5 == null) {
                stmt.bindNull(18)
            } else {
                stmt.bindString(18, _tmp_5)
            }
            val _tmp_6: String? = JsonHelper.mapper.writeValueAsString(value.eventSettings)
            if (_tmp_6 == null) {
                stmt.bindNull(19)
            } else {
                stmt.bindString(19, _tmp_6)
            }
            val _tmp_7: String? = JsonHelper.mapper.writeValueAsString(value.eventConfig)
            if (_tmp_7 == null) {
                stmt.bindNull(20)
            } else {
                stmt.bindString(20, _tmp_7)
            }
            val _tmp_8: String? = JsonHelper.mapper.writeValueAsString(value.i18n)
            if (_tmp_8 == null) {
                stmt.bindNull(21)
            } else {
                stmt.bindString(21, _tmp_8)
            }
            val _tmp_9: String? = JsonHelper.mapper.writeValueAsString(value.user)
            if (_tmp_9 == null) {
                stmt.bindNull(22)
            } else {
                stmt.bindString(22, _tmp_9)
            }
            if (value.timeZoneName == null) {
                stmt.bindNull(23)
            } else {
                stmt.bindString(23, value.timeZoneName)
            }
            if (value.stage == null) {
                stmt.bindNull(24)
            } else {
                stmt.bindString(24, value.stage)
            }
            // activeEvent is written as 1 or 0, which the activeEvent = 1 queries read back.
            val _tmp_10: Int = if (value.activeEvent) 1 else 0
            stmt.bindLong(25, _tmp_10.toLong())
            val _tmp_11: Int = if (value.isActivationStoryboardChecked) 1 else 0
            stmt.bindLong(26, _tmp_11.toLong())
            // streamID3Enabled goes through the JSON mapper like the structured fields above, so
            // its column holds the mapper's text output rather than the 1/0 form used for the
            // other flags.
            val _tmp_12: String? = JsonHelper.mapper.writeValueAsString(value.streamID3Enabled)
            if (_tmp_12 == null) {
                stmt.bindNull(27)
            } else {
                stmt.bindString(27, _tmp_12)
            }
        }
    }

    /**
     * Binds only eid and pid, matching the two placeholders of the DELETE; every other field of
     * the passed event is ignored.
     */
    private val eventDeleter: EntityDeletionOrUpdateAdapter<PrireRoEvent> = object : EntityDeletionOrUpdateAdapter<PrireRoEvent>(database) {
        public override fun createQuery(): String = "DELETE FROM `events` WHERE `eid` = ? AND `pid` = ?"

        public override fun bind(stmt: SupportSQLiteStatement, value: PrireRoEvent) {
            if (value.eid == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindString(1, value.eid)
            }
            if (value.pid == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindString(2, value.pid)
            }
        }
    }

    /**
     * Binds only id. A null id matches no row, so nothing is deleted.
     */
    private val accountDeleter: EntityDeletionOrUpdateAdapter<DBAccount> = object : EntityDeletionOrUpdateAdapter<DBAccount>(database) {
        public override fun createQuery(): String = "DELETE FROM `accounts` WHERE `id` = ?"

        public override fun bind(stmt: SupportSQLiteStatement, value: DBAccount) {
            if (value.id == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindString(1, value.id)
            }
        }
    }

    /**
     * One compiled UPDATE, reused across setActiveAccount calls; its single ? is the account id.
     */
    private val sharedStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        public override fun createQuery(): String = "UPDATE accounts SET expired = 0 WHERE id = ?"
    }

    companion object {
        /**
         * Reports no extra classes for this DAO; the list is always empty.
         */
        @JvmStatic
        fun dependencies(): List<Class<*>> = emptyList()
    }
}
