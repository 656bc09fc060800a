// Stand-in for the app's backend REST server, written from the app's callers: partner receipts, uploads and file downloads.
package stubserver

import com.google.gson.JsonObject

val receiptStatusLabels = mapOf(-1 to "Pending", 0 to "Submitted", 1 to "Rejected", 2 to "Completed", 3 to "Approved")

fun Store.partnerLocations(p: JsonObject) = p.getAsJsonArray("location_ids").map { it.asInt }

fun Store.receiptView(rc: JsonObject): JsonObject = rc.deepCopy()
    .put("partner_name", find("partners", "partner_id", rc.i("partner_id"))?.s("partner_name"))
    .put("location_name", location(rc.i("location_id"))?.s("location_name"))
    .put("category_label", table("receipt_categories").firstOrNull { it.s("key") == rc.s("category") }?.s("value"))
    .put("status_label", receiptStatusLabels[rc.i("status")])

/** hideCompletedReceipts=1 leaves out completed (2) receipts; the enquiry looks in id, description, partner and comment. */
fun Store.manageReceipt(r: Req): Answer {
    val list = table("receipts").map { receiptView(it) }.filter { rc ->
        matchesLocation(r, rc.i("location_id")) && (r.int("status") == null || rc.i("status") == r.int("status")) &&
            (r.int("hideCompletedReceipts") != 1 || rc.i("status") != 2) &&
            (r.text("enquiry") == null || listOf("id", "description", "partner_name", "comment").any { has(rc.s(it), r.text("enquiry")) })
    }.sortedByDescending { it.i("id") }
    return ok(paged(list, r))
}

/** The raw bytes of a kept file; the app takes the exact text "file not found" as the error. */
fun Store.viewFile(r: Req): Answer {
    val path = r.text("local_file_path")
    val bytes = files[path] ?: return BytesAnswer("file not found".toByteArray(), "text/plain")
    val type = when (extOf(path)) {
        "pdf" -> "application/pdf"; "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; else -> "application/octet-stream"
    }
    return BytesAnswer(bytes, type)
}

fun Store.deleteReceipt(r: Req): Answer {
    val rc = find("receipts", "id", r.int("receipt_id")) ?: return fail("Unknown receipt.")
    table("receipts").remove(rc)
    return ok(message = "The receipt ${rc.i("id")} has been deleted.")
}

fun Store.getReceipt(r: Req): Answer {
    val result = obj(
        "list_locations" to arr(adminLocations(r.admin!!).map { locationView(it) }),
        "list_partners" to arr(table("partners").map { it.deepCopy() }),
        "currencies" to arr(table("currencies").map { it.deepCopy() }),
        "receipt_category" to arr(table("receipt_categories").map { it.deepCopy() }),
        "required_reimbursement" to arr(table("reimbursement_options").map { it.deepCopy() })
    )
    if (r.text("receipt_id") != null) {
        val rc = find("receipts", "id", r.int("receipt_id")) ?: return fail("Unknown receipt.")
        result.add("receipt", receiptView(rc))
    }
    return ok(result)
}

/** The partners working at the location; the first of them is the one picked. */
fun Store.getPartnersOfLocation(r: Req): Answer {
    val partners = table("partners").filter { r.int("location_id") in partnerLocations(it) }
    return ok(obj("list_partners" to arr(partners.map { it.deepCopy() }), "selected_partner" to partners.firstOrNull()?.i("partner_id")))
}

/** The locations of the partner; the first of them is the one picked. */
fun Store.getLocationsOfPartner(r: Req): Answer {
    val p = find("partners", "partner_id", r.int("partner_id")) ?: return fail("Unknown partner.")
    val locations = partnerLocations(p).mapNotNull { location(it) }
    return ok(obj("list_locations" to arr(locations.map { locationView(it) }), "selected_location" to locations.firstOrNull()?.i("id")))
}

/**
 * Keeps the file part and answers its server path (a JSON string). A "poa_for_pickup" upload with
 * the id of a PoA entry also sets that entry's file.
 */
fun Store.uploadFile(r: Req): Answer {
    val file = r.file() ?: return fail("No file was uploaded.")
    val type = r.text("type") ?: "partner_receipt"
    val folder = if (type == "poa_for_pickup") "poa" else "receipts"
    val name = file.fileName.substringAfterLast('/').ifBlank { "file.${extOf(file.fileName)}" }
    val path = putFile("uploads/$folder/${files.size + 1}_$name", file.bytes)
    if (type == "poa_for_pickup") {
        val entry = find("poa_entries", "id", r.int("id")) ?: return fail("Unknown PoA entry.")
        entry.addProperty("local_file_path", path)
    }
    return ok(path, "The file has been uploaded.")
}

/** Adds a receipt (no receipt_id; status submitted) or updates the given one with every sent field. */
fun Store.updateReceipt(r: Req): Answer {
    find("partners", "partner_id", r.int("partner_id")) ?: return fail("Please select the partner.")
    location(r.int("location_id")) ?: return fail("Please select the location.")
    val rc = if (r.text("receipt_id") == null) {
        obj("id" to nextId("receipts", "id"), "status" to 0, "created_by" to r.admin!!.s("display_name")).also { table("receipts").add(it) }
    } else {
        find("receipts", "id", r.int("receipt_id")) ?: return fail("Unknown receipt.")
    }
    listOf("partner_id", "location_id", "required_reimbursement", "currency_id").forEach { k -> r.int(k)?.let { rc.addProperty(k, it) } }
    listOf("net_amount", "total_shipping_cost").forEach { k -> r.dbl(k)?.let { rc.addProperty(k, it) } }
    listOf("category", "envelope_id", "description", "date_of_receipt", "local_file_path", "vat", "comment", "tracking_number")
        .forEach { k -> r.str(k)?.let { rc.addProperty(k, it) } }
    return ok(receiptView(rc), "The receipt has been saved.")
}
