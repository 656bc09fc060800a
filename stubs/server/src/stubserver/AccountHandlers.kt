// Stand-in for the app's backend REST server, written from the app's callers: app version, sign-in, sessions, locations, look-up lists and the public board.
package stubserver

import com.google.gson.JsonObject

fun Store.getAppVersion(): Answer = ok(root.getAsJsonObject("app_version").deepCopy())

/**
 * With "Authorization: Bearer stub.<base64 email>" (enable_auth on) the token names the admin and
 * becomes the session key; otherwise the posted email names the admin. Either way the posted
 * password must match the admin's record.
 */
fun Store.login(r: Req): Answer {
    val token = r.bearer()
    val email = if (token != null) emailOfToken(token) ?: return fail("The sign-in token is not valid.") else r.text("email")
    val admin = table("admins").firstOrNull { it.s("email").equals(email, true) && it.s("password") == r.str("password") }
        ?: return fail("The e-mail or password is not correct.")
    val key = if (token != null) token.also { sessions[it] = admin.i("id")!! } else newSession(admin.i("id")!!)
    val result = obj("id" to admin.i("id"), "display_name" to admin.s("display_name"), "group_id" to admin.i("group_id"), "email" to admin.s("email"))
    return ok(result) { addProperty("session_key", key) }
}

fun Store.logout(r: Req): Answer {
    sessions.remove(r.sessionKey())
    return ok(message = "${r.admin!!.s("display_name")} has been signed out.")
}

fun Store.resetPassword(r: Req): Answer {
    val admin = table("admins").firstOrNull { it.s("email").equals(r.text("email"), true) }
        ?: return fail("No admin account with the e-mail ${r.text("email") ?: ""}.")
    return ok(message = "A link to reset the password has been sent to ${admin.s("email")}.")
}

/** The app sends the current password under "email"; it has checked the new one itself. */
fun Store.changePassUser(r: Req): Answer {
    val admin = r.admin!!
    if (r.str("email") != admin.s("password")) return fail("The current password is not correct.")
    admin.addProperty("password", r.str("new_password"))
    sessions.remove(r.sessionKey())
    val key = newSession(admin.i("id")!!)
    return ok(message = "Your password has been changed.") { addProperty("session_key", key) }
}

fun Store.registerDevice(r: Req): Answer {
    val deviceId = r.text("mobile_device_id") ?: return fail("mobile_device_id is missing.")
    val device = table("devices").firstOrNull { it.s("mobile_device_id") == deviceId }
        ?: obj("mobile_device_id" to deviceId).also { table("devices").add(it) }
    device.put("admin_id", r.admin!!.i("id")).put("push_id", r.str("push_id")).put("platform", r.str("platform"))
    return ok(device.deepCopy(), "Device registered.")
}

fun Store.locationView(l: JsonObject) = obj(
    "id" to l.i("id"), "location_id" to l.i("id"), "location_name" to l.s("location_name"),
    "country_id" to l.s("country_id"), "city" to l.s("city")
)

fun Store.adminLocations(admin: JsonObject) =
    admin.getAsJsonArray("location_ids").mapNotNull { location(it.asInt) }

fun Store.listLocationAccess(r: Req): Answer {
    val locations = adminLocations(r.admin!!)
    val pickupLocation = r.admin!!.i("pickup_location_id")?.takeIf { id -> locations.any { it.i("id") == id } }
    return ok(locations.map { locationView(it) }) { addProperty("pickup_location_id", pickupLocation) }
}

fun Store.getCountries(): Answer = ok(table("countries").map { it.deepCopy() })

/** Types with no location apply everywhere; each answer names the asked location. */
fun Store.getEnvelopeTypeList(r: Req): Answer {
    val locationId = r.int("location_id")
    val types = table("envelope_types").filter { it.i("location_id") == null || it.i("location_id") == locationId }
    return ok(types.map { t ->
        t.deepCopy().put("location_id", (t.i("location_id") ?: locationId)?.toString())
            .put("location_name", location(t.i("location_id") ?: locationId)?.s("location_name"))
    })
}

fun Store.getEnvelopeCategoryList(): Answer = ok(table("envelope_categories").map { it.deepCopy() })

/**
 * Builds {"1":{...},"2":{...},"3":{...},"5":{...}} from the location's price groups: each group is
 * {"order","text", "<item_name>": {account_type,id,item_name,item_unit,item_value,order,text}}.
 */
fun Store.locationPricing(r: Req): Answer {
    val groups = root.getAsJsonObject("pricing").getAsJsonArray(r.int("location_id").toString())
        ?: return fail("There is no pricing for this location.")
    val result = obj()
    for (type in listOf("1", "2", "3", "5")) {
        val byType = obj()
        groups.map { it.asJsonObject }.forEach { g ->
            val group = obj("order" to g.i("order"), "text" to g.s("text"))
            g.getAsJsonArray("items").map { it.asJsonObject }.forEach { item ->
                group.add(item.s("item_name"), obj(
                    "account_type" to type, "id" to item.s("id"), "item_name" to item.s("item_name"),
                    "item_unit" to item.s("item_unit"), "item_value" to item.getAsJsonObject("values").s(type),
                    "order" to item.i("order"), "text" to item.s("text")
                ))
            }
            byType.add(g.s("id"), group)
        }
        result.add(type, byType)
    }
    return ok(result)
}

fun Store.getAllLocations(): Answer = ok(table("locations").map { locationView(it) })

/**
 * The board of a device: a new device, or one sent with change_location_flag=1, is (re)assigned to
 * the asked location; the answer shows the device's location with its customers that have mail
 * waiting there.
 */
fun Store.getDeviceDataByLocation(r: Req): Answer {
    location(r.int("location_id")) ?: return fail("Unknown location.")
    val deviceId = r.text("device_id") ?: "unknown"
    var device = table("board_devices").firstOrNull { it.s("device_id") == deviceId }
    if (device == null) {
        device = obj("device_id" to deviceId, "location_id" to r.int("location_id"))
        table("board_devices").add(device)
    }
    if (r.int("change_location_flag") == 1) device.addProperty("location_id", r.int("location_id"))
    device.put("device_model", r.str("device_model")).put("token", r.str("token"))
    val locationId = device.i("location_id")
    val board = table("boards").firstOrNull { it.i("location_id") == locationId } ?: obj()
    val waiting = table("envelopes").filter { e ->
        envelopeLocation(e) == locationId && isWaiting(e)
    }.mapNotNull { customer(postbox(it.i("postbox_id"))?.i("customer_id")) }.distinct().sortedBy { it.s("name") }
    val data = paged(waiting, r).map {
        obj("customer_id" to it.i("customer_id"), "name" to it.s("name"), "company" to it.s("company"), "customer_code" to it.s("customer_code"))
    }
    return ok(obj(
        "headline" to board.s("headline"), "summary" to board.s("summary"), "description" to board.s("description"),
        "location_id" to locationId, "data" to arr(data)
    ))
}

/** Mail still held at the location: in storage, not collected and not trashed. */
fun isWaiting(e: JsonObject) = e.i("storage") != 1 && e.i("pickup_flag") != 1 && e.i("trash_flag") != 6
