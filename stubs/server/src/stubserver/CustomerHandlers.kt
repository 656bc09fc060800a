// Stand-in for the app's backend REST server, written from the app's callers: customers, their settings and payments, and ad-hoc customer verification.
package stubserver

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Locale

fun accountTypeTitle(c: JsonObject) = when {
    c.s("customer_type") != "5" -> "Standard"
    c.i("is_user_enterprise") == 1 -> "Enterprise user"
    else -> "Enterprise main"
}

/** A customer record without its password, with the list's derived fields. */
fun Store.customerView(c: JsonObject): JsonObject {
    val v = c.deepCopy()
    v.remove("password")
    return v.put("account_type_title", accountTypeTitle(c))
        .put("country_name", country(c.i("country_id"))?.s("country_name"))
        .put("number_item", table("envelopes").count { postbox(it.i("postbox_id"))?.i("customer_id") == c.i("customer_id") }.toString())
        .put("customer_status_value", c.s("customer_status"))
}

fun Store.getListCustomer(r: Req): Answer {
    val type = r.text("account_type")
    val list = table("customers").filter { c ->
        val locations = customerLocationIds(c.i("customer_id"))
        (r.int("location_id").let { it == null || it == 0 || it in locations }) &&
            (r.int("hideDeletedCustomer") != 1 || c.s("customer_status") != "Deleted") &&
            (r.text("enquiry") == null || listOf("name", "company", "email", "customer_code").any { has(c.s(it), r.text("enquiry")) }) &&
            (type == null || (type == "ENTERPRISE_MAIN" && c.s("customer_type") == "5" && c.i("is_user_enterprise") != 1) || c.s("customer_type") == type) &&
            (r.text("account_status") == null || c.s("customer_status") == r.text("account_status"))
    }.sortedBy { it.i("customer_id") }
    return ok(paged(list, r).map { customerView(it) })
}

fun eur(value: Double) = money(value) + " EUR"

fun Store.addressView(c: JsonObject, prefix: String): JsonObject {
    val a = obj()
    shipmentKeys.forEach { k ->
        a.add("${prefix}_$k", c.get("${prefix}_$k")?.deepCopy())
    }
    return a.put("${prefix}_country_name", country(c.i("${prefix}_country"))?.s("country_name"))
}

/** Customer details: costs are counted from the customer's postboxes and items at the prices of their location. */
fun Store.viewDetailCustomer(r: Req): Answer {
    val c = customer(r.int("customer_id")) ?: return fail("Unknown customer.")
    val id = c.i("customer_id")
    val main = mainPostbox(id)
    val boxes = postboxesOf(id).filter { it.i("deleted") != 1 }
    val items = table("envelopes").filter { postbox(it.i("postbox_id"))?.i("customer_id") == id }
    val loc = location(main?.i("location_id"))
    val price = { item: String -> price(loc?.i("id"), main?.s("type"), item) }
    val envScans = items.count { it.i("envelope_scan_flag") == 1 }
    val itemScans = items.count { it.i("item_scan_flag") == 1 }
    val bothScans = items.count { it.i("envelope_scan_flag") == 1 && it.i("item_scan_flag") == 1 }
    val shipped = items.count { it.i("direct_shipping_flag") == 1 || it.i("collect_shipping_flag") == 1 }
    val stored = items.count { isWaiting(it) }
    val costs = linkedMapOf(
        "postboxes" to boxes.sumOf { price(it.i("location_id"), it.s("type"), "postbox_fee") },
        "envelope_scanning" to envScans * price("envelope_scan"),
        "scanning" to itemScans * price("item_scan"),
        "additional_items" to items.size * price("incoming_item"),
        "additional_scanning_items" to bothScans * price("additional_scan"),
        "shipping_handling" to shipped * price("shipping_handling"),
        "storing_items" to stored * price("storage_per_item"),
    )
    val next = Calendar.getInstance().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1) }
    fun filled(vararg keys: String) = if (keys.all { !c.s(it).isNullOrBlank() }) "1" else "0"
    val result = obj(
        "customer" to obj(
            "customer_code" to c.s("customer_code"), "email" to c.s("email"), "invoice_code" to c.s("invoice_code"),
            "shipping_address_completed" to filled("shipment_street", "shipment_city"),
            "invoicing_address_completed" to filled("invoicing_street", "invoicing_city"),
            "postbox_name_flag" to if (main?.s("postbox_name").isNullOrBlank()) "0" else "1",
            "name_comp_address_flag" to filled("invoicing_address_name"), "city_address_flag" to filled("invoicing_city"),
            "payment_detail_flag" to filled("standard_payment_method"), "email_confirm_flag" to c.s("email_confirm_flag"),
            "auto_save_cloud" to if (c.s("customer_cloud") == null) "0" else "1"
        ),
        "main_postbox" to main?.let { postboxView(it) },
        "next_invoices_date" to SimpleDateFormat("dd.MM.yyyy", Locale.US).format(next.time),
        "account_type" to (accountTypeTitles[main?.s("type")] ?: accountTypeTitle(c)),
        "customer_status" to c.s("customer_status"),
        "customer_charge_fee" to if (c.i("charge_fee_flag") == 1) "Charge" else "No charge",
        "free_postbox_count" to boxes.count { it.s("type") == "1" },
        "private_postbox_count" to boxes.count { it.s("type") == "2" },
        "business_postbox_count" to boxes.count { it.s("type") == "3" || it.s("type") == "5" },
        "customer_shipping_address" to addressView(c, "shipment"),
        "customer_invoice_address" to addressView(c, "invoicing"),
        "standard_payment_method" to c.s("standard_payment_method"),
        "customer_activated" to if (c.s("customer_status") == "Activated") "1" else "0",
        "scan_item" to obj("envelope_scan_number" to envScans.toString(), "document_scan_number" to itemScans.toString(), "shipping_number" to shipped.toString()),
        "vat" to obj("rate" to loc?.s("vat_rate"), "vat_case" to loc?.s("vat_case"), "vat_case_id" to loc?.s("vat_case")),
        "vat_rate" to "${Math.round((loc?.d("vat_rate") ?: 0.0) * 100)}%",
        "customer_cloud" to c.s("customer_cloud"),
        "current_total" to eur(costs.values.sum())
    )
    costs.forEach { (k, v) -> result.addProperty(k, eur(v)) }
    return ok(result)
}

val enterpriseKeys = listOf("min_enterprise_user", "min_enterprise_postbox", "allow_collect_accross_user_flag", "enable_affiliate_menu_flag")

fun Store.viewCustomerInfo(r: Req): Answer {
    val c = customer(r.int("customer_id")) ?: return fail("Unknown customer.")
    val isEnterprise = c.s("customer_type") == "5"
    val customerMap = obj("standard" to customerView(c))
    if (isEnterprise) customerMap.add("enterprise", obj(*enterpriseKeys.map { it to c.get(it)?.deepCopy() }.toTypedArray()))
    val main = mainPostbox(c.i("customer_id"))
    return ok(obj(
        "customer" to customerMap,
        "isEnterpriseCustomer" to if (isEnterprise) 1 else 0,
        "partner_code" to c.s("partner_code"), "marketing_partner_code" to c.s("marketing_partner_code"),
        "marketing_partner_list" to arr(table("partners").map { obj("partner_code" to it.s("partner_code"), "partner_code_name" to it.s("partner_name")) }),
        "pricing_type" to c.s("pricing_type"),
        "pricing_type_list" to root.get("pricing_types").deepCopy(),
        "label_status_customer" to root.get("label_status_customer").deepCopy(),
        "label_invoice_type" to root.get("label_invoice_type").deepCopy(),
        "timezones" to root.get("timezones").deepCopy(),
        "location_list" to arr(table("locations").map { locationView(it) }),
        // The app reads postbox_first.id as the id of the customer's primary location.
        "postbox_first" to main?.let { postboxView(it).put("id", it.i("location_id")) }
    ))
}

fun Store.generateInvoiceCode(r: Req): Answer {
    val c = customer(r.int("customer_id")) ?: return fail("Unknown customer.")
    invoiceSeq++
    val code = "${c.s("customer_code")}-${SimpleDateFormat("yyMM", Locale.US).format(java.util.Date())}-${String.format(Locale.US, "%03d", invoiceSeq)}"
    return ok(obj("invoice_code" to code))
}

val customerIntKeys = listOf(
    "charge_fee_flag", "required_verification_flag", "required_prepayment_flag", "allow_pickup_process_flag",
    "allow_collect_accross_postbox_flag", "support_amex_card_flag", "allow_month_contract_flag", "auto_trash_flag",
    "allow_disable_item_labeling_flag", "allow_being_charge_pickup_flag", "show_mobile_adv_flag", "enable_trustpilot_flag",
    "allow_collect_accross_user_flag", "enable_affiliate_menu_flag"
)
val customerTextKeys = listOf(
    "email", "invoice_type", "invoice_code", "timezone_id", "partner_code", "pricing_type", "min_enterprise_postbox", "min_enterprise_user"
)

/** Stores every sent setting; status_flag is the customer status, location_id (when it names a location) moves the main postbox. */
fun Store.saveCustomer(r: Req): Answer {
    val c = customer(r.int("customer_id")) ?: return fail("Unknown customer.")
    customerIntKeys.forEach { k -> r.int(k)?.let { c.addProperty(k, it) } }
    customerTextKeys.forEach { k -> r.str(k)?.let { c.addProperty(k, it) } }
    r.str("shipping_factor_fc")?.let { c.put("shipping_factor_fc", if (it == "null") null else it) }
    r.text("status_flag")?.let { c.addProperty("customer_status", it) }
    location(r.int("location_id"))?.let { loc -> mainPostbox(c.i("customer_id"))?.addProperty("location_id", loc.i("id")) }
    return ok(customerView(c), "The settings of ${c.s("name")} have been saved.")
}

fun Store.changePassCustomer(r: Req): Answer {
    val c = customer(r.int("customer_id")) ?: return fail("Unknown customer.")
    c.addProperty("password", r.str("password"))
    return ok(message = "The password of ${c.s("email")} has been changed.")
}

/** Answered in "data", where the payments screen reads it. */
fun Store.getExternalPayments(r: Req): Answer {
    customer(r.int("customer_id")) ?: return fail("Unknown customer.")
    val list = table("external_payments").filter { it.i("customer_id") == r.int("customer_id") }.sortedByDescending { it.i("id") }
    return ok { add("data", arr(list.map { it.deepCopy() })) }
}

/** trans_date comes as "yyyyMMdd HH:mm"; the brutto total is the amount, the net total takes off the location's VAT. */
fun Store.saveExternalPayment(r: Req): Answer {
    val c = customer(r.int("customer_id")) ?: return fail("Unknown customer.")
    val transId = r.text("trans_id") ?: return fail("Please enter the transaction id.")
    val amount = r.dbl("trans_amount") ?: return fail("Please enter the amount.")
    val date = try {
        SimpleDateFormat(DATE_FORMAT, Locale.US).format(SimpleDateFormat("yyyyMMdd HH:mm", Locale.US).parse(r.text("trans_date")))
    } catch (e: Exception) {
        return fail("The date of the payment is not valid.")
    }
    val vat = location(mainPostbox(c.i("customer_id"))?.i("location_id"))?.d("vat_rate") ?: 0.0
    val id = nextId("external_payments", "id")
    val payment = obj(
        "id" to id, "customer_id" to c.i("customer_id"), "transaction" to transId, "invoice_date" to date,
        "invoice_code" to "EXT-${c.s("customer_code")}-$id", "net_total" to eur(amount / (1 + vat)), "brutto_total" to eur(amount),
        "status" to (r.text("trans_status") ?: "OK"), "pdf_path" to null
    )
    table("external_payments").add(payment)
    return ok(payment.deepCopy(), "The payment has been saved.")
}

fun Store.getListAdhocCustomer(r: Req): Answer {
    val list = table("adhoc_customers").filter { matchesLocation(r, it.i("location_id")) }.sortedBy { it.i("adhoc_id") }
    return ok(obj("list_customer" to arr(list.map { it.deepCopy() })))
}

fun Store.verificationCase(r: Req): JsonObject? {
    val customer = find("adhoc_customers", "adhoc_id", r.int("adhoc_id")) ?: return null
    return customer.getAsJsonArray("list_verification_cases").map { it.asJsonObject }.firstOrNull { it.s("base_taskname") == r.text("base_taskname") }
}

/** A document for one verification case: the file is kept and the document counts as complete (1). */
fun Store.uploadAdhocCustomerResource(r: Req): Answer {
    val case = verificationCase(r) ?: return fail("Unknown verification case.")
    val type = r.text("document_type")?.takeIf { case.has(it) } ?: return fail("This case asks for no document of type ${r.text("document_type")}.")
    val file = r.file() ?: return fail("No file was uploaded.")
    val path = putFile("uploads/verification/${r.int("adhoc_id")}/${case.s("base_taskname")}_$type.${extOf(file.fileName)}", file.bytes)
    case.addProperty(type, 1)
    return ok(path, "The document has been uploaded.")
}

/** The signature comes as "data:image/png;base64,..." with line breaks; it is kept as a PNG and completes the case's signature. */
fun Store.signAdhocCustomer(r: Req): Answer {
    val case = verificationCase(r) ?: return fail("Unknown verification case.")
    if (!case.has("Signature")) return fail("This case asks for no signature.")
    val bytes = decodeSignature(r.str("signature")) ?: return fail("The signature is missing.")
    val path = putFile("uploads/verification/${r.int("adhoc_id")}/${case.s("base_taskname")}_Signature.png", bytes)
    case.addProperty("Signature", 1)
    return ok(path, "The signature has been saved.")
}

fun decodeSignature(dataUri: String?): ByteArray? = try {
    dataUri?.substringAfter("base64,")?.takeIf { it.isNotBlank() }?.let { Base64.getMimeDecoder().decode(it) }
} catch (e: IllegalArgumentException) {
    null
}
