// Stand-in for the app's backend REST server, written from the app's callers: pickups at the counter, PoA documents and ad-hoc pickups.
package stubserver

import com.google.gson.JsonObject

/*
 * A pickup package (table "pickups") groups the envelopes a customer asked to collect. Its
 * activity_flag: 0 asked (to prepare), 1 ready (to hand over), 2 waiting for the customer's
 * signature (adhoc_request_id set). Signing completes it: its envelopes are collected.
 */

fun Store.openPickup(id: Int?) = pickup(id)?.takeIf { it.i("completed") != 1 }

fun Store.getListAlreadyPickup(r: Req): Answer {
    val list = table("envelopes").filter { e ->
        val p = openPickup(e.i("pickup_package_id"))
        p != null && matchesLocation(r, p.i("location_id"))
    }.sortedWith(compareBy({ it.i("pickup_package_id") }, { it.i("id") }))
    return ok(paged(list, r).map { envelopeView(it) })
}

fun Store.pickupEnvelopes(p: JsonObject) = table("envelopes").filter { it.i("pickup_package_id") == p.i("pickup_package_id") }

fun Store.getItemsAlreadyPickup(r: Req): Answer {
    val e = envelope(r.int("envelope_id")) ?: return fail("Unknown item.")
    val p = openPickup(e.i("pickup_package_id")) ?: return fail("This item is not part of an open pickup.")
    val c = customer(p.i("customer_id"))!!
    val address = addressView(p.getAsJsonObject("address") ?: c, "shipment")
    val loc = location(p.i("location_id"))
    return ok(obj(
        "items_already_pickup" to arr(pickupEnvelopes(p).map { envelopeView(it) }),
        "customer_address" to address,
        "pickup_charge_fee" to p.d("pickup_charge_fee"),
        "vat" to obj("rate" to loc?.d("vat_rate"), "vat_case" to loc?.i("vat_case")),
        "postbox_list" to arr(postboxesOf(c.i("customer_id")).filter { it.i("deleted") != 1 }.map { postboxView(it) })
    ))
}

val shipmentKeys = listOf("address_name", "company", "street", "postcode", "city", "region", "country", "phone_number")

/**
 * activity_flag 0: the listed envelopes are prepared; with mark_all=1 the pickup becomes ready (1).
 * activity_flag 1: a signature request is opened (the pickup waits for it, 2) and its id answered as confirm_request_id.
 */
fun Store.confirmPreparePickup(r: Req): Answer {
    val envelopes = r.ids("envelope_ids").map { envelope(it) ?: return fail("Unknown item $it.") }
    val p = openPickup(r.int("pickup_package_id") ?: envelopes.firstOrNull()?.i("pickup_package_id")) ?: return fail("This pickup is not open.")
    if (envelopes.any { it.i("pickup_package_id") != p.i("pickup_package_id") }) return fail("The items belong to another pickup.")
    val address = p.getAsJsonObject("address") ?: addressView(customer(p.i("customer_id"))!!, "shipment").also { p.add("address", it) }
    shipmentKeys.forEach { k -> r.str("shipment_$k")?.let { address.put("shipment_$k", if (k == "country") r.int("shipment_country") else it) } }
    r.dbl("pickup_charge_fee")?.let { p.addProperty("pickup_charge_fee", it) }
    return when (r.int("activity_flag")) {
        0 -> {
            envelopes.forEach { e ->
                e.addProperty("prepare_pickup_flag", 1)
                addHistory(e, "PICKUP_PREPARED", "Prepared for pickup", r.admin)
            }
            if (r.int("mark_all") == 1 || pickupEnvelopes(p).all { it.i("prepare_pickup_flag") == 1 }) p.addProperty("activity_flag", 1)
            ok(obj("pickup_package_id" to p.i("pickup_package_id"), "activity_flag" to p.i("activity_flag")), "The items have been prepared.")
        }
        1 -> {
            val requestId = (table("pickups").mapNotNull { it.i("adhoc_request_id") }.maxOrNull() ?: 400) + 1
            p.addProperty("adhoc_request_id", requestId)
            p.addProperty("activity_flag", 2)
            p.addProperty("request_envelope_ids", envelopes.joinToString(",") { it.s("id")!! })
            ok(obj("confirm_request_id" to requestId, "pickup_package_id" to p.i("pickup_package_id")), "Waiting for the customer's signature.")
        }
        else -> fail("Unknown pickup step.")
    }
}

fun Store.collect(e: JsonObject, activity: String, admin: JsonObject?, cost: Double = 0.0) {
    e.addProperty("pickup_flag", 1)
    e.addProperty("storage", 1)
    e.addProperty("completed_date", now())
    addHistory(e, "PICKUP", activity, admin, cost)
}

/** The customer's signature for a pickup request: the pickup is completed and its envelopes collected. */
fun Store.signAdhocRequest(r: Req): Answer {
    val p = table("pickups").firstOrNull { it.i("adhoc_request_id") == r.int("adhoc_request_id") && it.i("completed") != 1 }
        ?: return fail("Unknown pickup request.")
    val bytes = decodeSignature(r.str("signature")) ?: return fail("The signature is missing.")
    val path = putFile("uploads/signatures/pickup_${r.int("adhoc_request_id")}.png", bytes)
    val ids = p.s("request_envelope_ids")?.split(",")?.map { it.toInt() }
    pickupEnvelopes(p).filter { ids == null || it.i("id") in ids }.forEach { collect(it, "Picked up at the counter", r.admin) }
    p.addProperty("signature_path", path)
    p.addProperty("completed", 1)
    p.addProperty("completed_date", now())
    return ok(obj("pickup_package_id" to p.i("pickup_package_id"), "signature" to path), "The pickup has been completed.")
}

fun Store.getEntriesPoaOfPickup(r: Req): Answer {
    val list = table("poa_entries").filter { e ->
        (r.int("postbox_id") == null || e.i("postbox_id") == r.int("postbox_id")) &&
            (r.int("customer_id") == null || e.i("customer_id") == r.int("customer_id"))
    }.sortedBy { it.i("id") }
    return ok(paged(list, r).map { it.deepCopy() })
}

/** One entry of a postbox is the selected one (for the pickup given). */
fun Store.saveSelectedPoaForPickup(r: Req): Answer {
    val entry = find("poa_entries", "id", r.int("id")) ?: return fail("Unknown PoA entry.")
    if (entry.i("is_pending_flag") == 1) return fail("This PoA is still pending.")
    table("poa_entries").filter { it.i("postbox_id") == entry.i("postbox_id") }.forEach { it.addProperty("selected_flag", 0) }
    entry.addProperty("selected_flag", 1)
    r.int("pickup_package_id")?.let { entry.addProperty("pickup_package_id", it) }
    return ok(entry.deepCopy(), "${entry.s("recipient_name")} has been selected.")
}

/** Items a customer may take now: held at the location, not trashed, not shipped and not in a pickup. */
fun Store.availableForPickup(customerId: Int?, locationId: Int?) = table("envelopes").filter { e ->
    val pb = postbox(e.i("postbox_id"))
    pb?.i("customer_id") == customerId && pb?.i("location_id") == locationId && isWaiting(e) && e.i("trash_flag") == null &&
        e.i("pickup_package_id") == null && e.i("direct_shipping_flag") == null && e.i("collect_shipping_flag") == null
}

fun customerBrief(c: JsonObject) = obj(
    "customer_id" to c.i("customer_id"), "customer_code" to c.s("customer_code"), "name" to c.s("name"), "email" to c.s("email")
)

fun Store.getItemsAvailableForPickup(r: Req): Answer {
    val c = customerByText(r.text("inquiry")) ?: return fail("No customer ${r.text("inquiry") ?: ""}.")
    val items = availableForPickup(c.i("customer_id"), r.int("location_id"))
    return ok(obj("customer" to customerBrief(c), "list_envelope" to arr(items.map { envelopeView(it) })))
}

/** The pickup fee of the customer's account type at the location, per item. */
fun Store.getCostOfItemsPickup(r: Req): Answer {
    val c = customerByText(r.text("customer_id")) ?: return fail("No customer ${r.text("customer_id") ?: ""}.")
    val available = availableForPickup(c.i("customer_id"), r.int("location_id")).mapNotNull { it.i("id") }
    val ids = r.ids("envelope_ids")
    if (ids.any { it !in available }) return fail("Some items cannot be picked up here.")
    val fee = price(r.int("location_id"), mainPostbox(c.i("customer_id"))?.s("type"), "pickup_fee")
    val balance = c.d("open_balance_due") ?: 0.0
    val attention = listOfNotNull(
        if (balance > 0) "Open balance of ${eur(balance)} is due." else null,
        if (c.s("customer_status") != "Activated") "The account is ${c.s("customer_status")}." else null
    ).joinToString(" ")
    return ok(obj(
        "customer" to customerBrief(c), "list_envelope" to arr(ids.map { envelopeView(envelope(it)!!) }),
        "cost_of_pickup" to fee * ids.size, "total_open_balance" to balance, "message_attention" to attention
    ))
}

/** Hands the items over with the customer's signature and keeps the pickup record. */
fun Store.saveConfirmAdhocPickup(r: Req): Answer {
    val c = customer(r.int("customer_id")) ?: return fail("Unknown customer.")
    val available = availableForPickup(c.i("customer_id"), r.int("location_id")).mapNotNull { it.i("id") }
    val ids = r.ids("list_envelope_id")
    if (ids.any { it !in available }) return fail("Some items cannot be picked up here.")
    val bytes = decodeSignature(r.str("signature")) ?: return fail("The signature is missing.")
    val id = nextId("adhoc_pickups", "id")
    val path = putFile("uploads/signatures/adhoc_pickup_$id.png", bytes)
    val cost = r.dbl("cost_of_pickup") ?: 0.0
    ids.forEach { collect(envelope(it)!!, "Ad-hoc pickup at the counter", r.admin, cost / ids.size) }
    val record = obj(
        "id" to id, "customer_id" to c.i("customer_id"), "location_id" to r.int("location_id"), "envelope_ids" to ids.joinToString(","),
        "cost_of_pickup" to cost, "cash_payment_pickup" to r.dbl("cash_payment_pickup"), "signature_path" to path,
        "admin_id" to r.admin!!.i("id"), "date" to now()
    )
    table("adhoc_pickups").add(record)
    return ok(record.deepCopy(), "${ids.size} item(s) handed over to ${c.s("name")}.")
}
