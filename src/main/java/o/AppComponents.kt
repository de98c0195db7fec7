/*
 * Holds the app's process-wide objects: an HTTP stack (a 100 MB cache, then OkHttp, then
 * Retrofit), an SQLCipher-encrypted Room database, the repositories built on both, and the
 * app-level managers. Most are lazy and built on first access, so dependencies resolve in chains
 * such as dataSource to retrofit to okHttpClient to cache. setUp must run once, after App.instance
 * is set: it cleans old files, loads or creates the database passphrase, opens the database and
 * fills the lateinit fields. Reading prireRoDB, or any lateinit field, before setUp throws.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.compose.runtime.Composable
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import coil.ImageLoader
import coil.compose.LocalImageLoader
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import java.io.File
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object AppComponents {

    /**
     * Serves both as the name of the encrypted prefs file with its master key alias and as the
     * boolean key stored inside that file.
     */
    private const val CLEANED_KEY = "db_cleaned_key"

    /**
     * Stays null until setUp assigns it; other code reads it only through prireRoDB.
     */
    private var prireRoDBInstance: PrireRoDB? = null

    @JvmStatic
    lateinit var localBroadcaster: LocalBroadcastManager

    /**
     * Assigned in setUp; reading this or cachedStoreManager earlier throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var legalRequirementsManager: LegalRequirementsManagerImpl
    lateinit var cachedStoreManager: CachedLegalDocumentsStoreManager
    /**
     * SupervisorJob keeps one failing child from cancelling the others; uncaught exceptions go to
     * Logger.
     */
    @JvmStatic
    val scope = CoroutineScope(
        Dispatchers.Main.immediate + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            Logger.report(exception)
        }
    )

    /**
     * 100 * 1024 * 1024 is 104,857,600 bytes, stored under cacheDir/http_cache. It is built on the
     * first access to okHttpClient.
     */
    val cache by lazy {
        val cacheSize = (100 * 1024 * 1024).toLong() // 100 MB
        val httpCacheDirectory = File(App.instance.cacheDir, "http_cache")
        Cache(httpCacheDirectory, cacheSize)
    }

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        // Redirects are not followed, so 3xx responses reach the callers as they are.
        // SessionInterceptor is added as an application interceptor, so it sees every call.
        OkHttpClient.Builder()
            .addInterceptor(SessionInterceptor())
            .followSslRedirects(false)
            .followRedirects(false)
            .cache(cache)
            .build()
    }

    val retrofit: Retrofit by lazy {
        // The slash is appended because Retrofit rejects a base URL that does not end in one.
        Retrofit.Builder()
            .baseUrl(ServerAddress.baseUrl() + "/")
            .client(okHttpClient)
            .addConverterFactory(PrireRoRepository.converterFactory)
            .build()
    }
    val dataSource: PrireRoRepository by lazy {
        // Reading prireRoDB here throws before setUp, so this must not be touched until setUp has
        // run.
        PrireRoRepository(retrofit.create(PrireRoApiService::class.java), prireRoDB)
    }
    val repositoryAdapter: RepositoryAdapter by lazy {
        RepositoryAdapter(dataSource)
    }

    val prireRoDB: PrireRoDB
        get() = prireRoDBInstance ?: throw IllegalStateException("Injection#initInjection should be called before accessing components.")

    val syncState: SyncState by lazy {
        SyncState()
    }
    @JvmStatic
    val contrastModeHelper: ContrastModeHelper by lazy {
        ContrastModeHelper()
    }
    val reportManager: ReportManager by lazy {
        ReportManager(dataSource)
    }
    @JvmStatic
    val appScriptsExecutor: AppScriptsExecutor by lazy {
        AppScriptsExecutor()
    }

    /** The app's texts, looked up by translation key. */
    @JvmStatic
    val translator: TranslationLookup by lazy {
        TranslationLookup()
    }

    /** The API and the local data of the active event: [dataSource], under the name most callers use. */
    @JvmStatic
    val repository: PrireRoRepository
        get() = dataSource

    /**
     * Goes through repository, which is dataSource, so this also needs setUp first.
     */
    val eventSelector: ActiveEventTracker by lazy {
        ActiveEventTracker(repository)
    }

    val brandingManager: BrandingManager by lazy {
        BrandingManager.get()
    }

    val syncManager: SyncManager by lazy {
        SyncManager()
    }

    val webSocketManager: WebSocketManager by lazy {
        WebSocketManager()
    }

    /** The activities that may go to picture-in-picture. */
    val activityFilter: ActivityFilter by lazy {
        ActivityFilter()
    }

    val videoCallRepository: VideoCallRepository by lazy {
        VideoCallRepository()
    }

    val videoCallCoordinator: CallCoordinator by lazy {
        CallCoordinator()
    }

    val connectivityMonitor: NetworkMonitor by lazy {
        // The listener only logs each change of online state.
        ConnectivityMonitor(App.instance, App.instance.getSystemService(ConnectivityManager::class.java), NetworkMonitor.Listener { online ->
            Logger.log("Connectivity changed, online: %s", online)
        })
    }

    val resultCollector: ResultCollector by lazy {
        ResultCollector()
    }

    val settingsStore: SettingsStore by lazy {
        SettingsStore()
    }

    val documentStore: DocumentStore by lazy {
        DocumentStoreImpl()
    }

    val trackingStore: TrackingStore by lazy {
        TrackingStore()
    }

    val componentManager: ComponentManager by lazy {
        ComponentManager()
    }

    /**
     * Creates a second PrireRoApiService, separate from the one inside dataSource, on the same
     * Retrofit instance.
     */
    val contentService by lazy {
        retrofit.create(PrireRoApiService::class.java)
    }

    fun setUp(context: Context) {
        // one-time cleanup of the database directory on external storage
        val prefs = createPrefs(CLEANED_KEY)
        // createPrefs reads App.instance, not the passed context, so App.instance must be set
        // before setUp runs.
        if (!prefs.getBoolean(CLEANED_KEY, false)) {
            // getExternalFilesDir can return null. Cleanup is then skipped and the flag stays
            // false, so it is tried again on the next setUp.
            context.getExternalFilesDir("db")?.let {
                try {
                    DatabaseCleaner.clean(it)
                    // The flag is written only after clean returns. If clean throws, the exception
                    // is reported and the cleanup runs again next launch.
                    prefs.edit { putBoolean(CLEANED_KEY, true) }
                } catch (exception: Exception) {
                    Logger.report(exception)
                }
            }
        }
        // The passphrase keys the encrypted database, so it must stay the same across launches; a
        // different value would leave the existing "PrireRoDb" file unopenable.
        var passphrase: String = PrireRoDB.preferences(context).getString("db_password_prefs", "") ?: ""
        // If the DB password is empty, create a new password first
        if (passphrase.isEmpty()) {
            // Twenty picks from the 62-character alphabet give about 20 × 5.95 ≈ 119 bits of
            // randomness.
            val random = SecureRandom()
            val stringBuilder = StringBuilder(20)
            repeat(20) {
                stringBuilder.append(
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(62)]
                )
            }
            passphrase = stringBuilder.toString()
            // The new passphrase is stored at once, so the next launch finds it and skips this
            // branch.
            PrireRoDB.preferences(context).edit {
                putString("db_password_prefs", passphrase)
            }
        }
        val databaseBuilder =
            Room.databaseBuilder(
                context,
                PrireRoDB::class.java,
                "PrireRoDb"
            )
                .addMigrations(
                    PrireRoDB.MIGRATION_1, PrireRoDB.MIGRATION_2
                )

        // The passphrase characters become the key bytes that SupportFactory hands to SQLCipher
        // for every connection the database opens.
        val factory = SupportFactory(SQLiteDatabase.getBytes(passphrase.toCharArray()))
        databaseBuilder.openHelperFactory(factory)
        val db = databaseBuilder.build()
        // Until this assignment, prireRoDB throws, and so does the first access to dataSource,
        // repositoryAdapter or reportManager; a lazy whose initializer threw runs again on the
        // next access.
        prireRoDBInstance = db
        // cachedStoreManager must exist before LegalRequirementsManagerImpl, which receives it.
        cachedStoreManager = CachedLegalDocumentsStoreManager()
        legalRequirementsManager =
            LegalRequirementsManagerImpl(cachedStoreManager = cachedStoreManager)

        // Passing okHttpClient here forces okHttpClient and cache to be built during setUp.
        NetworkSetup.instance = NetworkSetup(okHttpClient, scope, context)

        localBroadcaster = LocalBroadcastManager.getInstance(context)
    }

    @JvmStatic
    fun createPrefs(name: String): SharedPreferences {
        // Uses App.instance rather than a passed context, so it fails if called before
        // App.instance is set.
        val context = App.instance
        // The master key alias equals the file name, so each prefs file is encrypted under its own
        // key.
        val keyGenParameterSpec =
            MasterKey.Builder(
                context,
                name
            ).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedSharedPreferences.create(
            context,
            name,
            keyGenParameterSpec,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Passes a new AppLockStorage on every call; what AppLockProvider does with it is decided
     * there.
     */
    @JvmStatic
    fun lockService(): AppLockStore = AppLockProvider.getInstance(AppLockStorage())

    /**
     * Copies the ImageLoader from the current composition but swaps in okHttpClient, so image
     * requests share the session interceptor and the HTTP cache. Each call builds a new loader.
     */
    @Composable
    fun createApiClient(): ImageLoader =
        LocalImageLoader.current.newBuilder()
            .okHttpClient(okHttpClient)
            .build()
}
