// Stand-in for the app's backend REST server, written from the app's callers: HTTP plumbing (routing, form and multipart parsing, JSON answers).
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Upload(val fileName: String, val bytes: ByteArray)

/** One request: query and form fields merged into [params], multipart file parts in [files]. */
class Req(val path: String, val params: Map<String, String>, val files: Map<String, Upload>, val headers: Headers) {
    var admin: JsonObject? = null

    fun str(key: String): String? = params[key]
    fun text(key: String): String? = params[key]?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
    fun int(key: String): Int? = text(key)?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }
    fun dbl(key: String): Double? = text(key)?.toDoubleOrNull()
    fun ids(key: String): List<Int> = text(key)?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: listOf()

    /** The key the caller sent: Session-Key, or the token of "Authorization: Bearer <token>". */
    fun sessionKey(): String? = headers.getFirst("Session-Key")?.takeIf { it.isNotBlank() }
        ?: bearer()

    fun bearer(): String? = headers.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    /** The uploaded file: the part named by client_file_name (default "imagepath"), or the only file part. */
    fun file(): Upload? = files[text("client_file_name") ?: "imagepath"] ?: files.values.firstOrNull()
}

sealed class Answer
class JsonAnswer(val body: JsonObject) : Answer()
class BytesAnswer(val bytes: ByteArray, val contentType: String) : Answer()

/** Success: status 0 with the payload in result (and anything else the caller adds, e.g. session_key or data). */
fun ok(result: Any? = null, message: String = "", more: JsonObject.() -> Unit = {}): Answer {
    val body = obj("status" to 0, "message" to message)
    body.add("result", toJson(result))
    body.more()
    return JsonAnswer(body)
}

/** Error: status 9999 with a message; code 9999 makes the app end its session. */
fun fail(message: String, code: Int? = null): Answer {
    val body = obj("status" to 9999, "message" to message)
    if (code != null) body.addProperty("code", code)
    return JsonAnswer(body)
}

fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is Iterable<*> -> arr(value.map { toJson(it) })
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}

private val gson = GsonBuilder().disableHtmlEscaping().create()

class Route(val needsSession: Boolean, val handle: Store.(Req) -> Answer)

val routes: Map<String, Route> = mapOf(
    // start and account
    "api/admin/get_app_version" to Route(false) { getAppVersion() },
    "api/admin/login" to Route(false) { login(it) },
    "api/admin/logout" to Route(true) { logout(it) },
    "api/admin/reset_password" to Route(false) { resetPassword(it) },
    "api/admin/change_pass_user" to Route(true) { changePassUser(it) },
    "api/admin/register_device" to Route(true) { registerDevice(it) },
    "api/admin/list_location_access" to Route(true) { listLocationAccess(it) },
    "api/admin/get_countries" to Route(true) { getCountries() },
    "api/admin/get_envelope_type_list" to Route(true) { getEnvelopeTypeList(it) },
    "api/admin/get_envelope_category_list" to Route(true) { getEnvelopeCategoryList() },
    "api/admin/location_pricing" to Route(true) { locationPricing(it) },
    "api/external/get_all_locations" to Route(false) { getAllLocations() },
    "api/external/get_device_data_by_location" to Route(false) { getDeviceDataByLocation(it) },
    // items, to-do, history, postboxes
    "api/admin/get_incoming_List" to Route(true) { getIncomingList(it) },
    "api/admin/auto_postbox" to Route(true) { autoPostbox(it) },
    "api/admin/add_incomming" to Route(true) { addIncoming(it) },
    "api/admin/check_item" to Route(true) { checkItem(it) },
    "api/admin/save_item_info" to Route(true) { saveItemInfo(it) },
    "api/admin/execute_scan" to Route(true) { executeScan(it) },
    "api/admin/mark_completed" to Route(true) { markCompleted(it) },
    "api/admin/cancel_scan_activity" to Route(true) { cancelScanActivity(it) },
    "api/admin/disable_prepayment" to Route(true) { disablePrepayment(it) },
    "api/admin/search_activities_item" to Route(true) { searchActivitiesItem(it) },
    "api/admin/delete_history_activity_envelope" to Route(true) { deleteHistoryActivity(it) },
    "api/admin/get_todolist" to Route(true) { getTodoList(it) },
    "api/admin/postboxlist" to Route(true) { postboxList(it) },
    // customers
    "api/admin/get_list_customer" to Route(true) { getListCustomer(it) },
    "api/admin/view_detail_customer" to Route(true) { viewDetailCustomer(it) },
    "api/admin/view_customer_info" to Route(true) { viewCustomerInfo(it) },
    "api/admin/generate_invoice_code" to Route(true) { generateInvoiceCode(it) },
    "api/admin/save_customer" to Route(true) { saveCustomer(it) },
    "api/admin/change_pass_customer" to Route(true) { changePassCustomer(it) },
    "api/admin/get_external_payment_transaction" to Route(true) { getExternalPayments(it) },
    "api/admin/save_external_payment_transaction" to Route(true) { saveExternalPayment(it) },
    "api/admin/get_list_adhoc_customer" to Route(true) { getListAdhocCustomer(it) },
    "api/admin/upload_adhoc_customer_resources" to Route(true) { uploadAdhocCustomerResource(it) },
    "api/admin/sign_adhoc_customer" to Route(true) { signAdhocCustomer(it) },
    // receipts and files
    "api/admin/manage_receipt" to Route(true) { manageReceipt(it) },
    "api/admin/view_file" to Route(true) { viewFile(it) },
    "api/admin/delete_receipt" to Route(true) { deleteReceipt(it) },
    "api/admin/get_receipt" to Route(true) { getReceipt(it) },
    "api/admin/get_list_partner_of_location" to Route(true) { getPartnersOfLocation(it) },
    "api/admin/get_list_location_of_partner" to Route(true) { getLocationsOfPartner(it) },
    "api/admin/upload_file" to Route(true) { uploadFile(it) },
    "api/admin/update_receipt" to Route(true) { updateReceipt(it) },
    // pickup
    "api/admin/get_list_already_pickup" to Route(true) { getListAlreadyPickup(it) },
    "api/admin/get_items_already_pickup" to Route(true) { getItemsAlreadyPickup(it) },
    "api/admin/confirm_prepare_pickup" to Route(true) { confirmPreparePickup(it) },
    "api/admin/sign_adhoc_request" to Route(true) { signAdhocRequest(it) },
    "api/admin/get_entries_poa_of_pickup" to Route(true) { getEntriesPoaOfPickup(it) },
    "api/admin/save_selected_poa_for_pickup" to Route(true) { saveSelectedPoaForPickup(it) },
    "api/admin/get_items_available_for_pickup" to Route(true) { getItemsAvailableForPickup(it) },
    "api/admin/get_cost_of_items_pickup" to Route(true) { getCostOfItemsPickup(it) },
    "api/admin/save_confirm_adhoc_pickup" to Route(true) { saveConfirmAdhocPickup(it) },
)

class StubServer private constructor(private val server: HttpServer, private val executor: ExecutorService, val store: Store) {
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    companion object {
        /** The seed file: the system property stubserver.data, else stubs/server/data.json found from the working folder up. */
        fun defaultDataFile(): File {
            System.getProperty("stubserver.data")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/server/data.json")
                if (f.exists()) return f
                dir = dir.parentFile
            }
            return File("stubs/server/data.json")
        }

        fun start(port: Int = 0, dataFile: File? = null): StubServer {
            val store = Store(dataFile ?: defaultDataFile())
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val executor = Executors.newFixedThreadPool(4)
            server.executor = executor
            server.createContext("/") { exchange -> serve(store, exchange) }
            server.start()
            return StubServer(server, executor, store)
        }

        private fun serve(store: Store, exchange: HttpExchange) {
            val answer = try {
                val req = parse(exchange)
                val route = routes[req.path]
                if (route == null) {
                    fail("Unknown endpoint: ${req.path}")
                } else synchronized(store) {
                    if (route.needsSession) {
                        req.admin = store.sessions[req.sessionKey()]?.let { store.admin(it) }
                    }
                    if (route.needsSession && req.admin == null) {
                        fail("Your session has expired. Please sign in again.", 9999)
                    } else {
                        route.handle(store, req)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fail("Server error: ${e.message}")
            }
            val (bytes, type) = when (answer) {
                is JsonAnswer -> gson.toJson(answer.body).toByteArray() to "application/json; charset=utf-8"
                is BytesAnswer -> answer.bytes to answer.contentType
            }
            exchange.responseHeaders.set("Content-Type", type)
            exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }

        private fun parse(exchange: HttpExchange): Req {
            val path = exchange.requestURI.rawPath.trim('/')
            val params = mutableMapOf<String, String>()
            val files = mutableMapOf<String, Upload>()
            exchange.requestURI.rawQuery?.let { parseForm(it, params) }
            val body = exchange.requestBody.readBytes()
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substringAfter("boundary=").trim('"', ' '), params, files)
            } else if (body.isNotEmpty()) {
                parseForm(String(body, Charsets.UTF_8), params)
            }
            return Req(path, params, files, exchange.requestHeaders)
        }

        /** "a=1&b=x%20y&" to a=1, b="x y"; a bad escape keeps the raw text. */
        private fun parseForm(text: String, into: MutableMap<String, String>) {
            text.split("&").filter { it.isNotEmpty() }.forEach { pair ->
                val key = decode(pair.substringBefore("="))
                into[key] = decode(pair.substringAfter("=", ""))
            }
        }

        private fun decode(s: String): String = try {
            URLDecoder.decode(s, "UTF-8")
        } catch (e: IllegalArgumentException) {
            s
        }

        /** Splits the body at "--boundary"; each part has headers, a blank line, then its content up to the CRLF before the next boundary. */
        private fun parseMultipart(body: ByteArray, boundary: String, params: MutableMap<String, String>, files: MutableMap<String, Upload>) {
            val delimiter = "--$boundary".toByteArray()
            var start = indexOf(body, delimiter, 0)
            while (start >= 0) {
                val partStart = start + delimiter.size
                if (partStart + 2 <= body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) break
                val next = indexOf(body, delimiter, partStart)
                if (next < 0) break
                val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
                if (headerEnd < 0 || headerEnd > next) break
                val headers = String(body, partStart, headerEnd - partStart, Charsets.UTF_8)
                var contentEnd = next
                if (contentEnd >= 2 && body[contentEnd - 2] == '\r'.code.toByte() && body[contentEnd - 1] == '\n'.code.toByte()) contentEnd -= 2
                val content = body.copyOfRange(headerEnd + 4, maxOf(contentEnd, headerEnd + 4))
                val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                if (name != null) {
                    if (fileName != null) files[name] = Upload(fileName, content)
                    else params[name] = String(content, Charsets.UTF_8)
                }
                start = next
            }
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
                return i
            }
            return -1
        }
    }
}

/** Decodes the e-mail inside a token of the Auth0 stand-in's form, "stub." + base64(email); null for any other token. */
fun emailOfToken(token: String?): String? {
    if (token == null || !token.startsWith("stub.")) return null
    return try {
        String(Base64.getDecoder().decode(token.removePrefix("stub.")), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/** Starts the server on the port given as the first argument (default 8080) until the process ends. */
fun main(args: Array<String>) {
    val server = StubServer.start(args.getOrNull(0)?.toIntOrNull() ?: 8080, args.getOrNull(1)?.let { File(it) })
    println("Stub server listening on ${server.baseUrl}")
}
