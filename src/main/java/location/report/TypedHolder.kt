/*
 * Wraps a single untyped value whose meaning is chosen by an integer kind, and sends each
 * interface call to the object that kind stores. Constructors pick the kind and either build or
 * accept the value: a map or list, a connection pool, a GRS client, a report builder,
 * certificates, a card template or JSON properties. Methods then cast value to the type they need
 * without checking kind, so calling a method on a holder of another kind fails at the cast. The
 * event-state methods share one HashMap under the instance lock, reportResult fills and sends one
 * ReportBuilder, execute turns a stored request into a service call completed through a
 * CompletionSource, and get parses and caches a hermetic flag-override file.
 */
package location.report

import account.CardTemplate
import analytics.ReportManager
import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import androidx.collection.SimpleArrayMap
import app.location.service.ILocationService
import app.location.service.LocationClient
import app.location.service.SettingsCallback
import attribution.AttributionIds
import calls.ClientCall
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.gson.Gson
import com.huawei.hms.framework.network.grs.GrsBaseInfo
import com.huawei.hms.framework.network.grs.GrsClient
import com.huawei.location.lite.common.report.ReportBuilder
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import util.crash.CrashTracker
import credential.AppIdProvider
import credentiallog.CredentialLog
import dispatch.MessageDispatcher
import encoding.Base64Coder
import environment.ProcessMode
import flags.AbsentValue
import flags.FlagOverrides
import flags.FlagSupplier
import flags.OptionalValue
import flags.OverridesCache
import flags.PresentValue
import http.HttpRequest
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import logging.LocationLog
import measurement.EventLogger
import measurement.EventReceiver
import measurement.LevelLogger
import measurement.LogAdapter
import measurement.NetworkCallback
import measurement.NetworkResponseHandler
import messaging.ReportMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pool.ConnectionPoolCore
import registry.Registrant
import remote.Conditions
import remote.ReportData
import reporting.ReportServiceClient
import reporting.ReportServiceProxy
import scheduling.TaskScheduler
import sdk.AppContextHolder
import tasks.CompletionSource
import text.TextChecks

/**
 * Holder whose behaviour depends on [kind]; [value] carries the state used by that kind.
 */
class TypedHolder : ClientCall, FlagSupplier, NetworkCallback, EventReceiver, AppIdProvider {
    /**
     * Selects how value is read. Constructors here set 1, 10, 11, 12, 13, 14, 16, 17 and 18.
     * execute branches on 2, 3 and 4 and sends every other kind to the settings-check branch.
     * toString handles 12, 14, 16 and 17.
     */
    @JvmField
    var kind: Int = 0

    /**
     * State for the current kind. A mismatch between kind and the stored type surfaces as a
     * ClassCastException in whichever method casts it.
     */
    @JvmField
    var value: Any? = null

    // The argument is ignored: this always builds a report holder of kind 11.
    constructor(kind: Int) {
        this.kind = 11
        val builder = ReportBuilder()
        this.value = builder
        // Stamps the call time on the new builder. reportResult later stamps the cost time on the
        // same builder, unless value has become null and a fresh builder is made there.
        builder.setCallTime()
    }

    /**
     * Delegates to the pool constructor, so the holder ends up as kind 18 wrapping a pool on the
     * default scheduler.
     */
    constructor(maxIdle: Int, keepAliveDuration: Long, unit: TimeUnit) : this(
        ConnectionPoolCore(TaskScheduler.DEFAULT, maxIdle, keepAliveDuration, unit)
    )

    /**
     * The second argument is never read. Kinds 1, 17 and 18 get a concurrent map, a list, or a
     * pool keeping 5 idle connections alive for 5 minutes. Every other kind gets a plain HashMap,
     * which is the map the event-state methods cast to.
     */
    constructor(kind: Int, ignored: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                this.value = ConcurrentHashMap<Any, Any>()
            }
            17 -> {
                this.value = ArrayList<Any>()
            }
            18 -> {
                this.value = ConnectionPoolCore(TaskScheduler.DEFAULT, 5, 5L, TimeUnit.MINUTES)
            }
            else -> {
                this.value = HashMap<Any, Any>()
            }
        }
    }

    /**
     * Passing null selects the (Int, Any?) constructor, so no placeholder map is built before
     * value becomes a GrsClient for the given service country. The GRS lookup methods below read
     * this kind-13 client.
     */
    constructor(context: Context?, country: String?) : this(13, null) {
        val grsBaseInfo = GrsBaseInfo()
        grsBaseInfo.setSerCountry(country)
        this.value = GrsClient(context, grsBaseInfo)
    }

    constructor() : this(10, null) {
        // Sized for 8 entries at the default 0.75 load factor: 8 / 0.75 + 1 = 11.67, truncated to
        // 11, so eight puts do not trigger a resize.
        value = LinkedHashMap<Any, Any>((8 / 0.75f + 1.0f).toInt())
    }

    constructor(accountMeta: CardTemplate) : this(14, null) {
        this.value = accountMeta
    }

    constructor(pool: ConnectionPoolCore) : this(18, null) {
        this.value = pool
    }

    constructor(properties: JSONObject) : this(16, null) {
        this.value = properties
    }

    /**
     * Shares the other holder's JSONObject reference rather than copying it. If the other holder's
     * value is not a JSONObject, the cast throws before this holder is built.
     */
    constructor(other: TypedHolder) : this(other.value as JSONObject)

    constructor(certificates: Array<Certificate>) : this(12, null) {
        this.value = certificates
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Only an empty or null origin is accepted, and any other origin throws. The bundle is logged
     * as an "_err" event under origin "auto" with the current wall-clock time.
     */
    override fun onEvent(origin: String?, params: Bundle?) {
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        (value as EventLogger).logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Passes every argument through unchanged, so value must hold a NetworkResponseHandler.
     */
    override fun onResponse(source: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (value as NetworkResponseHandler).handleResponse(source, status, error, body, headers)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(RemoteException::class)
    override fun execute(client: com.google.android.gms.common.api.a_2.e?, source: Any?) {
        // kind selects both the request type stored in value and how client and source are cast.
        // Kinds other than 2, 3 and 4 all take the settings-check branch.
        when (kind) {
            2 -> {
                val data = value as ReportData?
                val serviceClient = client as ReportServiceClient
                val completion = source as CompletionSource<Any?>
                val proxy = serviceClient.getService() as ReportServiceProxy
                // The parcel layout is the interface token, then a 1 or 0 presence flag, then the
                // ReportData fields only when present. The receiving side has to read them in this
                // order.
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.descriptor)
                if (data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    data.writeToParcel(parcel, 0)
                }
                try {
                    // One-way binder call, no reply parcel.
                    proxy.remote.transact(1, parcel, null, 1)
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws a RemoteException.
                    parcel.recycle()
                }
                // The completion is resolved with null once the one-way transaction is sent,
                // without any answer from the service. If transact throws, the exception
                // propagates and the completion stays unresolved.
                completion.setResult(null)
            }
            3 -> {
                val location = value as Location?
                val locationClient = client as LocationClient
                val completion = source as CompletionSource<Any?>
                locationClient.pushLocation(location, completion)
            }
            4 -> {
                val request = value as LastLocationRequest?
                val locationClient = client as LocationClient
                val completion = source as CompletionSource<Location?>
                locationClient.getLastLocation(request, completion)
            }
            else -> {
                val request = value as LocationSettingsRequest?
                val locationClient = client as LocationClient
                val completion = source as CompletionSource<LocationSettingsResponse?>
                // A null request fails here with this message before the service is contacted.
                Conditions.checkArgument(request != null, "locationSettingsRequest can't be null")
                (locationClient.getService() as ILocationService).checkLocationSettings(
                    request, SettingsCallback(
                        completion
                    )
                )
            }
        }
    }

    @Synchronized
    fun dispatchEvents(persisted: SessionIdProvider?) {
        // Null input is a no-op.
        if (persisted == null) {
            return
        }
        // A provider already recorded by CrashTracker is skipped. One whose events throw is
        // reported and skipped. In both cases the loop below returns without touching any state.
        val set = if (!CrashTracker.isTracked(persisted)) {
            try {
                persisted.events.entries
            } catch (e1: Throwable) {
                CrashTracker.reportCrash(persisted, e1)
                null
            }
        } else {
            null
        }
        for (entry in set ?: return) {
            // getOrCreateState takes the same monitor, which JVM locks allow reentrantly. Entries
            // whose state cannot be created drop their events.
            val state = getOrCreateState(entry.key as StateKey)
            if (state != null) {
                for (event in entry.value) {
                    state.addEvent(event)
                }
            }
        }
    }

    /**
     * Stores the string form, so a null argument becomes "null". value must be the kind-17 list.
     */
    fun appendValue(value: Any?) {
        (this.value as ArrayList<Any>).add(value.toString())
    }

    /**
     * Stores joinValue before valueKey: appendKeyValue(5, "a") adds "a=5".
     */
    fun appendKeyValue(valueKey: Any?, joinValue: String?) {
        (this.value as ArrayList<Any>).add("$joinValue=$valueKey")
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun countPendingEvents(): Int {
        var c = 0
        // Each state is locked while its size is read. States known to CrashTracker, or whose
        // events throw, count as 0. Example: sizes 3, tracked and 2 sum to 5.
        for (state in (value as HashMap<*, *>).values as Collection<PriceFormatter>) {
            val size = synchronized(state) {
                if (!CrashTracker.isTracked(state)) {
                    try {
                        state.events.size
                    } catch (e1: Throwable) {
                        CrashTracker.reportCrash(state, e1)
                        0
                    }
                } else {
                    0
                }
            }
            c += size
        }
        return c
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getOrCreateState(key: StateKey): PriceFormatter? {
        // Creating a state needs attribution ids from the app context. When they are missing,
        // nothing is stored and null is returned, so the next call tries again.
        var state = (value as HashMap<*, *>)[key] as PriceFormatter?
        if (state == null) {
            val context: Context = AppContextHolder.getContext()
            AttributionIds.fromContext(context)?.let {
                state = PriceFormatter(
                    it, AnonymousIds.get(
                        context
                    )
                )
            }
        }
        if (state == null) {
            return null
        }
        (value as HashMap<StateKey, PriceFormatter>)[key] = state!!
        return state
    }

    override fun getAppId(): String {
        // This and the two lookups below are synchronous calls on the kind-13 client. Each returns
        // a service address, optionally with a fixed path appended.
        return (value as GrsClient).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT")
    }

    override fun computeSignature(algorithm: String?, message: String?): String {
        // The result depends only on the CDN lookup plus a fixed path. algorithm and message do
        // not affect it.
        return (value as GrsClient).synGetGrsUrl("com.huawei.tsms", "CDN") + "tsms/ucscomponent/ucscomponent.jws"
    }

    override fun getSecret(): String {
        // Appends the credentials path to the ROOT address of the same service.
        return (value as GrsClient).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials"
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getStateKeys(): Set<*> {
        // Returns the map's live key view, not a copy, so entries added later by getOrCreateState
        // appear in it.
        val set: Set<StateKey> = (value as HashMap<*, *>).keys as Set<StateKey>
        return set
    }

    /**
     * Works for any kind whose value is a mutable map, such as kind 1, kind 10 and the default
     * HashMap kinds.
     */
    @Suppress("UNCHECKED_CAST")
    fun putEntry(key: String?, registrant: Registrant?) {
        (value as MutableMap<String?, Registrant?>)[key] = registrant
    }

    fun reportResult(
        request: HttpRequest?,
        errCode: String?,
        errMessage: String?
    ) {
        // A null request is logged and ignored, leaving value untouched.
        if (request == null) {
            LocationLog.error("CommonDataHandler", "request param exception")
            return
        }
        // A null value is replaced by a new builder. A non-null value that is not a ReportBuilder
        // fails this cast.
        if (value as ReportBuilder? == null) {
            value = ReportBuilder()
        }
        (value as ReportBuilder).setApiName("Location_serverApi")
        // The X-Request-ID header value is used as the transaction ID.
        val contentType = request.headers.get("X-Request-ID")
        (value as ReportBuilder).setTransactionID(contentType)
        var httpUrl: String = request.url
        // URLs are capped at 60 characters: a 75-character URL is reported as its first 60.
        if (httpUrl.length > 60) {
            httpUrl = httpUrl.substring(0, 60)
            (value as ReportBuilder).setRequestUrl(httpUrl)
        } else {
            (value as ReportBuilder).setRequestUrl(httpUrl)
        }
        // The error code and message are set only when non-empty, so null or empty arguments leave
        // those builder fields as they were.
        if (!TextChecks.isEmpty(errCode)) {
            (value as ReportBuilder).setErrorCode(errCode)
        }
        if (!TextChecks.isEmpty(errMessage)) {
            (value as ReportBuilder).setErrorMessage(errMessage)
        }
        (value as ReportBuilder).setCostTime()
        try {
            // When ProcessMode.current() is 100, the builder is recorded and uploaded here.
            // Otherwise it is serialized to JSON in a type-11 ReportMessage tagged
            // report_type=server_report and handed to the dispatcher. Any exception from either
            // path is logged and swallowed.
            if (ProcessMode.current() == 100) {
                ReportManager.getInstance().record(value as ReportBuilder)
                ReportManager.getInstance().upload(value as ReportBuilder)
            } else {
                val message = ReportMessage(11)
                message.content = Gson().toJson(value as ReportBuilder?)
                val bundle = Bundle()
                bundle.putString("report_type", "server_report")
                message.extras = bundle
                MessageDispatcher.Holder.INSTANCE.dispatch(message)
            }
        } catch (e: Exception) {
            LocationLog.error("CommonDataHandler", "reportHttpResult exception")
        }
    }

    fun logEvent(type: Int, message: String?, list: List<Any?>, firstFlag: Boolean, secondFlag: Boolean) {
        // Types 1, 2, 4 and 5 map to their own loggers, and every other type, including 3, maps to
        // the default. For types 2 and 5, firstFlag wins over secondFlag. Example: type 5 with
        // firstFlag false and secondFlag true picks typeFiveSecondFlagLog.
        val logger: LevelLogger = when (type - 1) {
            0 -> (value as LogAdapter).host.logs().typeOneLog
            1 -> if (firstFlag) {
                (value as LogAdapter).host.logs().typeTwoFirstFlagLog
            } else if (!secondFlag) {
                (value as LogAdapter).host.logs().typeTwoLog
            } else {
                (value as LogAdapter).host.logs().typeTwoSecondFlagLog
            }
            3 -> (value as LogAdapter).host.logs().typeFourLog
            4 -> if (firstFlag) {
                (value as LogAdapter).host.logs().typeFiveFirstFlagLog
            } else if (!secondFlag) {
                (value as LogAdapter).host.logs().typeFiveLog
            } else {
                (value as LogAdapter).host.logs().typeFiveSecondFlagLog
            }
            else -> (value as LogAdapter).host.logs().defaultLog
        }
        // The argument count picks the overload, and the three-argument form takes message first.
        // An empty list, or one longer than three, logs only the message and drops the arguments.
        when (list.size) {
            1 -> logger.logWithArg(list[0], message)
            2 -> logger.logWithTwoArgs(list[0], message, list[1])
            3 -> logger.logWithThreeArgs(message, list[0], list[1], list[2])
            else -> logger.log(message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        return when (kind) {
            12 -> {
                var header = ""
                try {
                    val taHeader = JSONObject()
                    val x5c = JSONArray()
                    taHeader.put("alg", "PS256")
                    taHeader.put("cty", "AndroidKS")
                    // At most the first three certificates go into x5c. With five certificates,
                    // only indices 0 to 2 are encoded.
                    val count = if ((value as Array<Certificate>).size > 3) 3 else (value as Array<Certificate>).size
                    for (i in 0 until count) {
                        x5c.put(Base64Coder.encode(2, (value as Array<Certificate?>)[i]!!.encoded))
                    }
                    taHeader.put("x5c", x5c)
                    val kid = JSONObject()
                    kid.put("len", 32)
                    // kid is the encoded JSON {"len":32}, and the whole header is then encoded the
                    // same way.
                    taHeader.put("kid", Base64Coder.encode(10, kid.toString().toByteArray(StandardCharsets.UTF_8)))
                    header = Base64Coder.encode(10, taHeader.toString().toByteArray(StandardCharsets.UTF_8))
                    return header
                } catch (e: JSONException) {
                    CredentialLog.info("CredentialJws", "generate TAHeader exception: {0}", e.message)
                    return header
                } catch (e: UcsException) {
                    CredentialLog.info("CredentialJws", "generate TAHeader exception: {0}", e.message)
                } catch (e: CertificateEncodingException) {
                    CredentialLog.info("CredentialJws", "generate TAHeader exception: {0}", e.message)
                }
                return header
            }
            // Kinds 14, 16 and 17 format their stored value. Every other kind falls back to
            // Object.toString.
            14 -> StringBuilder().append("BaseData(accountMeta=").append(value as CardTemplate).append(')').toString()
            16 -> StringBuilder().append("WidgetProperties('properties':").append(value as JSONObject).append(')').toString()
            17 -> (value as ArrayList<Any>).toString()
            else -> super.toString()
        }
    }

    // Loads hermetic flag overrides, only on eng/userdebug builds signed with dev or test keys; the result is cached.
    override fun get(): Any? {
        // value must be a Context for this kind.
        var context = value as Context
        var result: OptionalValue<*>?
        synchronized(OverridesCache::class.java) {
            result = OverridesCache.cached
            if (result == null) {
                val type = Build.TYPE
                val tags = Build.TAGS
                // The result is Absent unless the build type is eng or userdebug and the tags
                // contain dev-keys or test-keys. For example, a userdebug build with release-keys
                // gets Absent.
                if (type != "eng" && type != "userdebug" || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
                    result = AbsentValue.INSTANCE
                } else {
                    // On API 24 and later the directory is taken from device-protected storage,
                    // which is readable before the user unlocks the device.
                    if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage) {
                        context = context.createDeviceProtectedStorageContext()
                    }
                    // Disk reads and writes are permitted for this thread during the lookup and
                    // parse. The original policy is restored in finally.
                    val policy = StrictMode.allowThreadDiskReads()
                    try {
                        StrictMode.allowThreadDiskWrites()
                        val overridesFile: File? = try {
                            // A RuntimeException while resolving the directory is logged and
                            // treated as no file.
                            File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
                        } catch (e: RuntimeException) {
                            Log.e("HermeticFileOverrides", "no data dir", e)
                            null
                        }
                        val candidate: OptionalValue<*> = if (overridesFile != null && overridesFile.exists()) {
                            PresentValue(overridesFile)
                        } else {
                            AbsentValue.INSTANCE
                        }
                        if (!candidate.isPresent()) {
                            result = AbsentValue.INSTANCE
                        } else {
                            val file = candidate.get() as File
                            try {
                                BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
                                    val overrides = SimpleArrayMap<String, SimpleArrayMap<String, String>>()
                                    val decodedCache = HashMap<String, String>()
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        // Each line needs three space-separated fields: package,
                                        // URI-encoded flag name and URI-encoded value. With limit
                                        // 3 the value keeps any further spaces, so "com.app
                                        // my%20flag a b" gives flag "my flag" and value "a b".
                                        // Lines with fewer fields are logged and skipped.
                                        val parts = line.split(" ", limit = 3)
                                        if (parts.size != 3) {
                                            Log.e("HermeticFileOverrides", "Invalid: $line")
                                            continue
                                        }
                                        val packageName = String(parts[0].toCharArray())
                                        val flagName: String = Uri.decode(String(parts[1].toCharArray()))
                                        // decodedCache maps raw value text to its decoded form, so
                                        // a value repeated across lines is decoded once.
                                        var flagValue = decodedCache[parts[2]]
                                        if (flagValue == null) {
                                            val rawValue = String(parts[2].toCharArray())
                                            val decoded: String = Uri.decode(rawValue)
                                            // Short values, or ones that needed no decoding, are reused for later lines.
                                            if (decoded.length < 1024 || decoded === rawValue) {
                                                decodedCache[rawValue] = decoded
                                            }
                                            flagValue = decoded
                                        }
                                        // A later line for the same package and flag overwrites
                                        // the earlier value.
                                        if (!overrides.containsKey(packageName)) {
                                            overrides.put(packageName, SimpleArrayMap())
                                        }
                                        overrides.get(packageName)!!.put(flagName, flagValue)
                                    }
                                    Log.w(
                                        "HermeticFileOverrides",
                                        "Parsed " + file.toString() + " for Android package " + context.packageName
                                    )
                                    // Only a fully read file yields Present. An IOException is
                                    // rethrown unchecked before the cache is set, so the next call
                                    // retries.
                                    result = PresentValue(FlagOverrides(overrides))
                                }
                            } catch (e: IOException) {
                                throw RuntimeException(e)
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(policy)
                    }
                }
                // Absent results are cached too, so an overrides file created after the first call
                // is not seen while this cache holds.
                OverridesCache.cached = result
            }
        }
        return result
    }

}
