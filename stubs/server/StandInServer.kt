// Stand-in for the app's backend server, for tests and local runs. All data is in memory and
// every answer is computed from the request and that state; nothing is a canned reply. It follows
// the app's Retrofit interfaces (AuthApi, CustomerApi, AddressApi, RegionApiService, PackageApiService) and the JSON
// names of the models in com.synolin.consumer.domain.model.
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StandInServer(
    val salt: String = System.getProperty("standin.salt", "YOUR_SIGNATURE_SALT"),
    val appId: String = System.getProperty("standin.app_id", "standin-app-id"),
    val appSecret: String = System.getProperty("standin.app_secret", "standin-app-secret"),
) {
    data class Recorded(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

    /** How long a session token stays valid; a later request with it gets 401. */
    var sessionTtlMillis: Long = 24 * 60 * 60 * 1000L
    /** Codes a phone may request (POST session) before it must sign in; VerifyCodeData.remaining_attempts counts down. */
    var maxCodeRequests: Int = 5

    private val outbox = ConcurrentHashMap<String, String>()
    /** The "SMS outbox": phone -> last code sent to it (kept after the code is used, like a received SMS). */
    val sentCodes: Map<String, String> get() = outbox
    private val log = CopyOnWriteArrayList<Recorded>()
    /** A customer's account as GET customer/self answers it, with its linked Facebook id; null for an unknown phone. */
    fun customer(phone: String): Map<String, Any?>? = synchronized(this) { customersByPhone[phone]?.let { customerJson(it) + ("fb_id" to it.fbId) } }
    val requests: List<Recorded> get() = log

    private class Customer(val id: Int, val phone: String, var firstName: String, var lastName: String, var email: String,
                           val createdVia: String, val createDate: String) {
        val promoCode = (firstName.filter { it.isLetter() }.take(4) + id).uppercase(Locale.ROOT)
        var deviceToken: String? = null
        var huaweiDeviceToken: String? = null
        /** The Facebook account linked at sign-up (method "facebook"), which then signs in by POST session/facebook. */
        var fbId: String? = null
    }
    private class Session(val customerId: Int, val expiresAt: Long)
    private class Region(val id: String, val name: String, val geofence: String, val lat: ClosedRange<Double>,
                         val lon: ClosedRange<Double>, val postpaid: Boolean, val minHours: Int, val maxHours: Int,
                         val priceFactor: Double, val countryId: Int = 784) // 784: the UAE, ISO 3166
    private class Call(val headers: Map<String, String>, val query: Map<String, String>,
                       val body: String, val params: List<String>) { var customer: Customer? = null }
    private class Route(val method: String, val pattern: List<String>, val message: String, val needsSession: Boolean,
                        val handle: (Call) -> Any?)
    private class Fail(val code: Int, message: String) : Exception(message)

    private val moshi = Moshi.Builder().build()
    private val json = moshi.adapter(Any::class.java)
    private val random = SecureRandom()
    private val emailPattern = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    private var nextCustomerId = 1
    private var nextAddressId = 1
    private val customers = HashMap<Int, Customer>()
    private val customersByPhone = HashMap<String, Customer>()
    private val sessions = HashMap<String, Session>()
    private val addresses = HashMap<Int, LinkedHashMap<Int, MutableMap<String, Any?>>>() // customer id -> address id -> AddressData
    private val pendingCodes = HashMap<String, String>()  // phone -> code not yet used
    private val codeRequests = HashMap<String, Int>()     // phone -> codes sent since the last sign-in

    private val regions = listOf(
        Region("1", "Dubai", "DXB", 24.75..25.25, 54.90..55.60, true, 2, 8, 1.0),
        Region("2", "Abu Dhabi", "AUH", 24.20..24.75, 54.20..54.90, false, 3, 6, 1.1),
        Region("3", "Sharjah", "SHJ", 25.25..25.45, 55.35..55.65, true, 2, 5, 0.9),
    )
    private val workItemTemplates = listOf( // name, arabic name, hours, unit price, price type, default flag, filter id
        listOf("Home cleaning", "تنظيف المنزل", 2.0, 35.0, 1, "1", 1),
        listOf("Ironing", "كي الملابس", 1.0, 30.0, 1, "0", 2),
        listOf("Deep cleaning", "تنظيف عميق", 4.0, 250.0, 2, "0", 3),
        listOf("AC maintenance", "صيانة المكيفات", 2.0, 180.0, 2, "0", 11),
        listOf("Pest control", "مكافحة الحشرات", 3.0, 320.0, 2, "0", 12),
    )
    /** Packages every region sells, built from the work items above at the region's prices. */
    private class PackageTemplate(val name: String, val items: List<Int>, val weeks: Int, val visitsPerWeek: Int,
                                  val sps: Int, val priority: Int, val discount: Double, val flexi: Boolean = false)
    private val packageTemplates = listOf(
        PackageTemplate("Weekly cleaning", listOf(0), 4, 1, 1, 1, 0.0),
        PackageTemplate("Cleaning and ironing", listOf(0, 1), 4, 2, 1, 2, 0.10),
        PackageTemplate("Deep cleaning", listOf(2), 1, 1, 2, 3, 0.15),
        PackageTemplate("Flexi cleaning hours", listOf(0), 8, 1, 1, 4, 0.05, flexi = true),
        PackageTemplate("AC maintenance", listOf(3), 1, 1, 1, 1, 0.0),
        PackageTemplate("Pest control", listOf(4), 1, 1, 1, 2, 0.0),
    )

    private val routes = listOf(
        Route("POST", p("session"), "Verification code sent", false, ::requestCode),
        Route("POST", p("session/facebook"), "Signed in", false, ::signInViaFacebook),
        Route("PUT", p("session/*"), "Signed in", false, ::signIn),
        Route("DELETE", p("session/*"), "Signed out", false, ::signOut),
        Route("POST", p("customer"), "Account created", false, ::signUp),
        Route("GET", p("customer/self"), "Customer found", true) { customerJson(it.customer!!) },
        Route("POST", p("customer/self"), "Profile updated", true, ::editProfile),
        Route("POST", p("customer/delete"), "Account deleted", true, ::deleteCustomer),
        Route("POST", p("customer/deviceToken"), "Device token saved", true) { saveToken(it, huawei = false) },
        Route("POST", p("customer/huaweiDeviceToken"), "Device token saved", true) { saveToken(it, huawei = true) },
        Route("GET", p("ralrolor/tickets"), "Tickets found", true) { emptyList<List<Any>>() }, // no ticket store here
        Route("GET", p("address"), "Addresses found", true) { addressesOf(it).values.toList() },
        Route("POST", p("address"), "Address saved", true) { saveAddress(it, null) },
        Route("PUT", p("address/*"), "Address updated", true) { saveAddress(it, address(it)) },
        Route("PUT", p("address/delete/*"), "Address deleted", true, ::deleteAddress),
        Route("GET", p("address/cancelled_visits_after_address_deletion/*"), "Visits counted", true, ::visitsToCancel),
        Route("GET", p("regions"), "Regions found", false) { c -> regionsAt(c).map(::regionJson) },
        Route("GET", p("regions/workitems/*"), "Work items found", false, ::workItems),
        Route("GET", p("regions/duration"), "Duration limits found", false, ::durationLimits),
        Route("GET", p("package/all_packages/*"), "Packages found", false, ::packages),
    )

    private var server: HttpServer? = null
    val port: Int get() = server?.address?.port ?: error("server not started")
    val baseUrl: String get() = "http://127.0.0.1:$port/api/"

    fun start(): StandInServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            start()
        }
        return this
    }

    fun stop() { server?.stop(0); server = null }

    // ---- plumbing ----

    private fun p(pattern: String) = pattern.split('/')

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        val path = ex.requestURI.path
        log += Recorded(ex.requestMethod, path, ex.requestURI.rawQuery, headers, body)
        val (code, envelope) = try {
            200 to synchronized(this) { dispatch(ex.requestMethod, path, ex.requestURI.rawQuery, headers, body) }
        } catch (e: Fail) {
            e.code to mapOf("status" to "error", "error" to reason(e.code), "message" to listOf(e.message), "data" to null)
        } catch (e: Exception) {
            500 to mapOf("status" to "error", "error" to reason(500), "message" to listOf("Server error: $e"), "data" to null)
        }
        val bytes = json.toJson(envelope).toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun dispatch(method: String, path: String, rawQuery: String?, headers: Map<String, String>, body: String): Map<String, Any?> {
        if (!path.startsWith("/api/")) throw Fail(404, "Unknown path $path")
        if (headers["app_id"] != appId || headers["app_secret"] != appSecret) throw Fail(401, "Invalid app credentials")
        val segments = path.removePrefix("/api/").trimEnd('/').split('/')
        val matching = routes.filter { r -> r.pattern.size == segments.size && r.pattern.indices.all { r.pattern[it] == "*" || r.pattern[it] == segments[it] } }
        if (matching.isEmpty()) throw Fail(404, "Unknown path $path")
        val route = matching.firstOrNull { it.method == method } ?: throw Fail(405, "$method is not allowed on $path")
        val query = rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val call = Call(headers, query, body, route.pattern.indices.filter { route.pattern[it] == "*" }.map { segments[it] })
        if (route.needsSession) call.customer = sessionCustomer(headers["session_token"])
        return mapOf("status" to "success", "message" to listOf(route.message), "data" to route.handle(call))
    }

    private fun reason(code: Int) = when (code) {
        400 -> "bad_request"; 401 -> "unauthorized"; 403 -> "forbidden"; 404 -> "not_found"
        405 -> "method_not_allowed"; 409 -> "conflict"; 429 -> "too_many_requests"; else -> "server_error"
    }

    @Suppress("UNCHECKED_CAST")
    private fun bodyOf(call: Call): Map<String, Any?> = try {
        json.fromJson(call.body) as? Map<String, Any?>
    } catch (e: Exception) { null } ?: throw Fail(400, "The request body must be a JSON object")

    private fun Map<String, Any?>.text(key: String): String? = this[key]?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }?.trim()

    private fun now() = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    private fun sessionCustomer(token: String?): Customer {
        if (token.isNullOrBlank()) throw Fail(401, "Please sign in first")
        val session = sessions[token] ?: throw Fail(401, "Your session has ended, please sign in again")
        if (session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token)
            throw Fail(401, "Your session has expired, please sign in again")
        }
        return customers[session.customerId] ?: throw Fail(401, "Your session has ended, please sign in again")
    }

    private fun newSession(customer: Customer): String {
        val token = ByteArray(20).also(random::nextBytes).joinToString("") { "%02x".format(Locale.ROOT, it) }
        sessions[token] = Session(customer.id, System.currentTimeMillis() + sessionTtlMillis)
        return token
    }

    private fun sha256Hex(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(Locale.ROOT, it) }

    // ---- auth (AuthApi) ----

    /** POST session?for_register=1|0 with a signed VerifyCodeBody: sends a fresh code by "SMS"; answers VerifyCodeData. */
    private fun requestCode(call: Call): Any? {
        val timestamp = call.headers["iv-timestamp"]
        if (timestamp.isNullOrBlank() || timestamp.any { !it.isDigit() }) throw Fail(401, "Missing or invalid request timestamp")
        val expected = sha256Hex(call.body + timestamp + salt)
        val given = call.headers["iv-signature"].orEmpty()
        if (!MessageDigest.isEqual(expected.toByteArray(), given.toByteArray())) throw Fail(401, "Invalid request signature")
        val body = bodyOf(call)
        val phone = body.text("phone")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "Phone number is required")
        val forRegister = when (call.query["for_register"]) {
            "1" -> true; "0" -> false
            null -> body["forRegister"] as? Boolean ?: throw Fail(400, "for_register must be 1 or 0")
            else -> throw Fail(400, "for_register must be 1 or 0")
        }
        val exists = customersByPhone.containsKey(phone)
        if (forRegister && exists) throw Fail(409, "This phone number is already registered, please sign in")
        if (!forRegister && !exists) throw Fail(404, "No account uses this phone number, please sign up")
        val used = codeRequests[phone] ?: 0
        if (used >= maxCodeRequests) throw Fail(429, "Too many code requests for this phone number")
        val code = "%04d".format(Locale.ROOT, random.nextInt(10000))
        pendingCodes[phone] = code
        outbox[phone] = code
        codeRequests[phone] = used + 1
        return mapOf("remaining_attempts" to (maxCodeRequests - used - 1).toString())
    }

    private fun checkCode(phone: String, code: String?) {
        if (code.isNullOrEmpty() || pendingCodes[phone] != code) throw Fail(400, "The verification code is not valid")
        pendingCodes.remove(phone)
        codeRequests.remove(phone)
    }

    /** PUT session/{phone} with SignInBody: checks the code sent to that phone; answers UserData with a new session token. */
    private fun signIn(call: Call): Any? {
        val phone = call.params[0].trim()
        val body = bodyOf(call)
        val customer = customersByPhone[phone] ?: throw Fail(404, "No account uses this phone number, please sign up")
        checkCode(phone, body.text("code"))
        return userJson(customer, newSession(customer))
    }

    /** POST customer with SignUpBody: checks the code sent to the phone, creates the customer; answers UserData with a token. */
    private fun signUp(call: Call): Any? {
        val body = bodyOf(call)
        val phone = body.text("phone")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "Phone number is required")
        if (customersByPhone.containsKey(phone)) throw Fail(409, "This phone number is already registered, please sign in")
        val firstName = body.text("firstname").orEmpty()
        val lastName = body.text("lastname").orEmpty()
        val email = body.text("email").orEmpty()
        if (firstName.isEmpty() || lastName.isEmpty()) throw Fail(400, "First and last name are required")
        if (!email.matches(emailPattern)) throw Fail(400, "The email address is not valid")
        checkCode(phone, body.text("code"))
        val method = body.text("method")?.takeIf { it.isNotEmpty() } ?: "sms"
        val customer = Customer(nextCustomerId++, phone, firstName, lastName, email, method, now())
        if (method == "facebook") customer.fbId = body.text("fb_id")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "The Facebook account is missing")
        customers[customer.id] = customer
        customersByPhone[phone] = customer
        return userJson(customer, newSession(customer))
    }

    /** POST session/facebook with SignInViaFacebookBody: the customer linked to that Facebook id, with a new session; none is 403. */
    private fun signInViaFacebook(call: Call): Any? {
        val body = bodyOf(call)
        if (body.text("fb_token").isNullOrEmpty()) throw Fail(400, "The Facebook token is missing")
        val fbId = body.text("fb_id")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "The Facebook account is missing")
        val customer = customers.values.firstOrNull { it.fbId == fbId }
            ?: throw Fail(403, "No account is linked to this Facebook account, please sign up")
        return userJson(customer, newSession(customer))
    }

    /** DELETE session/{phone}: ends every session of that phone's customer. */
    private fun signOut(call: Call): Any? {
        val customer = customersByPhone[call.params[0].trim()] ?: throw Fail(404, "No account uses this phone number")
        val tokens = sessions.filterValues { it.customerId == customer.id }.keys
        tokens.forEach(sessions::remove)
        return mapOf("ended_sessions" to tokens.size)
    }

    private fun userJson(c: Customer, token: String?) = mapOf(
        "token" to token, "id" to c.id, "name" to "${c.firstName} ${c.lastName}".trim(), "first_name" to c.firstName,
        "last_name" to c.lastName, "phone" to c.phone, "email" to c.email, "is_company" to 0, "create_date" to c.createDate,
        "push_notification_key" to c.deviceToken, "user_promo_code" to c.promoCode,
    )

    // ---- customer (CustomerApi) ----

    private fun customerJson(c: Customer) = mapOf(
        "id" to c.id, "name" to "${c.firstName} ${c.lastName}".trim(), "first_name" to c.firstName, "last_name" to c.lastName,
        "phone" to c.phone, "email" to c.email, "balance" to 0.0, "create_date" to c.createDate, "created_via" to c.createdVia,
        "is_company" to 0, "get_email_notif" to 1, "get_sms_notif" to 1, "notif_lang" to 1, "promocode" to c.promoCode,
        "push_notif_key" to (c.deviceToken ?: c.huaweiDeviceToken), "tracking_key" to "trk-${c.id}", "currency" to "AED",
        "allow_oneoff" to true,
    )

    /** POST customer/self with EditProfileBody: empty fields are left as they were; answers CustomerData. */
    private fun editProfile(call: Call): Any? {
        val c = call.customer!!
        val body = bodyOf(call)
        val email = body.text("email").orEmpty()
        if (email.isNotEmpty() && !email.matches(emailPattern)) throw Fail(400, "The email address is not valid")
        if (email.isNotEmpty()) c.email = email
        body.text("first_name")?.takeIf { it.isNotEmpty() }?.let { c.firstName = it }
        body.text("last_name")?.takeIf { it.isNotEmpty() }?.let { c.lastName = it }
        return customerJson(c)
    }

    private fun deleteCustomer(call: Call): Any? {
        val c = call.customer!!
        customers.remove(c.id)
        customersByPhone.remove(c.phone)
        addresses.remove(c.id)
        pendingCodes.remove(c.phone)
        sessions.values.removeIf { it.customerId == c.id }
        return mapOf("id" to c.id)
    }

    private fun saveToken(call: Call, huawei: Boolean): Any? {
        val token = bodyOf(call).text("deviceToken")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "deviceToken is required")
        if (huawei) call.customer!!.huaweiDeviceToken = token else call.customer!!.deviceToken = token
        return mapOf("deviceToken" to token)
    }

    // ---- addresses (AddressApi) ----

    private fun addressesOf(call: Call) = addresses.getOrPut(call.customer!!.id) { LinkedHashMap() }

    private fun address(call: Call): MutableMap<String, Any?> =
        call.params[0].toIntOrNull()?.let { addressesOf(call)[it] } ?: throw Fail(404, "Address ${call.params[0]} not found")

    /** POST address / PUT address/{id} with AddressBody: fields present in the body replace the stored ones. */
    private fun saveAddress(call: Call, existing: MutableMap<String, Any?>?): Any? {
        val c = call.customer!!
        val body = bodyOf(call)
        body["customer_id"]?.let { if ((it as? Number)?.toInt() != c.id) throw Fail(403, "The address belongs to another customer") }
        val address = existing ?: mutableMapOf("id" to nextAddressId, "customer_id" to c.id, "create_date" to now(),
            "editable" to true, "visit_ids" to emptyList<Int>(), "is_company" to 0, "customer_verified" to 1)
        for (key in listOf("building", "description", "landmark", "lat", "lon", "street", "unit", "zoom", "bedrooms")) {
            if (body.containsKey(key)) address[key] = body.text(key)
        }
        val lat = (address["lat"] as String?)?.toDoubleOrNull() ?: throw Fail(400, "A valid lat is required")
        val lon = (address["lon"] as String?)?.toDoubleOrNull() ?: throw Fail(400, "A valid lon is required")
        val region = regions.firstOrNull { lat in it.lat && lon in it.lon }
        address["region_id"] = region?.id?.toInt()
        address["city_id"] = region?.id?.toInt() // each region here is one city
        address["country_id"] = region?.countryId
        address["region_name"] = region?.name
        address["is_postpaid_allowed"] = if (region?.postpaid == true) "1" else "0"
        address["name"] = listOfNotNull(address["building"], address["street"]).joinToString(", ").ifEmpty { address["description"] ?: region?.name }
        if (existing == null) addressesOf(call)[nextAddressId++] = address
        return address
    }

    private fun deleteAddress(call: Call): Any? {
        val address = address(call)
        addressesOf(call).remove(address["id"])
        return mapOf("id" to address["id"])
    }

    /** No bookings exist in this stand-in, so the counts come from the (empty) visit_ids of the address. */
    private fun visitsToCancel(call: Call): Any? {
        val visits = (address(call)["visit_ids"] as List<*>).size
        return mapOf("numberOfVisitsToBeCancelled" to visits, "numberOfVisitsToBeCancelledWithCancellationFees" to 0,
            "numberOfVisitsToBeCancelledWithRefunds" to 0)
    }

    // ---- regions (RegionApiService) ----

    private fun regionsAt(call: Call): List<Region> {
        val lat = call.query["lat"]?.toDoubleOrNull() ?: throw Fail(400, "A valid lat is required")
        val lon = call.query["lon"]?.toDoubleOrNull() ?: throw Fail(400, "A valid lon is required")
        return regions.filter { lat in it.lat && lon in it.lon }
    }

    private fun regionJson(r: Region) = mapOf(
        "id" to r.id, "name" to r.name, "geofence_code" to r.geofence,
        "lat" to "%.4f".format(Locale.ROOT, (r.lat.start + r.lat.endInclusive) / 2), "lon" to "%.4f".format(Locale.ROOT, (r.lon.start + r.lon.endInclusive) / 2),
        "is_postpaid_allowed" to if (r.postpaid) "1" else "0",
    )

    /** The region in the path, e.g. regions/workitems/{region_id}. */
    private fun pathRegion(call: Call) =
        regions.firstOrNull { it.id == call.params[0] } ?: throw Fail(404, "Region ${call.params[0]} not found")

    private fun money(value: Double) = "%.2f".format(Locale.ROOT, value)

    /** A work item's price for one visit in the region: price type 1 is per hour, 2 a fixed price per visit. */
    private fun visitPrice(t: List<Any>, region: Region) =
        (t[3] as Double) * region.priceFactor * (if (t[4] == 1) t[2] as Double else 1.0)

    private fun workItems(call: Call): Any? {
        val region = pathRegion(call)
        return workItemTemplates.mapIndexed { i, t ->
            val hours = t[2] as Double
            val unitPrice = money((t[3] as Double) * region.priceFactor)
            val price = money(visitPrice(t, region))
            mapOf("id" to region.id.toLong() * 100 + i + 1, "name" to t[0], "name_ar" to t[1], "description" to "${t[0]} in ${region.name}",
                "hours" to hours, "quantity" to 1.0, "unit_price" to unitPrice, "price" to price, "price_type" to t[4],
                "currency" to "AED", "status" to "1", "default" to t[5], "adjustment" to "0", "filters" to t[6], "create_date" to "2024-01-01 00:00:00",
                "bedroom_hours" to (1..4).associate { b -> b.toString() to (hours.toInt() + b - 1).coerceIn(region.minHours, region.maxHours) })
        }
    }

    private fun durationLimits(call: Call): Any? {
        val region = regionsAt(call).firstOrNull() ?: throw Fail(404, "No region covers this location")
        return mapOf("min" to region.minHours, "max" to region.maxHours)
    }

    // ---- packages (PackageApiService) ----

    /**
     * GET package/all_packages/{region_id}?includeFlexi=true|false: the region's packages (FullPackageData), priced
     * from their work items at the region's price factor; flexi packages only when includeFlexi is true.
     */
    private fun packages(call: Call): Any? {
        val region = pathRegion(call)
        val includeFlexi = when (call.query["includeFlexi"]) {
            null, "false" -> false; "true" -> true
            else -> throw Fail(400, "includeFlexi must be true or false")
        }
        return packageTemplates.withIndex().filter { includeFlexi || !it.value.flexi }.map { (i, pt) ->
            val items = pt.items.map { workItemTemplates[it] }
            val hours = items.sumOf { it[2] as Double }
            val itemPrices = items.map { visitPrice(it, region) }
            val visits = pt.weeks * pt.visitsPerWeek
            val original = itemPrices.sum() * visits * pt.sps
            val total = original * (1 - pt.discount)
            val id = region.id.toInt() * 100 + i + 1
            mapOf(
                "package" to mapOf(
                    "id" to id, "name" to pt.name, "currency" to "AED", "caption" to "$visits visits in ${region.name}",
                    "description" to items.joinToString(", ") { it[0] as String }, "duration_weeks_count" to pt.weeks,
                    "interval" to 1, "is_hot_deal" to (pt.discount >= 0.15), "flexi" to pt.flexi,
                    "max_days" to (if (pt.flexi) visits else null), "occurrences" to visits * pt.sps,
                    "sps_count" to pt.sps, "package_original_price" to money(original), "total_price" to money(total),
                    "priority" to pt.priority, "allow_bnpl" to region.postpaid, "createDate" to "2024-01-%02d 09:00:00".format(Locale.ROOT, i + 1),
                    "week_days" to emptyList<String>(), "service_fee" to 0.0, "tax_amount" to total * 0.05, "tax_percentage" to 5.0,
                    "workitems" to items.mapIndexed { j, t ->
                        mapOf("id" to (region.id.toLong() * 100 + pt.items[j] + 1).toString(), "name" to t[0], "price" to money(itemPrices[j]),
                            "price_type" to t[4].toString(), "quantity" to "1", "default" to t[5], "adjustment" to "0",
                            "priceTotal" to itemPrices[j] * visits * pt.sps)
                    },
                ),
                "hours" to hours, "days" to visits, "workitemFilters" to items.map { it[6] as Int }.distinct(),
            )
        }
    }
}
