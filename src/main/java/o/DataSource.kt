package o

import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.ObjectMapperFactory
import retrofit2.Converter
import retrofit2.converter.jackson.JacksonConverterFactory

/** The app's data: the server's API and the local database (AppComponents.dataSource). */
class DataSource(val api: getFactory, val database: PrireRoDB) {
    companion object {
        /** Reads and writes the API's bodies with the app's JSON mapper. */
        fun converterFactory(): Converter.Factory = JacksonConverterFactory.create(ObjectMapperFactory.getMapper())
    }
}
