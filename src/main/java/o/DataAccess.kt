/*
 * Declares the data operations for accounts, stored responses and events: writes and one-shot
 * reads are suspend functions to call from a coroutine, while the non-suspend functions return a
 * Flow or LiveData that callers observe for changing results.
 */
package o

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow

/** The DAO PrireRoDB hands out: accounts, cached responses and events. PrireRoDao implements it. */
interface DataAccess {
    suspend fun insertAccount(account: DBAccount)
    suspend fun insertResponse(response: ResponseRecord)
    suspend fun insertEvent(event: PrireRoEvent)
    suspend fun deleteEvent(event: PrireRoEvent)
    suspend fun deleteAccount(account: DBAccount)
    suspend fun setActiveAccount(accountId: String?)
    fun getAccounts(): Flow<List<DBAccount>>
    /**
     * The count is nullable, so callers must handle null as well as zero.
     */
    suspend fun getAccountCount(): Int?
    fun getResponse(endPoint: String?, paramsHash: Int, appEidPid: String?): Flow<ResponseRecord?>
    suspend fun getAllEvents(): List<PrireRoEvent>
    fun getAllEventsFlow(): Flow<List<PrireRoEvent>>
    fun getInvitationEvents(): Flow<List<PrireRoEvent>>
    suspend fun getEventCount(): Int?
    suspend fun getEvent(eid: String?, pid: String?): PrireRoEvent?
    suspend fun getActiveEvent(): PrireRoEvent?
    fun getActiveEventLiveData(): LiveData<PrireRoEvent>
}
