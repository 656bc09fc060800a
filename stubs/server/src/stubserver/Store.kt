// Stand-in for the app's backend REST server, written from the app's callers: the in-memory records, seeded from data.json.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Every table of data.json (a JSON array of objects) is kept as a list of JsonObject records; the
 * other top-level values (app_version, pricing, label lists) stay in [root]. Files are kept as
 * bytes by their server path, and sessions map a session key to an admin id.
 */
class Store(private val dataFile: File) {
    lateinit var root: JsonObject
    val tables = mutableMapOf<String, MutableList<JsonObject>>()
    val files = mutableMapOf<String, ByteArray>()
    val sessions = mutableMapOf<String, Int>()
    var invoiceSeq = 0

    init {
        load()
    }

    fun load() {
        root = JsonParser.parseString(dataFile.readText()).asJsonObject
        tables.clear()
        files.clear()
        sessions.clear()
        invoiceSeq = 0
        for ((key, value) in root.entrySet()) {
            if (value.isJsonArray && value.asJsonArray.all { it.isJsonObject }) {
                tables[key] = value.asJsonArray.map { it.asJsonObject.deepCopy() }.toMutableList()
            }
        }
        // Customers carry only what differs from customer_defaults.
        val defaults = root.getAsJsonObject("customer_defaults")
        table("customers").forEach { c ->
            defaults?.entrySet()?.forEach { (k, v) -> if (!c.has(k)) c.add(k, v.deepCopy()) }
        }
        table("files").forEach { f -> files[f.s("path")!!] = f.s("text")!!.toByteArray() }
    }

    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) { mutableListOf() }

    fun find(name: String, key: String, value: Int?): JsonObject? =
        if (value == null) null else table(name).firstOrNull { it.i(key) == value }

    fun nextId(name: String, key: String): Int = (table(name).mapNotNull { it.i(key) }.maxOrNull() ?: 0) + 1

    fun newSession(adminId: Int): String {
        val key = UUID.randomUUID().toString().replace("-", "")
        sessions[key] = adminId
        return key
    }

    fun admin(id: Int?) = find("admins", "id", id)
    fun location(id: Int?) = find("locations", "id", id)
    fun customer(id: Int?) = find("customers", "customer_id", id)
    fun postbox(id: Int?) = find("postboxes", "postbox_id", id)
    fun envelope(id: Int?) = find("envelopes", "id", id)
    fun pickup(id: Int?) = find("pickups", "pickup_package_id", id)
    fun country(id: Int?) = find("countries", "id", id)

    /** A customer typed by id ("101") or by code ("C0101"), as the pickup search field holds it. */
    fun customerByText(text: String?): JsonObject? {
        val t = text?.trim() ?: return null
        return table("customers").firstOrNull { it.s("customer_code").equals(t, true) }
            ?: customer(t.toIntOrNull())
    }

    fun postboxesOf(customerId: Int?) = table("postboxes").filter { it.i("customer_id") == customerId }

    fun mainPostbox(customerId: Int?): JsonObject? {
        val boxes = postboxesOf(customerId)
        return boxes.firstOrNull { it.i("is_main") == 1 } ?: boxes.firstOrNull()
    }

    fun customerLocationIds(customerId: Int?) = postboxesOf(customerId).mapNotNull { it.i("location_id") }.toSet()

    fun envelopeType(actualValue: String?) =
        table("envelope_types").firstOrNull { it.s("ActualValue") == actualValue }

    /** Name of a to-do activity by its key, as get_app_version lists them (1 envelope scan, 2 item scan, 5 trash). */
    fun activityName(key: Int): String {
        val list = root.getAsJsonObject("app_version").getAsJsonObject("todo_list").getAsJsonArray("activities_list")
        return list.map { it.asJsonObject }.firstOrNull { it.i("activity_key") == key }?.s("activity_name") ?: "Activity $key"
    }

    /** The keys of the activities still open on an envelope: flag 0 means requested and not yet done. */
    fun openActivities(e: JsonObject): List<Int> {
        val keys = mutableListOf<Int>()
        if (e.i("envelope_scan_flag") == 0) keys.add(1)
        if (e.i("item_scan_flag") == 0) keys.add(2)
        if (e.i("trash_flag") == 0) keys.add(5)
        return keys
    }

    /** Price of one item for an account type ("1", "2", "3" or "5") at a location, from the pricing records. */
    fun price(locationId: Int?, accountType: String?, itemName: String): Double {
        val groups = root.getAsJsonObject("pricing").getAsJsonArray(locationId.toString()) ?: return 0.0
        groups.forEach { g ->
            g.asJsonObject.getAsJsonArray("items").forEach { item ->
                val o = item.asJsonObject
                if (o.s("item_name") == itemName) {
                    return o.getAsJsonObject("values").s(accountType ?: "1")?.toDoubleOrNull() ?: 0.0
                }
            }
        }
        return 0.0
    }

    fun addHistory(e: JsonObject, activityCode: String, activity: String, admin: JsonObject?, cost: Double = 0.0) {
        val h = JsonObject()
        h.addProperty("id", nextId("histories", "id"))
        h.addProperty("envelope_id", e.i("id"))
        h.addProperty("activity_code", activityCode)
        h.addProperty("activity", activity)
        h.addProperty("last_updated_date", now())
        h.addProperty("completed_date", now())
        h.addProperty("admin_name", admin?.s("display_name"))
        h.addProperty("cost", money(cost))
        h.addProperty("vat", money(cost * (location(envelopeLocation(e))?.d("vat_rate") ?: 0.0)))
        table("histories").add(h)
        e.addProperty("last_updated_date", now())
    }

    /** Keeps uploaded bytes under a server path, which view_file later accepts. */
    fun putFile(path: String, bytes: ByteArray): String {
        files[path] = bytes
        return path
    }
}

const val DATE_FORMAT = "dd.MM.yyyy HH:mm"

fun now(): String = SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date())

fun parseDate(text: String?): Date? = try {
    if (text == null) null else SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text)
} catch (e: Exception) {
    null
}

fun money(value: Double) = String.format(Locale.US, "%.2f", value)

fun extOf(fileName: String?): String = fileName?.substringAfterLast('.', "")?.lowercase()?.takeIf { it.isNotEmpty() } ?: "bin"

/** Reads a member as text, whatever its JSON kind; null when absent or JSON null. */
fun JsonObject.s(key: String): String? = get(key)?.takeIf { it !is JsonNull }?.asString

fun JsonObject.i(key: String): Int? = s(key)?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

fun JsonObject.d(key: String): Double? = s(key)?.toDoubleOrNull()

fun JsonObject.put(key: String, value: Any?): JsonObject {
    add(key, toJson(value))
    return this
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
    val o = JsonObject()
    pairs.forEach { (k, v) -> o.put(k, v) }
    return o
}

fun arr(items: Iterable<JsonElement>): JsonArray {
    val a = JsonArray()
    items.forEach { a.add(it) }
    return a
}
