/*
 * Checks the confirm screen of an ad-hoc pickup. It must show the customer's account, including an
 * open balance seeded into the store, and refuse Sign off until a cash amount is entered and the
 * check box is ticked. Once both are given, the values travel to SignOfSignatureActivity in its
 * intent extras, which the test unpacks.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import com.calsatec.clevvermailadmin.models.AccountPickupItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class ConfirmAdhocPickupActivityTest : AppTest() {
    @Test
    fun confirmScreenShowsTheAccountAndAsksForCashAndTheTickBeforeSigning() {
        // Seeding open_balance_due as 12.5 must show both as "€12.50" and inside the due message.
        server.store.customer(103)!!.addProperty("open_balance_due", 12.5)
        val adhoc = adhocItemPicked()
        AppDriver.click(adhoc, R.id.buttonConfirm)
        val confirm = AppDriver.next(adhoc)
        assertTrue(AppDriver.texts(confirm).toString(), AppDriver.texts(confirm).containsAll(listOf(
            "C0103", "Sofia Rossi", "sofia.rossi@example.com", "€12.50", "1.00", "Open balance of 12.50 EUR is due."
        )))
        // Empty cash and a lone "." both count as missing, while a valid "5" moves on to asking
        // for the tick; each cash value is used as the assertion message so a failure names its
        // case.
        for ((cash, message) in listOf("" to R.string.msg_ask_enter_cash, "." to R.string.msg_ask_enter_cash, "5" to R.string.msg_ask_check_confirm)) {
            AppDriver.type(confirm, R.id.textInputCashPayment, cash)
            AppDriver.click(confirm, R.id.buttonSignOff)
            assertEquals(cash, confirm.getString(message), AppDriver.dialogMessage())
            AppDriver.dialog()!!.dismiss()
        }
        AppDriver.click(confirm, R.id.buttonCheck)
        // The cost field shows grouped amounts, as it is filled.
        AppDriver.type(confirm, R.id.textInputCostPickup, "1,250.00")
        AppDriver.click(confirm, R.id.buttonSignOff)
        val sign = AppDriver.next(confirm)
        assertTrue(sign is SignOfSignatureActivity)
        val extras = sign.intent.extras!!
        // The signature screen must receive sign-off type 1 and location 2 along with the cost and
        // cash detail.
        assertEquals(1, extras.getInt(SignOfSignatureActivity.EXTRA_SIGN_OFF_TYPE))
        assertEquals(2, extras.getInt("com.calsatec.clevvermailadmin.extras.EXTRA_CMLOCATION"))
        val detail = extras.getParcelable<AccountPickupItem>(AdhocPickupItemsActivity.EXTRA_PICKUP_DETAIL)!!
        assertEquals(listOf(1250.0, 5.0), listOf(detail.cost_of_pickup, detail.cashPayment))
    }
}
