/*
 * Holds a nullable array of ad hoc customers under list_customer.
 */
package com.calsatec.clevvermailadmin.models

class AdhocCustomerResponse {

     var list_customer: Array<AdhocCustomer>? = null
}
