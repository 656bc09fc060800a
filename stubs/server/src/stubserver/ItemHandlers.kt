// Stand-in for the app's backend REST server, written from the app's callers: incoming items, item check, scans, to-do list, item history and postboxes.
package stubserver

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One page: "page" counts from 1 (0 is read as 1), "rows" items a page, 15 unless the request says otherwise. */
fun <T> paged(list: List<T>, r: Req): List<T> {
    val rows = r.int("rows") ?: 15
    val page = maxOf(r.int("page") ?: 1, 1)
    return list.drop((page - 1) * rows).take(rows)
}

/** No location, or 0 ("All"), keeps every record. */
fun matchesLocation(r: Req, locationId: Int?) = r.int("location_id").let { it == null || it == 0 || it == locationId }

fun has(value: String?, text: String?) = text == null || value?.contains(text, true) == true

fun Store.lastHistory(e: JsonObject) = table("histories").filter { it.i("envelope_id") == e.i("id") }.maxByOrNull { it.i("id")!! }

/** An envelope record with what the screens read from its postbox, customer, type and pickup. */
fun Store.envelopeView(e: JsonObject): JsonObject {
    val v = e.deepCopy()
    val pb = postbox(e.i("postbox_id"))
    val c = customer(pb?.i("customer_id"))
    val type = envelopeType(e.s("type_id"))
    val pickup = pickup(e.i("pickup_package_id"))
    val open = openActivities(e)
    val last = lastHistory(e)
    v.put("to_customer_id", c?.i("customer_id")).put("to_customer_name", c?.s("name") ?: "")
        .put("location_id", pb?.i("location_id")).put("postbox_name", pb?.s("postbox_name"))
        .put("postbox_company_name", pb?.s("postbox_company"))
        .put("envelope_type", type?.s("LabelValue")).put("envelope_type_label", type?.s("LabelValue"))
        .put("labelValue", type?.s("LabelValue"))
        .put("invoicing_address_name", c?.s("invoicing_address_name")).put("invoicing_company", c?.s("invoicing_company"))
        .put("shipment_address_name", c?.s("shipment_address_name")).put("shipment_company", c?.s("shipment_company"))
        .put("activity", if (open.isNotEmpty()) open.joinToString(", ") { activityName(it) } else last?.s("activity") ?: "")
        .put("activity_code", open.firstOrNull()?.toString() ?: last?.s("activity_code"))
    if (pickup != null) {
        v.put("activity_flag", pickup.i("activity_flag")).put("adhoc_request_id", pickup.i("adhoc_request_id"))
    }
    return v
}

fun Store.envelopeLocation(e: JsonObject) = postbox(e.i("postbox_id"))?.i("location_id")

fun Store.envelopeByCode(code: String?): JsonObject? {
    val t = code?.trim() ?: return null
    return table("envelopes").firstOrNull { it.s("envelope_code").equals(t, true) } ?: envelope(t.toIntOrNull())
}

fun Store.getIncomingList(r: Req): Answer {
    val list = table("envelopes").filter { e ->
        matchesLocation(r, envelopeLocation(e)) && has(e.s("from_customer_name"), r.text("from_customer_name")) &&
            (r.int("customer_id_auto") == null || postbox(e.i("postbox_id"))?.i("customer_id") == r.int("customer_id_auto"))
    }.sortedByDescending { it.i("id") }
    return ok(paged(list, r).map { envelopeView(it) })
}

/** Receiver look-up for the "To" field: postboxes whose name, company, customer code or e-mail hold the term. */
fun Store.autoPostbox(r: Req): Answer {
    val term = r.text("term") ?: return ok(listOf<Any>())
    val result = table("postboxes").filter { pb ->
        val c = customer(pb.i("customer_id"))
        pb.i("deleted") != 1 && matchesLocation(r, pb.i("location_id")) &&
            listOf(pb.s("postbox_name"), pb.s("postbox_company"), c?.s("customer_code"), c?.s("email")).any { has(it, term) }
    }.take(10).map { pb ->
        val c = customer(pb.i("customer_id"))
        val label = listOf(c?.s("customer_code"), pb.s("postbox_name"), pb.s("postbox_company")).filter { !it.isNullOrBlank() }.joinToString(" - ")
        obj("postbox_id" to pb.s("postbox_id"), "customer_id" to pb.s("customer_id"), "label" to label)
    }
    return ok(result)
}

private val gramsPer = mapOf("g" to 1.0, "oz" to 28.3495, "lb" to 453.592)
private val cmPer = mapOf("cm" to 1.0, "inch" to 2.54)

/** A new envelope for the picked postbox: weight kept in grams, sizes in cm; a customer with auto_scan gets an envelope-scan request. */
fun Store.addIncoming(r: Req): Answer {
    val pb = postbox(r.int("postbox_id"))?.takeIf { it.i("customer_id") == r.int("customer_id") && it.i("deleted") != 1 }
        ?: return fail("Please pick the receiver from the list.")
    val c = customer(pb.i("customer_id"))!!
    val type = envelopeType(r.text("type")) ?: return fail("Please select the envelope type.")
    val weight = r.dbl("weight") ?: return fail("Please enter the weight.")
    val toCm = cmPer[r.text("length_unit") ?: "cm"] ?: 1.0
    val prefix = String.format(Locale.US, "C%04d_%s_", c.i("customer_id"), SimpleDateFormat("yyMMdd", Locale.US).format(Date()))
    val seq = table("envelopes").count { it.s("envelope_code")?.startsWith(prefix) == true } + 1
    val e = obj(
        "id" to nextId("envelopes", "id"), "envelope_code" to prefix + String.format(Locale.US, "%03d", seq),
        "postbox_id" to pb.i("postbox_id"), "from_customer_name" to (r.text("from_customer_name") ?: ""),
        "type_id" to type.s("ActualValue"),
        "weight" to Math.round(weight * (gramsPer[r.text("weight_unit") ?: "g"] ?: 1.0) * 100) / 100.0,
        "length" to r.dbl("length")?.times(toCm), "width" to r.dbl("width")?.times(toCm), "height" to r.dbl("height")?.times(toCm),
        "incomming_date" to now(), "last_updated_date" to now(), "storage" to 2,
        "storage_place_id" to table("storage_places").firstOrNull { it.i("location_id") == pb.i("location_id") }?.i("id"),
        "auto_scan" to (c.i("auto_scan") ?: 0), "invoice_flag" to 0
    )
    if (c.i("auto_scan") == 1) e.addProperty("envelope_scan_flag", 0)
    table("envelopes").add(e)
    addHistory(e, "INCOMING", "Incoming item registered", r.admin)
    return ok(envelopeView(e), "The item ${e.s("envelope_code")} has been added.")
}

fun Store.checkItem(r: Req): Answer {
    val e = envelopeByCode(r.text("item_id")) ?: return fail("No item with the code ${r.text("item_id") ?: ""}.")
    val c = customer(postbox(e.i("postbox_id"))?.i("customer_id"))
    val place = find("storage_places", "id", e.i("storage_place_id"))
    return ok(obj(
        "weight" to e.d("weight"), "width" to e.d("width"), "height" to e.d("height"), "length" to e.d("length"),
        "account_status" to c?.s("customer_status"), "verified_status" to c?.s("verification_address_title"),
        "last_activity_name" to lastHistory(e)?.s("activity"), "storage_place" to place?.deepCopy(),
        "envelope" to envelopeView(e)
    ))
}

fun Store.saveItemInfo(r: Req): Answer {
    val e = envelope(r.int("envelope_id")) ?: return fail("Unknown item.")
    r.str("from_customer_name")?.let { e.addProperty("from_customer_name", it) }
    listOf("weight", "length", "height", "width").forEach { k -> r.dbl(k)?.let { e.addProperty(k, it) } }
    addHistory(e, "ITEM_INFO", "Item information updated", r.admin)
    return ok(envelopeView(e), "The item information has been saved.")
}

/** Keeps the uploaded scan (part "imagepath", or the only file part) for the envelope and scan type 1 or 2. */
fun Store.executeScan(r: Req): Answer {
    val e = envelope(r.int("envelope_id")) ?: return fail("Unknown item.")
    val file = r.file() ?: return fail("No scan file was uploaded.")
    val kind = if (r.int("scan_type") == 2) "item" else "envelope"
    val path = putFile("uploads/scans/${e.s("envelope_code")}_$kind.${extOf(file.fileName)}", file.bytes)
    e.addProperty("${kind}_scan_file", path)
    e.addProperty("last_updated_date", now())
    return ok(path, "The scan has been uploaded.")
}

/** current_type 1 envelope scan, 2 item scan (both to done, 1), 5 trash (to done, 6, and out of storage). */
fun Store.markCompleted(r: Req): Answer {
    val e = envelope(r.int("envelope_id")) ?: return fail("Unknown item.")
    val type = r.int("current_type")
    r.text("category_type")?.let { e.addProperty("category_type", it) }
    r.int("invoice_flag")?.let { e.addProperty("invoice_flag", it) }
    val price = { item: String -> price(envelopeLocation(e), postbox(e.i("postbox_id"))?.s("type"), item) }
    when (type) {
        1 -> { e.addProperty("envelope_scan_flag", 1); addHistory(e, "SCAN_ENVELOPE", "Envelope scanned", r.admin, price("envelope_scan")) }
        2 -> { e.addProperty("item_scan_flag", 1); addHistory(e, "SCAN_ITEM", "Item scanned", r.admin, price("item_scan")) }
        5 -> { e.addProperty("trash_flag", 6); e.addProperty("storage", 1); addHistory(e, "TRASH", "Item trashed", r.admin) }
        else -> return fail("Unknown activity type $type.")
    }
    return ok(envelopeView(e), "The activity has been completed.")
}

fun Store.cancelScanActivity(r: Req): Answer {
    val e = envelope(r.int("envelope_id")) ?: return fail("Unknown item.")
    val key = when (r.int("type")) { 1 -> "envelope_scan_flag"; 2 -> "item_scan_flag"; else -> return fail("Unknown scan type.") }
    if (e.i(key) == null || e.i(key) == 1) return fail("There is no open scan request to cancel.")
    e.remove(key)
    addHistory(e, "CANCEL_SCAN", "${activityName(r.int("type")!!)} request cancelled", r.admin)
    return ok(envelopeView(e), "The scan request has been cancelled.")
}

/** Flags waiting for prepayment (2) become plain requests (0). */
fun Store.disablePrepayment(r: Req): Answer {
    val e = envelope(r.int("envelope_id")) ?: return fail("Unknown item.")
    val keys = listOf("envelope_scan_flag", "item_scan_flag", "collect_shipping_flag", "direct_shipping_flag").filter { e.i(it) == 2 }
    if (keys.isEmpty()) return fail("This item does not wait for a prepayment.")
    keys.forEach { e.addProperty(it, 0) }
    addHistory(e, "PREPAYMENT", "Prepayment disabled", r.admin)
    return ok(envelopeView(e), "The prepayment has been disabled.")
}

/** The history of an envelope, newest first; each row is the envelope seen at that activity. */
fun Store.searchActivitiesItem(r: Req): Answer {
    val e = envelopeByCode(r.text("item_id")) ?: return ok(listOf<Any>())
    val base = envelopeView(e)
    val rows = table("histories").filter { it.i("envelope_id") == e.i("id") }.sortedByDescending { it.i("id") }.map { h ->
        val row = base.deepCopy()
        h.entrySet().forEach { (k, v) -> row.add(k, v.deepCopy()) }
        row
    }
    return ok(rows)
}

fun Store.deleteHistoryActivity(r: Req): Answer {
    val h = find("histories", "id", r.int("id")) ?: return fail("Unknown history activity.")
    table("histories").remove(h)
    return ok(message = "The activity \"${h.s("activity")}\" has been deleted.")
}

/** Envelopes with an open activity, oldest first; activity is an activity_key, time an hour_key (at least that many hours waiting). */
fun Store.getTodoList(r: Req): Answer {
    val activity = r.int("activity") ?: 0
    val hours = r.int("time") ?: 0
    val nowMs = System.currentTimeMillis()
    val list = table("envelopes").map { e -> Triple(e, envelopeView(e), parseDate(e.s("last_updated_date"))?.time) }.filter { (e, view, updated) ->
        val open = openActivities(e)
        open.isNotEmpty() && matchesLocation(r, envelopeLocation(e)) && (activity == 0 || activity in open) &&
            (hours == 0 || nowMs - (updated ?: nowMs) >= hours * 3_600_000L) &&
            (r.text("inquiry") == null || listOf("envelope_code", "from_customer_name", "to_customer_name").any { has(view.s(it), r.text("inquiry")) })
    }.sortedWith(compareBy({ it.third ?: 0L }, { it.first.i("id") }))
    return ok(paged(list, r).map { it.second })
}

val accountTypeTitles = mapOf("1" to "Free", "2" to "Private", "3" to "Business", "5" to "Enterprise")

fun Store.postboxList(r: Req): Answer {
    val list = table("postboxes").filter { pb ->
        val c = customer(pb.i("customer_id"))
        matchesLocation(r, pb.i("location_id")) && (r.int("hideDeletedPostbox") != 1 || pb.i("deleted") != 1) &&
            (r.text("enquiry") == null || listOf(pb.s("postbox_name"), pb.s("postbox_company"), pb.s("postbox_code"), c?.s("customer_code"), c?.s("email"))
                .any { has(it, r.text("enquiry")) })
    }.sortedBy { it.i("postbox_id") }
    return ok(paged(list, r).map { pb -> postboxView(pb) })
}

fun Store.postboxView(pb: JsonObject): JsonObject {
    val c = customer(pb.i("customer_id"))
    return pb.deepCopy().put("id", pb.i("postbox_id")).put("name", pb.s("postbox_name")).put("company", pb.s("postbox_company"))
        .put("customer_code", c?.s("customer_code")).put("customer_status", c?.s("customer_status"))
        .put("account_type", accountTypeTitles[pb.s("type")]).put("location_name", location(pb.i("location_id"))?.s("location_name"))
        .put("postbox_created_date", pb.s("created_date")).put("deleted", pb.s("deleted"))
        .put("number_received_items", table("envelopes").count { it.i("postbox_id") == pb.i("postbox_id") }.toString())
}
