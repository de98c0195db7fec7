package o

import kotlinx.coroutines.flow.Flow

import androidx.lifecycle.LiveData

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount

import kotlin.coroutines.Continuation

/**
 * Functions taking a Continuation follow the compiled suspend convention. They return either the
 * result or COROUTINE_SUSPENDED, then resume the continuation later. This lets them coexist with
 * same-named overloads.
 */
interface AccountEventDao {

    suspend fun AudioAttributesCompatParcelizer(account: DBAccount)

    // Takes the continuation explicitly: a suspend declaration would clash with the no-argument overload
    fun AudioAttributesCompatParcelizer(continuation: Continuation<in Int>): Any?

    fun AudioAttributesCompatParcelizer(): Flow<List<DBAccount>>

    fun AudioAttributesCompatParcelizer(first: String, number: Int, second: String): Flow<ResponseRecord>

    // Takes the continuation explicitly: a suspend declaration would clash with the no-argument overload
    fun IconCompatParcelizer(continuation: Continuation<in List<PrireRoEvent>>): Any?

    fun IconCompatParcelizer(): Flow<List<PrireRoEvent>>

    suspend fun RemoteActionCompatParcelizer(first: String, second: String): PrireRoEvent?

    suspend fun RemoteActionCompatParcelizer(): Int

    fun read(): LiveData<PrireRoEvent>

    suspend fun read(event: PrireRoEvent)

    suspend fun read(account: DBAccount)

    // Takes the continuation explicitly: a suspend declaration would clash with the no-argument overload
    fun read(continuation: Continuation<in PrireRoEvent?>): Any?

    suspend fun read(tokens: ResponseRecord)

    suspend fun write(event: PrireRoEvent)

    suspend fun write(value: String)

    fun write(): Flow<List<PrireRoEvent>>

}
