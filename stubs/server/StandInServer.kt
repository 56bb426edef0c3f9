// Stand-in for the app's backend server, for tests and local runs. All data is in memory and
// every answer is computed from the request and that state; nothing is a canned reply. It follows
// the app's Retrofit interfaces (AuthApi, CustomerApi, AddressApi, RegionApiService, PackageApiService, BookingApi, BookingsApi,
// PromoCodesApiService, PaymentApiService) and the JSON names of the models in com.synolin.consumer.domain.model.
// Payment calls (PaymentApiService) and the support desk's (RalroLorApiService, under /api/v2/) answer bare bodies,
// without the {status, message, data} envelope. It runs no real
// 3-D Secure: its page redirects to the return URL with success=false, and verify/capture answer unpaid unless a test
// sets [authorise].
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlin.math.floor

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
    /** A customer's bookings (jobs), each with its visits, as stored; empty for an unknown phone. */
    fun jobs(phone: String): List<Map<String, Any?>> = synchronized(this) {
        customersByPhone[phone]?.let { c -> jobs.values.filter { it.customerId == c.id }.map(::jobJson) }.orEmpty()
    }
    /** A customer's stored visits, of every job, each with its job_id. */
    @Suppress("UNCHECKED_CAST")
    fun visits(phone: String): List<Map<String, Any?>> = jobs(phone).flatMap { it["visits"] as List<Map<String, Any?>> }
    /** Sets how many service providers work in a region (3 unless set); with 0 it has no free times and no providers. */
    fun setProviderCount(regionId: String, count: Int) = synchronized(this) { providerCounts[regionId] = count }
    /** Marks (or unmarks) a service provider as the customer's favourite, as POST favoriteServiceProvider/add|remove do. */
    fun favourite(phone: String, spId: Long, on: Boolean = true) = synchronized(this) {
        val c = customersByPhone[phone] ?: error("no customer $phone")
        favourites.getOrPut(c.id) { HashSet() }.let { if (on) it.add(spId) else it.remove(spId) }
    }

    /** The server's now: booking refuses earlier times, and a visit's status follows it. A test sets it back to book a past visit. */
    var clock: Clock = Clock.systemUTC()

    /** When true, verify/capture answer a 3-D Secure transaction as authorised (the visit is paid, the card saved, the balance topped up). */
    var authorise = false

    private val realtime = ConcurrentHashMap<String, Any>()
    /** The Realtime Database's users/<id> node as the app last PUT it; null when none came. */
    @Suppress("UNCHECKED_CAST")
    fun realtimeUser(id: String): Map<String, Any?>? = realtime["users/$id"] as Map<String, Any?>?
    /** When true, the Realtime Database's rules deny writes: a PUT gets 401 and stores nothing. */
    var realtimeRefuses = false
    /** Sets a customer's wallet balance. */
    fun setBalance(phone: String, amount: Double) = synchronized(this) { customerOf(phone).balance = amount }
    /** Saves a card for a customer, as an authorised card transaction does; answers its id. */
    fun addCard(phone: String, bin: String, last4: String, vendor: String = "visa") = synchronized(this) { saveCard(customerOf(phone), bin, last4, vendor) }
    /** A customer's saved cards, as GET cards/list answers them. */
    fun cards(phone: String): List<Map<String, Any?>> = synchronized(this) { customerOf(phone).cards.toList() }
    private fun customerOf(phone: String) = customersByPhone[phone] ?: error("no customer $phone")
    /** The desk's tickets a customer asked (requester_id = the customer's id), as POST /api/v2/tickets stored them. */
    fun tickets(phone: String): List<Map<String, Any?>> = synchronized(this) { tickets.values.filter { it.requesterId == customerOf(phone).id.toLong() }.map { it.body } }
    /** Closes a desk ticket (an agent's move): the app then shows it closed, and the desk takes no more replies. */
    fun closeTicket(id: Long) = synchronized(this) { tickets.getValue(id).closed = true }

    private class Customer(val id: Int, val phone: String, var firstName: String, var lastName: String, var email: String,
                           val createdVia: String, val createDate: String) {
        val promoCode = (firstName.filter { it.isLetter() }.take(4) + id).uppercase(Locale.ROOT)
        var deviceToken: String? = null
        var huaweiDeviceToken: String? = null
        /** The Facebook account linked at sign-up (method "facebook"), which then signs in by POST session/facebook. */
        var fbId: String? = null
        var balance = 0.0
        /** The voucher POST customer/promocode applied, used by the next payment. */
        var voucher: String? = null
        /** Every voucher the customer applied, with the last day it is valid (a month from applying), as GET customer/vouchers lists them. */
        val vouchers = LinkedHashMap<String, LocalDate>()
        val cards = ArrayList<MutableMap<String, Any?>>()
    }
    private class Session(val customerId: Int, val expiresAt: Long)
    private class Region(val id: String, val name: String, val geofence: String, val lat: ClosedRange<Double>,
                         val lon: ClosedRange<Double>, val postpaid: Boolean, val minHours: Int, val maxHours: Int,
                         val priceFactor: Double, val countryId: Int = 784) // 784: the UAE, ISO 3166
    /** query holds each key's last value, queryAll every value of a repeated key such as workItems[]. */
    private class Call(val headers: Map<String, String>, val query: Map<String, String>, val queryAll: Map<String, List<String>>,
                       val body: String, val params: List<String>) { var customer: Customer? = null }
    private class Route(val method: String, val pattern: List<String>, val message: String, val needsSession: Boolean,
                        val handle: (Call) -> Any?) {
        /** A route with no message (PaymentApiService's) answers its bare body, without the envelope. */
        val bare get() = message.isEmpty()
    }
    private class Fail(val code: Int, message: String) : Exception(message)
    /** A payment token: a booking's (job), a wallet top-up's (amount) or a card check's (neither). */
    private class Payment(val token: String, val customerId: Int, val job: Job?, val amount: Double?)
    /** A transaction waiting for 3-D Secure, under its payum token. */
    private class Transaction(val payment: Payment, val amount: Double, val card: Map<String, Any?>?, val newCard: Triple<String, String, String>?)

    private val moshi = Moshi.Builder().build()
    private val json = moshi.adapter(Any::class.java)
    /** MoEngage's cards server, under /moengage/: its cards, and each customer's activity on them (test hooks there). */
    val moengage = CardsStandIn(json) { clock.millis() / 1000 }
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
    /** A booking: one visit, weekly visits or a package's; items are (work item template index, quantity). */
    private class Job(val id: Int, val customerId: Int, val addressId: Int, val region: Region, val packageId: Int?, val name: String,
                      val items: List<Pair<Int, Double>>, val hours: Int, val sps: Int, val maxVisits: Int?, val mode: String,
                      val recurring: Boolean, val packageAmount: Double?, val visitPrice: (Int) -> Double) {
        val visits = ArrayList<Visit>()
        var paymentToken: String? = null
        var paid = false
        var cancelled = false
        val total get() = packageAmount ?: visits.sumOf { it.total }
    }
    private class Visit(val id: Int, val jobId: Int, var date: LocalDate, var start: Int, val hours: Int, var sps: List<Long>, val total: Double) {
        var cancelled = false
        var fee = 0.0
        var reason: String? = null
        var rating: Map<String, Any?>? = null
        val begins: LocalDateTime get() = date.atTime(start, 0)
        val ends: LocalDateTime get() = begins.plusHours(hours.toLong())
    }
    /** A desk ticket: the body the app posted, and the replies on it. */
    private class Ticket(val id: Long, val requesterId: Long, val body: Map<String, Any?>, val createdAt: String) {
        var closed = false
        val replies = ArrayList<Map<String, Any?>>()
    }
    private var nextTicketId = 1L
    private var nextReplyId = 1L
    private val tickets = LinkedHashMap<Long, Ticket>()
    private class Slot(val date: LocalDate, val start: Int, val hours: Int, val asked: List<Long>)
    private var nextJobId = 1
    private var nextVisitId = 1
    private val jobs = LinkedHashMap<Int, Job>()
    private val favourites = HashMap<Int, MutableSet<Long>>() // customer id -> favourite service provider ids
    private val providerCounts = HashMap<String, Int>()      // region id -> providers working there
    private val payments = HashMap<String, Payment>()       // payment token -> payment
    private val transactions = HashMap<String, Transaction>() // payum token -> transaction
    private var nextCardId = 1
    /** Vouchers: code -> (deduct type, amount): a percentage of the total, or a fixed sum. */
    private val vouchers = mapOf("WELCOME10" to ("percentage" to 10.0), "SAVE50" to ("price" to 50.0), "FREECLEAN" to ("percentage" to 100.0))
    private val spNames = listOf("Maria", "Joy", "Anna", "Grace", "Lina", "Rose")
    private val zone = ZoneId.of("Asia/Dubai")
    private val dayStart = 8; private val dayEnd = 18 // providers work 08:00-18:00, visits start on the hour
    private val recurringWeeks = 4 // a weekly booking stores its first four visits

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
        Route("GET", p("ralrolor/tickets"), "Tickets found", true) { c -> listOf(tickets.values.filter { it.requesterId == c.customer!!.id.toLong() }.map(::ticketJson)) },
        // The support desk's own API (RalroLorApiService): bare bodies, the requester named in the ticket.
        Route("POST", p("v2/tickets"), "", false, ::createTicket),
        Route("GET", p("v2/tickets/*/conversations"), "", false) { c -> ticket(c).replies },
        Route("POST", p("v2/tickets/*/reply"), "", false, ::reply),
        Route("GET", p("address"), "Addresses found", true) { addressesOf(it).values.toList() },
        Route("POST", p("address"), "Address saved", true) { saveAddress(it, null) },
        Route("PUT", p("address/*"), "Address updated", true) { saveAddress(it, address(it)) },
        Route("PUT", p("address/delete/*"), "Address deleted", true, ::deleteAddress),
        Route("GET", p("address/cancelled_visits_after_address_deletion/*"), "Visits counted", true, ::visitsToCancel),
        Route("GET", p("regions"), "Regions found", false) { c -> regionsAt(c).map(::regionJson) },
        Route("GET", p("regions/workitems/*"), "Work items found", false, ::workItems),
        Route("GET", p("regions/duration"), "Duration limits found", false, ::durationLimits),
        Route("GET", p("package/all_packages/*"), "Packages found", false, ::packages),
        Route("GET", p("availability/times"), "Availability found", false, ::availability),
        Route("POST", p("customer/recent_sps/query"), "Service providers found", true, ::recentProviders),
        Route("POST", p("favoriteServiceProvider/add"), "Favourite added", true) { setFavourite(it, true) },
        Route("POST", p("favoriteServiceProvider/remove"), "Favourite removed", true) { setFavourite(it, false) },
        Route("POST", p("visits"), "Visit booked", true, ::createVisits),
        Route("PUT", p("jobs/add_flexi_visit/*"), "Visit added", true, ::addFlexiVisit),
        Route("PUT", p("visits/reschedule/*"), "Visit rescheduled", true, ::reschedule),
        Route("POST", p("address/total"), "Total calculated", false, ::total), // the app signs it only once an address is chosen
        Route("POST", p("customer/promocode"), "Promo code applied", true, ::applyPromoCode),
        Route("GET", p("customer/vouchers"), "Vouchers found", true) { c -> c.customer!!.vouchers.map { (code, until) -> voucherJson(code, until) } },
        Route("GET", p("visits/unpaid"), "Unpaid visits found", true, ::unpaidVisits),
        Route("GET", p("visits/mybooking/*"), "Bookings found", true, ::myBookings),
        Route("GET", p("customer/contracts"), "Contracts found", true, ::flexiContracts),
        Route("GET", p("visits/history"), "History found", true, ::history),
        Route("GET", p("visits/visitDetails/*"), "Visit found", true, ::visitDetails),
        Route("GET", p("visits/cancel/*"), "Fee found", true) { feeJson(listOf(customerVisit(it).second).filter(::isUpcoming)) },
        Route("POST", p("visits/cancel/*"), "Visit cancelled", true) { cancel(it, false) },
        Route("GET", p("jobs/cancel/*"), "Fee found", true) { feeJson(cancelTargets(it, true)) },
        Route("POST", p("jobs/cancel/*"), "Booking cancelled", true) { cancel(it, true) },
        Route("GET", p("cancellationReason/get_reasons"), "Reasons found", true) { cancelReasons },
        Route("POST", p("cancellationReason/submit_reasons"), "Reason saved", true, ::submitReason),
        Route("GET", p("visits/rate"), "Rating options found", true) { ratingOptions },
        Route("POST", p("rating/rateVisitAndSp/*"), "Visit rated", true, ::rate),
        Route("GET", p("spa/payments/*"), "", true, { paymentDetails(payment(it)) }),
        Route("POST", p("spa/payments/*/wallet-transactions"), "", true, ::walletTransaction),
        Route("POST", p("spa/payments/*/transactions"), "", true, ::newCardTransaction),
        Route("POST", p("spa/payments/*/cards/*/transactions"), "", true, ::savedCardTransaction),
        Route("POST", p("spa/payments/*/transactions/bnpl"), "", true, ::bnplTransaction),
        Route("GET", p("spa/payments/transactions/verify"), "", true, { authorize(it, "authorized") }),
        Route("GET", p("spa/payments/transactions/capture"), "", true, { authorize(it, "captured") }),
        Route("GET", p("cards/list"), "", true, { it.customer!!.cards }),
        Route("POST", p("cards/delete"), "", true, ::deleteCard),
        Route("GET", p("cards/token"), "", true, { tokenJson(newPayment(it.customer!!, null, null)) }),
        Route("POST", p("cards/token"), "", true, ::topUpToken),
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
        if (path.startsWith("/3ds/")) return secureRedirect(ex, path.removePrefix("/3ds/"))
        val (code, envelope) = when {
            path.startsWith("/users/") && path.endsWith(".json") -> realtimeDatabase(ex.requestMethod, path.removePrefix("/").removeSuffix(".json"), body)
            path.startsWith("/moengage/") -> moengage.answer(ex.requestMethod, path.removePrefix("/moengage/"), headers, body)
            else -> try {
                200 to synchronized(this) { dispatch(ex.requestMethod, path, ex.requestURI.rawQuery, headers, body) }
            } catch (e: Fail) {
                e.code to mapOf("status" to "error", "error" to reason(e.code), "message" to listOf(e.message), "data" to null)
            } catch (e: Exception) {
                500 to mapOf("status" to "error", "error" to reason(500), "message" to listOf("Server error: $e"), "data" to null)
            }
        }
        val bytes = json.toJson(envelope).toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun dispatch(method: String, path: String, rawQuery: String?, headers: Map<String, String>, body: String): Any? {
        if (!path.startsWith("/api/")) throw Fail(404, "Unknown path $path")
        if (headers["app_id"] != appId || headers["app_secret"] != appSecret) throw Fail(401, "Invalid app credentials")
        val segments = path.removePrefix("/api/").trimEnd('/').split('/')
        val matching = routes.filter { r -> r.pattern.size == segments.size && r.pattern.indices.all { r.pattern[it] == "*" || r.pattern[it] == segments[it] } }
        if (matching.isEmpty()) throw Fail(404, "Unknown path $path")
        val route = matching.firstOrNull { it.method == method } ?: throw Fail(405, "$method is not allowed on $path")
        val query = rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.groupBy({
            URLDecoder.decode(it.substringBefore('='), "UTF-8") }, { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") })
        val call = Call(headers, query.mapValues { it.value.last() }, query, body, route.pattern.indices.filter { route.pattern[it] == "*" }.map { segments[it] })
        if (route.needsSession) call.customer = sessionCustomer(headers["session_token"])
        if (route.bare) return route.handle(call)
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

    private fun clockNow() = LocalDateTime.now(clock.withZone(zone))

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
        "phone" to c.phone, "email" to c.email, "balance" to c.balance, "create_date" to c.createDate, "created_via" to c.createdVia,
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
        jobs.values.removeIf { it.customerId == c.id }
        favourites.remove(c.id)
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

    /** The counts come from the visit_ids of the address, which booking a visit there fills; none carries fees or refunds. */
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
            val (original, total) = packagePrice(pt, region)
            val id = region.id.toInt() * 100 + i + 1
            mapOf(
                "package" to mapOf(
                    "id" to id, "name" to pt.name, "currency" to "AED", "caption" to "$visits visits in ${region.name}",
                    "description" to items.joinToString(", ") { it[0] as String }, "duration_weeks_count" to pt.weeks,
                    "interval" to 1, "is_hot_deal" to (pt.discount >= 0.15), "flexi" to pt.flexi,
                    "max_days" to (if (pt.flexi) visits else null), "occurrences" to visits * pt.sps,
                    "sps_count" to pt.sps, "package_original_price" to money(original), "total_price" to money(total),
                    "priority" to pt.priority, "allow_bnpl" to region.postpaid, "createDate" to "2024-01-%02d 09:00:00".format(Locale.ROOT, i + 1),
                    "week_days" to if (pt.flexi) emptyList<String>() else DayOfWeek.values().map { it.name.lowercase(Locale.ROOT) }, "service_fee" to 0.0, "tax_amount" to total * 0.05, "tax_percentage" to 5.0,
                    "workitems" to items.mapIndexed { j, t ->
                        mapOf("id" to (region.id.toLong() * 100 + pt.items[j] + 1).toString(), "name" to t[0], "price" to money(itemPrices[j]),
                            // A package's first item is its default one, whose rate the schedule screen shows.
                            "price_type" to t[4].toString(), "quantity" to "1", "default" to if (j == 0) "1" else t[5], "adjustment" to "0",
                            "priceTotal" to itemPrices[j] * visits * pt.sps)
                    },
                ),
                "hours" to hours, "days" to visits, "workitemFilters" to items.map { it[6] as Int }.distinct(),
            )
        }
    }

    /** A package's (original, discounted) price in the region: its work items for every visit and provider. */
    private fun packagePrice(pt: PackageTemplate, region: Region): Pair<Double, Double> {
        val original = pt.items.sumOf { visitPrice(workItemTemplates[it], region) } * pt.weeks * pt.visitsPerWeek * pt.sps
        return original to original * (1 - pt.discount)
    }

    // ---- booking (BookingApi) ----

    private fun providersOf(region: Region) = (1..(providerCounts[region.id] ?: 3)).map { region.id.toLong() * 1000 + it }

    private fun spName(id: Long) = "${spNames[((id % 1000 - 1) % spNames.size).toInt()]} ${regions.first { it.id == (id / 1000).toString() }.geofence}${id % 1000}"

    private fun hourText(hour: Int) = "%02d:00".format(Locale.ROOT, hour)

    /** A day as yyyy-MM-dd (availability, flexi visits) or dd-MM-yyyy (time slots), as the app sends them. */
    private fun parseDate(text: String): LocalDate? = listOf(DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        .firstNotNullOfOrNull { runCatching { LocalDate.parse(text.trim(), it) }.getOrNull() }

    /** "9:00" or "09:00" as 9; null unless on the hour. */
    private fun hourOf(text: String): Int? = runCatching { LocalTime.parse(text.trim(), DateTimeFormatter.ofPattern("H:mm")) }
        .getOrNull()?.takeIf { it.minute == 0 }?.hour

    private fun packageIn(region: Region, id: String) = id.toIntOrNull()?.let { packageTemplates.getOrNull(it - region.id.toInt() * 100 - 1) }
        ?: throw Fail(400, "Package $id is not offered in ${region.name}")

    private fun booked() = jobs.values.flatMap { it.visits }

    private fun free(sp: Long, s: Slot, taken: List<Visit>) =
        taken.none { it.date == s.date && sp in it.sps && it.start < s.start + s.hours && s.start < it.start + it.hours }

    /** The customer's address with that id and the region it lies in. */
    private fun addressRegion(call: Call, id: String?): Pair<MutableMap<String, Any?>, Region> {
        val address = id?.toIntOrNull()?.let { addressesOf(call)[it] } ?: throw Fail(404, "Address $id not found")
        return address to (regions.firstOrNull { it.id == address["region_id"]?.toString() } ?: throw Fail(400, "Address $id is outside the areas we serve"))
    }

    /** Work items [{id, quantity}] as (template index, quantity) of the region's items; none means its default ones. */
    private fun itemsOf(list: List<*>?, region: Region): List<Pair<Int, Double>> {
        if (list.isNullOrEmpty()) return workItemTemplates.indices.filter { workItemTemplates[it][5] == "1" }.map { it to 1.0 }
        return list.map { m ->
            val id = ((m as? Map<*, *>)?.get("id") as? Number)?.toLong() ?: throw Fail(400, "Every work item needs an id")
            val i = (id - region.id.toLong() * 100 - 1).toInt()
            if (i !in workItemTemplates.indices) throw Fail(400, "Work item $id is not offered in ${region.name}")
            i to ((m["quantity"] as? Number)?.toDouble() ?: 1.0)
        }
    }

    /** TotalWorkItemData of each item for one visit: per-hour items (price type 1) for every hour and provider, others once. */
    private fun itemLines(items: List<Pair<Int, Double>>, region: Region, hours: Double, sps: Int) = items.map { (i, quantity) ->
        val t = workItemTemplates[i]
        val price = (t[3] as Double) * region.priceFactor
        mapOf("default" to (t[5] == "1"), "name" to t[0], "name_ar" to t[1], "price" to price, "quantity" to quantity,
            "total" to price * quantity * (if (t[4] == 1) hours * sps else 1.0))
    }

    /**
     * GET availability/times: for each of daysCount days (1..60, 14 if not given) from date (today if not given), the start
     * times on the hour for each whole-hour duration (minDuration..maxDuration, else the region's limits) at which at least
     * numberOfServiceProviders of the region's providers (those in serviceProviders[], if given) are free, with how many are.
     */
    private fun availability(call: Call): Any? {
        val q = call.query
        val region = q["addressId"]?.let { call.customer = sessionCustomer(call.headers["session_token"]); addressRegion(call, it).second }
            ?: regionsAt(call).firstOrNull() ?: throw Fail(404, "No region covers this location")
        val from = q["date"]?.let { parseDate(it) ?: throw Fail(400, "date must be a day written as yyyy-MM-dd") } ?: clockNow().toLocalDate()
        val days = q["daysCount"]?.let { d -> d.toIntOrNull()?.takeIf { it in 1..60 } ?: throw Fail(400, "daysCount must be a whole number from 1 to 60") } ?: 14
        val needed = q["numberOfServiceProviders"]?.let { n -> n.toIntOrNull()?.takeIf { it >= 1 } ?: throw Fail(400, "numberOfServiceProviders must be at least 1") } ?: 1
        q["packageId"]?.let { packageIn(region, it) }
        itemsOf(call.queryAll["workItems[]"]?.map { mapOf("id" to (it.toLongOrNull() ?: throw Fail(400, "Work item $it is not valid"))) }, region)
        val min = ceil(q["minDuration"]?.toDoubleOrNull() ?: region.minHours.toDouble()).toInt().coerceAtLeast(1)
        val max = floor(q["maxDuration"]?.toDoubleOrNull() ?: region.maxHours.toDouble()).toInt().coerceAtMost(dayEnd - dayStart)
        val asked = call.queryAll["serviceProviders[]"].orEmpty().mapNotNull { it.toLongOrNull() }
        val sps = providersOf(region).filter { asked.isEmpty() || it in asked }
        val taken = booked()
        val now = clockNow()
        return mapOf("availability" to (0L until days).map(from::plusDays).mapNotNull { day ->
            val durations = (min..max).mapNotNull { h ->
                val times = (dayStart..dayEnd - h).filter { day.atTime(it, 0) > now }.mapNotNull { t ->
                    sps.count { free(it, Slot(day, t, h, emptyList()), taken) }.takeIf { it >= needed }?.let { mapOf("time" to hourText(t), "sps" to it.toString()) }
                }
                if (times.isEmpty()) null else mapOf("duration" to h.toDouble(), "times" to times)
            }
            if (durations.isEmpty()) null else mapOf("date" to day.toString(), "durations" to durations)
        })
    }

    /** POST customer/recent_sps/query: the providers of the customer's visits with any of the work items (any, if none given), latest first. */
    private fun recentProviders(call: Call): Any? {
        val c = call.customer!!
        val asked = (bodyOf(call)["workitems"] as? List<*> ?: throw Fail(400, "workitems is required")).mapNotNull { ((it as? Map<*, *>)?.get("id") as? Number)?.toLong() }
        return jobs.values.filter { j -> j.customerId == c.id && (asked.isEmpty() || j.items.any { j.region.id.toLong() * 100 + it.first + 1 in asked }) }
            .flatMap { it.visits }.sortedByDescending { it.date }.flatMap { v -> v.sps.map { it to v.date } }.distinctBy { it.first }
            .map { (sp, date) -> mapOf("id" to sp, "name" to spName(sp), "last_worked" to date.toString(), "rating" to 4.0 + sp % 5 * 0.2,
                "is_service_provider_favorite" to (sp in favourites[c.id].orEmpty())) }
    }

    private fun setFavourite(call: Call, on: Boolean): Any? {
        val sp = (bodyOf(call)["sp_id"] as? Number)?.toLong() ?: throw Fail(400, "sp_id is required")
        if (regions.none { sp in providersOf(it) }) throw Fail(404, "Service provider $sp not found")
        favourites.getOrPut(call.customer!!.id) { HashSet() }.let { if (on) it.add(sp) else it.remove(sp) }
        return mapOf("sp_id" to sp)
    }

    /** A slot's providers in the job: its asked ones, then any free ones, up to the job's count; refused when the slot can't be had. */
    private fun providersFor(job: Job, s: Slot, taken: List<Visit>): List<Long> {
        val roster = providersOf(job.region)
        val at = "${s.date} at ${hourText(s.start)}"
        if (s.start < dayStart || s.start + s.hours > dayEnd) throw Fail(400, "Visits are between ${hourText(dayStart)} and ${hourText(dayEnd)}")
        if (s.date.atTime(s.start, 0) <= clockNow()) throw Fail(400, "The time $at has passed")
        s.asked.firstOrNull { it !in roster }?.let { throw Fail(400, "Service provider $it does not work in ${job.region.name}") }
        s.asked.firstOrNull { !free(it, s, taken) }?.let { throw Fail(409, "${spName(it)} is not free on $at") }
        val sps = (s.asked + roster.filter { free(it, s, taken) }).distinct().take(job.sps)
        if (sps.size < job.sps) throw Fail(409, "No service provider is free on $at, please pick another time")
        return sps
    }

    /** Books the slots in the job, all or none, each with its providers. */
    private fun place(job: Job, slots: List<Slot>): List<Visit> {
        val taken = booked().toMutableList()
        val placed = slots.mapIndexed { i, s ->
            Visit(nextVisitId + i, job.id, s.date, s.start, s.hours, providersFor(job, s, taken), job.visitPrice(s.hours)).also(taken::add)
        }
        nextVisitId += placed.size
        job.visits += placed
        addresses[job.customerId]?.get(job.addressId)?.let { it["visit_ids"] = (it["visit_ids"] as List<*>) + placed.map { v -> v.id } }
        return placed
    }

    /** POST visits with CreateVisitBody (one visit, or weekly ones) or CreatePackageVisitBody (has package_id); answers CreateVisitData. */
    private fun createVisits(call: Call): Any? {
        val body = bodyOf(call)
        val (address, region) = addressRegion(call, body.text("address_id"))
        body.text("mode_of_payment")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "mode_of_payment is required")
        val mode = body.text("payment_type") ?: "prepaid" // PaymentType: prepaid, or postpaid (paid after the visits)
        if (mode == "postpaid" && !region.postpaid) throw Fail(400, "Pay later is not offered in ${region.name}")
        val slots = (body["times"] as? List<*>).orEmpty().map { t ->
            val date = (t as? Map<*, *>)?.get("date")?.toString() ?: throw Fail(400, "Every time needs a date and a slot")
            val range = t["slot"]?.toString().orEmpty()
            val hours = range.split('-').map(::hourOf).takeIf { it.size == 2 && it.all { h -> h != null } }?.map { it!! }
                ?: throw Fail(400, "The time slot '$range' is not valid, e.g. 08:00-10:00")
            val users = ((body["users"] as? Map<*, *>)?.get(date) as? Map<*, *>)?.get(range) as? List<*>
            Slot(parseDate(date) ?: throw Fail(400, "The date '$date' is not valid"), hours[0], hours[1] - hours[0],
                users.orEmpty().mapNotNull { ((it as? Map<*, *>)?.get("sp") as? Number)?.toLong() })
        }
        if (slots.any { it.hours < 1 }) throw Fail(400, "A time slot must end after it starts")
        var weeks = 1 // how often the given times repeat weekly
        val job = body.text("package_id")?.let { packageId ->
            val pt = packageIn(region, packageId)
            val visits = pt.weeks * pt.visitsPerWeek
            if (slots.isEmpty() && !pt.flexi) throw Fail(400, "Please pick the times of the package's visits")
            val amount = packagePrice(pt, region).second
            if (!pt.flexi) weeks = pt.weeks * pt.visitsPerWeek
            Job(nextJobId, call.customer!!.id, address["id"] as Int, region, packageId.toInt(), pt.name, pt.items.map { it to 1.0 },
                pt.items.sumOf { workItemTemplates[it][2] as Double }.toInt(), pt.sps, visits, mode, false, amount) { amount / visits }
        } ?: run {
            if (slots.isEmpty()) throw Fail(400, "Please pick a time for the visit")
            val items = itemsOf(body["workitems"] as? List<*>, region)
            val sps = body.text("num_sps")?.toIntOrNull() ?: slots[0].asked.size.coerceAtLeast(1)
            if (sps < 1) throw Fail(400, "num_sps must be at least 1")
            if (body["is_recurring"] == true) weeks = recurringWeeks
            Job(nextJobId, call.customer!!.id, address["id"] as Int, region, null, items.joinToString(", ") { workItemTemplates[it.first][0] as String },
                items, slots[0].hours, sps, null, mode, body["is_recurring"] == true, null) { h -> itemLines(items, region, h.toDouble(), sps).sumOf { it["total"] as Double } }
        }
        val wanted = (0L until weeks).flatMap { w -> slots.map { Slot(it.date.plusWeeks(w), it.start, it.hours, it.asked) } }
        val placed = place(job, wanted.take(job.maxVisits ?: wanted.size))
        jobs[nextJobId++] = job
        job.paymentToken = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(Locale.ROOT, it) }
        val v = placed.firstOrNull()
        return mapOf("id" to v?.id?.toString(), "jobId" to job.id, "hash" to sha256Hex("${job.id}:${v?.id}:${job.customerId}").take(24),
            "address_id" to job.addressId.toString(), "create_date" to now(), "created_by" to "customer", "currency" to "AED",
            "customer_desc" to body.text("customer_desc").orEmpty(), "duration" to job.hours.toString(), "is_paid" to "0", "name" to job.name,
            "payment_mode" to mode, "status" to "scheduled", "timezone" to zone.id, "total" to money(job.total * 1.05),
            "service_provider_id" to v?.sps?.firstOrNull(), "visit_date" to v?.let { it.date.atTime(it.start, 0).atZone(zone).toEpochSecond().toInt() },
            "visit_time_end" to v?.let { hourText(it.start + it.hours) },
            "recurring" to mapOf("is_recurring" to job.recurring, "recurring_frequency" to (if (job.recurring) 1 else null),
                "recurring_weekday" to v?.date?.dayOfWeek?.name?.lowercase(Locale.ROOT), "recurring_end_date" to placed.lastOrNull()?.date?.toString()),
            "payment_token" to job.paymentToken?.let { mapOf("payment_type" to mode, "token" to it, "currency" to "AED") })
    }

    /** PUT jobs/add_flexi_visit/{job_id} with CreateFlexiVisitBody: one more visit of the customer's job, up to its package's count. */
    private fun addFlexiVisit(call: Call): Any? {
        val job = call.params[0].toIntOrNull()?.let { jobs[it] }?.takeIf { it.customerId == call.customer!!.id } ?: throw Fail(404, "Job not found")
        if (job.maxVisits != null && job.visits.size >= job.maxVisits) throw Fail(409, "Every visit of this package is already booked")
        val body = bodyOf(call)
        val date = body.text("date")?.let(::parseDate) ?: throw Fail(400, "date must be a day written as yyyy-MM-dd")
        val hour = body.text("time")?.let(::hourOf) ?: throw Fail(400, "time must be an hour such as 09:00")
        val asked = (body["spIds"] as? List<*>).orEmpty().map { it.toString().toDoubleOrNull()?.toLong() ?: throw Fail(400, "Service provider $it is not valid") }
        return mapOf("visits" to place(job, listOf(Slot(date, hour, job.hours, asked))).map { mapOf("id" to it.id.toString(), "duration" to it.hours.toString()) })
    }

    /** PUT visits/reschedule/{id} with RescheduleVisitBody: the customer's upcoming visit moved to a free time, with the asked provider; its job's payment token. */
    private fun reschedule(call: Call): Any? {
        val (job, v) = customerVisit(call)
        if (v.cancelled) throw Fail(400, "This visit is cancelled and can not be rescheduled")
        if (v.begins <= clockNow()) throw Fail(400, "This visit has started and can no longer be rescheduled")
        val body = bodyOf(call)
        val date = body.text("newVisitDate")?.let(::parseDate) ?: throw Fail(400, "newVisitDate must be a day written as yyyy-MM-dd")
        val start = body.text("newVisitTime")?.let(::hourOf) ?: throw Fail(400, "newVisitTime must be an hour such as 9:00")
        v.sps = providersFor(job, Slot(date, start, v.hours, listOfNotNull(body.text("newServiceProvider")?.toLongOrNull())), booked() - v)
        v.date = date
        v.start = start
        return tokenJson(newPayment(call.customer!!, job, null))
    }

    /**
     * POST address/total with TotalBody: one visit's price, with 5% tax, at the prices of the address's region when the
     * request is signed in (the app sends no session before an address is chosen), else of the work items' region.
     */
    private fun total(call: Call): Any? {
        val body = bodyOf(call)
        val items = body["workitems"] as? List<*>
        val region = body.text("address_id")?.takeIf { call.headers.containsKey("session_token") }
            ?.let { call.customer = sessionCustomer(call.headers["session_token"]); addressRegion(call, it).second }
            ?: (((items?.firstOrNull() as? Map<*, *>)?.get("id") as? Number)?.toLong()?.let { id -> regions.firstOrNull { it.id == (id / 100).toString() } })
            ?: throw Fail(400, "An address or work items of a region are required")
        val hours = (body["duration"] as? Number)?.toDouble()?.takeIf { it > 0 } ?: throw Fail(400, "duration must be a number of hours")
        val sps = (body["num_sps"] as? Number)?.toInt()?.takeIf { it >= 1 } ?: throw Fail(400, "num_sps must be at least 1")
        val lines = itemLines(itemsOf(items, region), region, hours, sps)
        val subtotal = lines.sumOf { it["total"] as Double }
        val discount = call.customer?.let { subtotal * 1.05 - afterVoucher(it, subtotal * 1.05) } ?: 0.0
        return promotion(call, subtotal * 1.05) + mapOf("currency" to "AED", "total" to money(subtotal * 1.05), "tax" to mapOf("tax_amount" to subtotal * 0.05, "tax_percentage" to 5.0),
            "subtotal_details" to mapOf("subtotal" to subtotal, "discounted_amount" to discount, "workitems" to lines))
    }

    // ---- promo codes, unpaid visits and payments (PromoCodesApiService, BookingsApi, PaymentApiService) ----

    /** A voucher valid through [until] (by the server's clock): "Valid" until then, "Expired" after. */
    private fun voucherJson(code: String, until: LocalDate) = vouchers.getValue(code).let { (type, amount) ->
        mapOf("id" to vouchers.keys.indexOf(code) + 1, "type" to "voucher", "deduct_type" to type, "deduct_amount" to money(amount),
            "valid_until" to until.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "valid_until_timestamp" to until.plusDays(1).atStartOfDay(zone).toEpochSecond().toString(),
            "code" to code, "status" to if (until < clockNow().toLocalDate()) "Expired" else "Valid", "redeem_count" to 0)
    }

    /** POST customer/promocode with PromoCodeBody: the voucher applies to the customer's next total and payment. */
    private fun applyPromoCode(call: Call): Any? {
        val code = bodyOf(call).text("promocode")?.uppercase(Locale.ROOT).orEmpty()
        if (code !in vouchers) throw Fail(400, "The promo code '$code' is not valid")
        call.customer!!.voucher = code
        val until = clockNow().toLocalDate().plusMonths(1)
        call.customer!!.vouchers[code] = until
        return voucherJson(code, until)
    }

    // ---- support desk (RalroLorApiService) and tickets (CustomerApi) ----

    private fun ticket(call: Call) = call.params[0].toLongOrNull()?.let { tickets[it] } ?: throw Fail(404, "No ticket ${call.params[0]}")

    private fun deskTime() = LocalDateTime.now(clock.withZone(ZoneOffset.UTC)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))

    /** POST /api/v2/tickets with CreateSupportTicketBody: stores it for its requester, a known customer; answers the ticket. */
    private fun createTicket(call: Call): Any? {
        val body = bodyOf(call)
        val requester = body.text("requester_id")?.toLongOrNull()?.takeIf { id -> customers.containsKey(id.toInt()) }
            ?: throw Fail(400, "Unknown requester")
        if (body.text("subject").isNullOrEmpty()) throw Fail(400, "A ticket needs a subject")
        val t = Ticket(nextTicketId++, requester, body, deskTime())
        tickets[t.id] = t
        return ticketJson(t)
    }

    /** SupportTicketData: status text "Open" or "Closed", the visit number from the custom fields. */
    @Suppress("UNCHECKED_CAST")
    private fun ticketJson(t: Ticket) = mapOf("id" to t.id, "subject" to t.body["subject"], "description_text" to t.body["description"],
        "status" to if (t.closed) "Closed" else "Open", "source" to t.body["source"], "created_at" to t.createdAt, "updated_at" to t.createdAt,
        "visit_number" to (t.body["custom_fields"] as? Map<String, Any?>)?.text("cf_visit_number"))

    /** POST /api/v2/tickets/{id}/reply with CreateSupportCommentBody, by the requester; a closed ticket takes none. */
    private fun reply(call: Call): Any? {
        val t = ticket(call)
        if (t.closed) throw Fail(400, "This ticket is closed")
        val text = bodyOf(call).text("body")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "A reply needs a body")
        val now = deskTime()
        return mapOf("id" to nextReplyId++, "body_text" to text, "user_id" to t.requesterId, "created_at" to now, "updated_at" to now, "private" to false)
            .also { t.replies += it }
    }

    /** What a sum comes to after the customer's voucher. */
    private fun afterVoucher(c: Customer, amount: Double) = c.voucher?.let { vouchers.getValue(it) }?.let { (type, off) ->
        (if (type == "percentage") amount * (1 - off / 100) else amount - off).coerceAtLeast(0.0)
    } ?: amount

    /** The promotion fields TotalData reads, when the signed-in customer has applied a voucher. */
    private fun promotion(call: Call, total: Double): Map<String, Any?> = call.customer?.voucher?.let { code ->
        val (type, off) = vouchers.getValue(code)
        mapOf("promotion" to mapOf("code" to code, "name" to code, "deducted_type" to type, "deducted_amount" to off, "number_of_redeems" to 1),
            "promotion_name" to code, "promotion_total" to money(afterVoucher(call.customer!!, total)))
    }.orEmpty()

    /** The customer's unpaid bookings that are paid before the visits (prepaid), one row each, as HistoryBookingData. */
    private fun unpaidVisits(call: Call): Any? = jobs.values.filter { it.customerId == call.customer!!.id && !it.paid && it.mode == "prepaid" }.map { j ->
        val v = j.visits.first()
        mapOf("id" to v.id.toString(), "job_id" to j.id, "name" to j.name, "currency" to "AED", "total" to money(j.total * 1.05),
            "open_amount" to money(j.total * 1.05), "is_paid" to "0", "payment_mode" to j.mode, "status" to "scheduled",
            "hash" to j.paymentToken, "address_id" to j.addressId.toString(), "duration" to v.hours.toString(),
            "visit_date" to "${v.date} ${hourText(v.start)}:00", "visit_time_end" to hourText(v.start + v.hours))
    }

    /** GET visits/mybooking/{upcoming|past}: the customer's visits after (or before) now, as FutureBookingData. */
    private fun myBookings(call: Call): Any? {
        val now = clockNow()
        val upcoming = call.params[0] != "past"
        return customerVisits(call).filter { (_, v) -> !v.cancelled && (v.begins > now) == upcoming }.map { (j, v) -> futureJson(j, v) }
    }

    // ---- bookings: lists, details, cancelling, reasons and rating (BookingsApi) ----

    private val cancelReasons = listOf("I booked by mistake", "I found another provider", "The time no longer suits me") // the app adds its own "Other"
    /** What a visit of each star count may be rated for (GET visits/rate, RatingData): category -> options, ids star count * 100 + n. */
    private val ratingOptions = (1..5).map { stars ->
        val cats = if (stars <= 3) listOf("arrivalTime" to listOf("Late"), "cleaner" to listOf("Careless", "Missed spots"), "other" to listOf("Something else"))
            else listOf("arrivalTime" to listOf("On time"), "cleaner" to listOf("Friendly", "Thorough"), "other" to listOf("Something else"))
        var n = 0
        mapOf("rating" to stars) + cats.associate { (c, options) ->
            c to mapOf("ratingCategory" to c, "options" to options.map { mapOf("ratingOption" to it, "ratingOptionId" to stars * 100 + ++n) })
        }
    }
    private fun epoch(t: LocalDateTime) = t.atZone(zone).toEpochSecond().toString()
    private fun dayTime(t: LocalDateTime) = t.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
    private fun typeOf(j: Job) = if (j.recurring) "Recurring" else if (j.packageId != null) "Package" else "One time"
    private fun templateOf(j: Job) = j.packageId?.let { packageIn(j.region, it.toString()) }
    private fun status(v: Visit) = when {
        v.cancelled -> "Cancelled"
        v.ends <= clockNow() -> "Work Ended"
        v.begins <= clockNow() -> "Work Started"
        else -> "Assigned"
    }
    private fun addressName(j: Job) = addresses[j.customerId]?.get(j.addressId)?.get("name")?.toString()
    private fun visitJson(v: Visit) = mapOf("visit_id" to v.id.toString(), "visit_date" to epoch(v.begins), "visit_duration" to v.hours.toString(),
        "visit_price" to money(v.total * 1.05), "visit_currency" to "AED")
    private fun packageJson(j: Job) = templateOf(j)?.let { pt -> mapOf("id" to j.packageId.toString(), "name" to pt.name, "name_ar" to pt.name,
        "package_name" to pt.name, "flexi" to pt.flexi, "duration_weeks_count" to pt.weeks.toString(), "sps_count" to pt.sps.toString(),
        "total_price" to money(j.total * 1.05)) }
    private fun contractJson(j: Job) = mapOf("id" to j.id.toString(), "c_price" to money(j.total * 1.05), "c_duration" to j.hours.toString(),
        "total" to money(j.total), "tax_amount" to money(j.total * 0.05), "c_num_sps" to j.sps.toString(), "c_payment_mode" to j.mode, "c_job_type" to typeOf(j))
    /** Visits of a package still to book: its count less those not cancelled; null for a job with no count. */
    private fun visitsLeft(j: Job) = j.maxVisits?.let { m -> m - j.visits.count { !it.cancelled } }
    private fun isUpcoming(v: Visit) = !v.cancelled && v.begins > clockNow()
    private fun upcomingOf(j: Job) = j.visits.filter(::isUpcoming)
    private fun futureJson(j: Job, v: Visit?) = mapOf("job_id" to j.id.toString(), "currency" to "AED", "visit_type" to typeOf(j),
        "visit" to v?.let(::visitJson), "address" to mapOf("address_name" to addressName(j)), "address_details" to mapOf("name" to addressName(j)),
        "contract_details" to contractJson(j), "package_details" to packageJson(j), "package_days_details" to mapOf("occurrences" to j.maxVisits),
        "workitems_details" to j.items.map { (i, q) -> mapOf("workitem_id" to (j.region.id.toLong() * 100 + i + 1).toString(), "name" to workItemTemplates[i][0], "c_quantity" to q) },
        "flexi_visits_remaining" to visitsLeft(j), "upcoming_package_visits" to upcomingOf(j).map(::visitJson))

    private fun customerJobs(call: Call) = jobs.values.filter { it.customerId == call.customer!!.id }
    private fun customerVisits(call: Call) = customerJobs(call).flatMap { j -> j.visits.map { j to it } }

    /** GET customer/contracts?flexi=true: the customer's flexi packages, each with its next visit (or none yet) and visits left to book. */
    private fun flexiContracts(call: Call): Any? = customerJobs(call).filter { templateOf(it)?.flexi == true && !it.cancelled }.map { j -> futureJson(j, upcomingOf(j).firstOrNull()) }

    /** GET visits/history: finished visits (and cancelled ones when asked), newest first, a page of them, as HistoryBookingData. */
    private fun history(call: Call): Any? {
        val skip = call.query["skip"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: throw Fail(400, "limit must be a positive number")
        val withCancelled = call.query["includeCancelled"] == "true"
        return customerVisits(call).filter { (_, v) -> status(v) == "Work Ended" || (withCancelled && v.cancelled) }
            .sortedByDescending { it.second.begins }.drop(skip).take(limit).map { (j, v) ->
                val sp = v.sps.first()
                mapOf("id" to v.id.toString(), "job_id" to j.id.toString(), "job_type" to typeOf(j), "name" to j.name, "package_name" to templateOf(j)?.name,
                    "address_id" to j.addressId.toString(), "address_name" to addressName(j), "currency" to "AED", "price" to money(v.total * 1.05),
                    "total" to money(v.total * 1.05), "cancellationFee" to v.fee, "duration" to v.hours.toString(), "num_sps" to v.sps.size.toString(),
                    "status" to status(v), "is_paid" to if (j.paid) "1" else "0", "payment_mode" to j.mode, "is_recurring" to j.recurring,
                    "visit_date" to dayTime(v.begins), "visit_time_end" to dayTime(v.ends),
                    "service_provider_id" to sp, "service_provider_name" to spName(sp),
                    "rating" to v.rating?.let { r -> mapOf("communication" to r["communication"], "promptness" to r["promptness"], "service" to r["service"]) },
                    "sp_details" to spJson(call, sp), "workitems" to j.items.map { (i, q) -> mapOf("workitem_id" to (j.region.id.toLong() * 100 + i + 1).toString(),
                        "name" to workItemTemplates[i][0], "quantity" to q.toString(), "visitId" to v.id.toString()) })
            }
    }

    private fun spJson(call: Call, sp: Long) = mapOf("service_provider_id" to sp, "service_provider_name" to spName(sp),
        "is_service_provider_favorite" to (sp in favourites[call.customer!!.id].orEmpty()))

    private fun customerVisit(call: Call): Pair<Job, Visit> = customerVisits(call)
        .firstOrNull { it.second.id.toString() == call.params[0] } ?: throw Fail(404, "Visit ${call.params[0]} not found")

    /** GET visits/visitDetails/{id}: one visit with its job, provider, payment and the job's other upcoming visits, as BookingDetailsData. */
    private fun visitDetails(call: Call): Any? {
        val (j, v) = customerVisit(call)
        return mapOf("visit_type" to typeOf(j), "payment_type" to j.mode, "sp_details" to spJson(call, v.sps.first()),
            "contract_details" to contractJson(j), "package_details" to packageJson(j), "package_days_details" to mapOf("occurrences" to j.maxVisits?.toString()),
            "address_details" to mapOf("name" to addressName(j)), "cancellationFee" to v.fee,
            "workitems_details" to j.items.zip(itemLines(j.items, j.region, v.hours.toDouble(), v.sps.size)) { (i, q), l -> mapOf("id" to (j.region.id.toLong() * 100 + i + 1).toString(),
                "name" to l["name"], "name_ar" to l["name_ar"], "price" to money(l["price"] as Double), "quantity" to q.toString(), "total" to money(l["total"] as Double),
                "c_price_type" to workItemTemplates[i][4].toString(), "visitId" to v.id.toString()) },
            "upcoming_package_visits" to (if (j.recurring || j.packageId != null) upcomingOf(j).map(::visitJson) else emptyList()),
            "flexi_visits_remaining" to visitsLeft(j).takeIf { templateOf(j)?.flexi == true },
            "visit" to mapOf("id" to v.id.toString(), "job_id" to j.id.toString(), "name" to j.name, "status" to status(v), "currency" to "AED",
                "c_visit_date" to epoch(v.begins), "c_visit_time_end" to epoch(v.ends), "c_duration" to v.hours.toString(), "c_num_sps" to v.sps.size.toString(),
                "subtotal" to money(v.total), "tax_amount" to money(v.total * 0.05), "total" to money(v.total * 1.05), "c_is_paid" to if (j.paid) "1" else "0",
                "service_provider_id" to v.sps.first(), "c_cancellation_fee" to v.fee))
    }

    /** The visits a cancel would touch: the visit (with its later ones when cancel_all), or the job's upcoming ones; refused once started or cancelled. */
    private fun cancelTargets(call: Call, job: Boolean, all: Boolean = false): List<Visit> = if (job) {
        customerJobs(call).firstOrNull { it.id.toString() == call.params[0] }?.let(::upcomingOf)?.takeIf { it.isNotEmpty() }
            ?: throw Fail(404, "No upcoming visit of booking ${call.params[0]}")
    } else {
        val (j, v) = customerVisit(call)
        if (v.cancelled) throw Fail(400, "This visit is already cancelled")
        if (v.begins <= clockNow()) throw Fail(400, "This visit has started and can no longer be cancelled")
        if (all) upcomingOf(j).filter { it.begins >= v.begins } else listOf(v)
    }

    /** Half the price of each visit that starts within 24 hours. */
    private fun feeOf(v: Visit) = if (v.begins < clockNow().plusHours(24)) v.total * 1.05 / 2 else 0.0
    private fun feeJson(visits: List<Visit>) = visits.sumOf(::feeOf).let { mapOf("has_fee" to (it > 0), "amount" to money(it), "currency" to "AED") }

    /** POST visits/cancel/{id} or jobs/cancel/{id} with CancelBookingData: a fee must be approved first. */
    private fun cancel(call: Call, job: Boolean): Any? {
        val body = bodyOf(call)
        val visits = cancelTargets(call, job, body["cancel_all"] == true)
        val fee = visits.sumOf(::feeOf)
        if (fee > 0 && body["cancellation_fees_approved"] != true) throw Fail(400, "Please approve the cancellation fee of ${money(fee)} AED")
        visits.forEach { it.fee = feeOf(it); it.cancelled = true }
        if (job) jobs[call.params[0].toInt()]?.cancelled = true
        return mapOf("cancelled" to visits.map { it.id.toString() }, "fee" to money(fee))
    }

    /** POST cancellationReason/submit_reasons with CancellationReasonBody: the reason of a cancelled visit, or of a job's cancelled visits. */
    private fun submitReason(call: Call): Any? {
        val body = bodyOf(call)
        val reason = body.text("reason")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "reason is required")
        val visits = body.text("visit_id")?.let { id -> customerJobs(call).flatMap { it.visits }.filter { it.id.toString() == id } }
            ?: body.text("job_id")?.let { id -> customerJobs(call).firstOrNull { it.id.toString() == id }?.visits }
            ?: throw Fail(400, "visit_id or job_id is required")
        visits.filter { it.cancelled }.ifEmpty { throw Fail(404, "No cancelled visit to give a reason for") }.forEach { it.reason = reason }
        return mapOf("reason" to reason)
    }

    /** POST rating/rateVisitAndSp/{visitId} with RateVisitAndSpBody: a finished visit, rated once, 1-5 stars and a known option. */
    private fun rate(call: Call): Any? {
        val (_, v) = customerVisit(call)
        if (status(v) != "Work Ended") throw Fail(400, "Only a finished visit can be rated")
        if (v.rating != null) throw Fail(409, "This visit is already rated")
        val body = bodyOf(call)
        val stars = listOf("visitRating", "serviceProviderCommunicationRating", "serviceProviderPaceRating", "serviceProviderServiceRating")
            .associateWith { (body[it] as? Number)?.toInt()?.takeIf { n -> n in 1..5 } ?: throw Fail(400, "$it must be 1 to 5") }
        val option = (body["visitRatingOptionId"] as? Number)?.toInt()
        if (option == null || option / 100 != stars["visitRating"] || ratingOptions[option / 100 - 1].values.none { c -> ((c as? Map<*, *>)?.get("options") as? List<*>)
                ?.any { (it as Map<*, *>)["ratingOptionId"] == option } == true }) throw Fail(400, "Rating option $option is not one of a ${stars["visitRating"]}-star visit")
        v.rating = mapOf("visit" to stars["visitRating"], "communication" to stars["serviceProviderCommunicationRating"], "promptness" to stars["serviceProviderPaceRating"],
            "service" to stars["serviceProviderServiceRating"], "option" to option, "comment" to body.text("visitRatingComment"), "sp_comment" to body.text("serviceProviderRatingComments"))
        return mapOf("visit_id" to v.id.toString())
    }

    private fun newPayment(c: Customer, job: Job?, amount: Double?): Payment {
        val token = job?.paymentToken ?: ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(Locale.ROOT, it) }
        return Payment(token, c.id, job, amount).also { payments[token] = it }
    }

    private fun tokenJson(p: Payment) = mapOf("payment_type" to (p.job?.mode ?: "prepaid"), "token" to p.token, "currency" to "AED")

    /** The customer's payment under the path's token; a booking's token is made when the booking is. */
    private fun payment(call: Call): Payment {
        val token = call.params[0]
        val p = payments[token] ?: jobs.values.firstOrNull { it.paymentToken == token }?.let { newPayment(customers.getValue(it.customerId), it, null) }
        return p?.takeIf { it.customerId == call.customer!!.id } ?: throw Fail(404, "Payment not found")
    }

    /** The sum a payment asks: a package's price or a booking's total with tax, after the voucher; a top-up's amount; 1.00 to check a card. */
    private fun original(p: Payment) = p.job?.let { it.packageAmount ?: (it.total * 1.05) } ?: p.amount ?: 1.0
    private fun due(p: Payment): Double {
        val c = customers.getValue(p.customerId)
        return if (p.job == null) original(p) else (afterVoucher(c, original(p)) - c.balance).coerceAtLeast(0.0)
    }

    /** GET spa/payments/{token}: PaymentDetailsData. */
    private fun paymentDetails(p: Payment): Any? {
        val c = customers.getValue(p.customerId)
        val job = p.job
        return mapOf("status" to (if (job?.paid == true) "paid" else "pending"), "paymentType" to (job?.mode ?: "prepaid"),
            "amount" to money(due(p)), "originalAmount" to money(original(p)), "currency" to "AED", "isTaxIncluded" to true,
            "customerId" to c.id.toString(), "type" to (if (job == null) "topup" else if (job.packageId != null) "package" else "visit"),
            "customerBalance" to money(c.balance), "hasSuccessfulPayments" to (job?.paid == true),
            "startDate" to job?.visits?.firstOrNull()?.date?.toString(), "visitDuration" to job?.hours?.toString(),
            "days" to job?.visits?.map { mapOf("weekday" to it.date.dayOfWeek.name.lowercase(Locale.ROOT), "time" to hourText(it.start)) }?.distinct(),
            "availableGateways" to listOf(mapOf("name" to "checkout", "brands" to listOf("visa", "mastercard", "mada"))) +
                (if (job?.region?.postpaid == true) listOf(mapOf("name" to "tamara", "brands" to emptyList<String>())) else emptyList()))
    }

    /** Marks a payment done: the booking paid with the voucher and balance used, or the balance topped up. */
    private fun settle(p: Payment, byCard: Double) {
        val c = customers.getValue(p.customerId)
        val job = p.job
        if (job == null) { c.balance += p.amount ?: 0.0; return }
        c.balance = (c.balance - (afterVoucher(c, original(p)) - byCard)).coerceAtLeast(0.0)
        c.voucher = null
        job.paid = true
    }

    /** POST spa/payments/{token}/wallet-transactions: pays from the balance and voucher, when nothing is left to pay by card. */
    private fun walletTransaction(call: Call): Any? {
        val p = payment(call)
        if (p.job?.paid == true) throw Fail(409, "This booking is already paid")
        if (p.job == null || due(p) > 0) throw Fail(400, "Your balance does not cover ${money(due(p))} AED")
        settle(p, 0.0)
        return emptyMap<String, Any?>()
    }

    /** A transaction waiting for 3-D Secure; its redirectUrl is this server's page, which sends the customer to returnUrl. */
    private fun startTransaction(call: Call, p: Payment, gateway: String, card: Map<String, Any?>?, newCard: Triple<String, String, String>?, returnUrl: String?): Any? {
        if (p.job?.paid == true) throw Fail(409, "This booking is already paid")
        val amount = due(p)
        if (amount <= 0) throw Fail(400, "Nothing is left to pay")
        val payum = ByteArray(12).also(random::nextBytes).joinToString("") { "%02x".format(Locale.ROOT, it) }
        transactions[payum] = Transaction(p, amount, card, newCard)
        val back = returnUrl?.takeIf { it.isNotBlank() } ?: System.getProperty("standin.return_url", "https://app-domain.example/")
        val host = call.headers["host"] ?: "127.0.0.1:$port"
        return mapOf("status" to "pending", "gatewayName" to gateway, "token" to payum, "paymentId" to "pay_$payum",
            "redirectUrl" to "http://$host/3ds/$payum?return=" + java.net.URLEncoder.encode(back, "UTF-8"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun details(call: Call) = bodyOf(call)["details"] as? Map<String, Any?> ?: throw Fail(400, "details are required")

    /** POST spa/payments/{token}/transactions with NewCardTransactionBody: a card token from the card SDK. */
    private fun newCardTransaction(call: Call): Any? {
        val d = details(call)
        val cardToken = d.text("cardToken")?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "cardToken is required")
        val bin = d.text("cardBin")?.takeIf { it.length >= 6 && it.all(Char::isDigit) } ?: throw Fail(400, "cardBin must be the card's first six digits")
        val p = payment(call)
        if (p.job?.mode == "postpaid" && bin.take(6) in madaBins) throw Fail(400, "mada cards can not be used to pay later")
        val last4 = cardToken.filter(Char::isDigit).takeLast(4).padStart(4, '0')
        return startTransaction(call, p, bodyOf(call).text("gatewayName") ?: "checkout", null, Triple(bin.take(6), last4, d.text("brands") ?: "visa"), d.text("returnUrl"))
    }

    /** POST spa/payments/{token}/cards/{card_id}/transactions with SavedCardTransactionBody (the CVV). */
    private fun savedCardTransaction(call: Call): Any? {
        val card = call.customer!!.cards.firstOrNull { it["id"] == call.params[1] } ?: throw Fail(404, "Card not found")
        val cvv = details(call).text("cardCvv").orEmpty()
        if (cvv.length !in 3..4 || !cvv.all(Char::isDigit)) throw Fail(400, "The CVV must be 3 or 4 digits")
        return startTransaction(call, payment(call), card["gatewayName"].toString(), card, null, null)
    }

    /** POST spa/payments/{token}/transactions/bnpl with TamaraTransactionBody: pay later, where the region allows it. */
    private fun bnplTransaction(call: Call): Any? {
        val p = payment(call)
        if (p.job?.region?.postpaid != true) throw Fail(400, "Pay later is not offered for this payment")
        return startTransaction(call, p, bodyOf(call).text("gatewayName") ?: "tamara", null, null, details(call).text("returnUrl"))
    }

    /** GET spa/payments/transactions/verify|capture?payum_token=: AuthorizeData; unpaid unless [authorise]. */
    private fun authorize(call: Call, status: String): Any? {
        val t = transactions[call.query["payum_token"].orEmpty()]?.takeIf { it.payment.customerId == call.customer!!.id }
            ?: throw Fail(404, "Transaction not found")
        if (!authorise) return mapOf("status" to "declined", "errorCode" to 402, "paymentId" to "pay_${call.query["payum_token"]}",
            "errorMessage" to mapOf("en" to "The card was not authorised", "ar" to "لم يتم تفويض البطاقة"))
        transactions.remove(call.query["payum_token"])
        val card = t.card ?: t.newCard?.let { (bin, last4, vendor) -> saveCard(call.customer!!, bin, last4, vendor) }
        settle(t.payment, t.amount)
        return mapOf("status" to status, "cardId" to card?.get("id"), "gatewayName" to (card?.get("gatewayName") ?: "tamara"), "paymentId" to "pay_${t.payment.token}")
    }

    private fun saveCard(c: Customer, bin: String, last4: String, vendor: String): Map<String, Any?> =
        c.cards.firstOrNull { it["bin"] == bin && it["last4Digits"] == last4 } ?: mutableMapOf<String, Any?>("id" to (nextCardId++).toString(),
            "bin" to bin, "last4Digits" to last4, "vendor" to (if (bin in madaBins) "mada" else vendor), "gatewayName" to "checkout",
            "isWorking" to true, "status" to "active").also { c.cards += it }

    /** POST cards/delete with DeleteCardBody. */
    private fun deleteCard(call: Call): Any? {
        val id = bodyOf(call).text("cardId")
        if (!call.customer!!.cards.removeIf { it["id"] == id }) throw Fail(404, "Card not found")
        return emptyMap<String, Any?>()
    }

    /** POST cards/token with TopUpTokenBody: a token to top up the wallet by the amount. */
    private fun topUpToken(call: Call): Any? {
        val amount = (bodyOf(call)["amount"] as? Number)?.toDouble()?.takeIf { it > 0 } ?: throw Fail(400, "The amount must be more than 0")
        return tokenJson(newPayment(call.customer!!, null, amount))
    }

    /** Realtime Database REST (no app credentials): PUT replaces the node at the path with the body and answers it; GET reads it. */
    private fun realtimeDatabase(method: String, key: String, body: String): Pair<Int, Any?> = when {
        method == "GET" -> 200 to realtime[key]
        method != "PUT" -> 405 to mapOf("error" to "Method not allowed")
        realtimeRefuses -> 401 to mapOf("error" to "Permission denied")
        else -> try { 200 to json.fromJson(body)!!.also { realtime[key] = it } } catch (e: Exception) { 400 to mapOf("error" to "Invalid data; couldn't parse JSON object") }
    }

    /** The 3-D Secure page: with no card holder to ask, it sends the customer back to the return URL with success=false. */
    private fun secureRedirect(ex: HttpExchange, payum: String) {
        val back = ex.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("return=") }
            ?.let { URLDecoder.decode(it.removePrefix("return="), "UTF-8") } ?: System.getProperty("standin.return_url", "https://app-domain.example/")
        ex.responseHeaders.set("Location", back + (if ('?' in back) "&" else "?") + "success=false&payum_token=$payum")
        ex.sendResponseHeaders(302, -1)
    }

    private val madaBins = setOf("440647", "588845", "968208", "636120", "446404", "457865")

    private fun jobJson(j: Job) = mapOf("id" to j.id, "address_id" to j.addressId, "region_id" to j.region.id, "package_id" to j.packageId,
        "name" to j.name, "workitems" to j.items.map { j.region.id.toLong() * 100 + it.first + 1 }, "hours" to j.hours, "sps_count" to j.sps,
        "max_visits" to j.maxVisits, "payment_mode" to j.mode, "recurring" to j.recurring, "total" to money(j.total * 1.05),
        "payment_token" to j.paymentToken, "visits" to j.visits.map { v ->
            mapOf("id" to v.id, "job_id" to v.jobId, "date" to v.date.toString(), "time" to "${hourText(v.start)}-${hourText(v.start + v.hours)}",
                "duration" to v.hours, "sps" to v.sps, "total" to money(v.total * 1.05), "status" to status(v), "fee" to v.fee,
                "reason" to v.reason, "rating" to v.rating)
        })
}
