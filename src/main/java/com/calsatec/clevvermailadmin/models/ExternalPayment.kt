/*
 * Flat record of transaction and invoice fields. Every field is a nullable String, including
 * net_total and brutto_total, so no numeric parsing happens here.
 */
package com.calsatec.clevvermailadmin.models

data class ExternalPayment(var transaction: String? = null,
                          var invoice_date: String? = null,
                          var invoice_code: String? = null,
                          var net_total: String? = null,
                          var brutto_total: String? = null,
                          var status: String? = null,
                          var pdf_path: String? = null)
