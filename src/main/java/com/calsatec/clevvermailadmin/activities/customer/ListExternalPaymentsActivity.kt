/*
 * Shows a customer's external payments and lets the user record a new one. initLocationButton
 * reads the customer from the intent extras and fills the form with defaults, and reloadData
 * fetches the list by customer id and installs a new adapter. The date, time and status buttons
 * write into the shared calendar field and the button texts. When submit passes checkValid,
 * createExternalPayment reads those values back, and a successful save resets the form and reloads
 * the list.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.ListExternalPaymentsAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.CustomerBusiness
import com.calsatec.clevvermailadmin.business.requests.AddExternalPaymentRequest
import com.calsatec.clevvermailadmin.business.requests.CustomerRequest
import com.calsatec.clevvermailadmin.databinding.ActivityListExternalPaymentsBinding
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.ExternalPayment
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.views.CMDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ListExternalPaymentsActivity : BaseActivity<ActivityListExternalPaymentsBinding>({ inflater ->
    ActivityListExternalPaymentsBinding.inflate(
        inflater
    )
}) {

    // Set from the intent in initLocationButton. reloadData dereferences it with !!, so it must be
    // set before any reload.
    private var customer: CMCustomer? = null
    // The choices offered by the status button. The chosen string is sent as trans_status.
    private val statusList = listOf("OK", "Refunded", "Transfered")
    // Only its date part is used. The time of day lives in the time button text. resetView
    // replaces it with a fresh instance.
    private var calendar: Calendar = Calendar.getInstance()
    override fun getTitleKey(): Int = R.string.external_payments

    // Checks only that the two fields are non-empty. It shows a dialog for the first empty one and
    // stops there, so the amount is checked only once a transaction id is present.
    private fun checkValid(): Boolean {
        if (viewBinding.transactionIdInputText.text.isNullOrEmpty()) {
            CMDialog.showSimpleDialog(this, R.string.msg_input_transaction_id)
            return false
        }
        if (viewBinding.amountInputText.text.isNullOrEmpty()) {
            CMDialog.showSimpleDialog(this, R.string.msg_input_amount)
            return false
        }
        return true
    }

    private fun createExternalPayment() {
        val request = AddExternalPaymentRequest()
        request.trans_id = viewBinding.transactionIdInputText.text.toString()
        request.customer_id = customer?.customer_id
        // The date part comes from calendar and the time part is the button text, giving "yyyyMMdd
        // HH:mm" (for example "... 14:30"). Locale.US keeps the digits ASCII whatever the device
        // locale.
        request.trans_date = "${SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time)} ${viewBinding.buttonTime.text}"
        // For example "12.50" gives 12.5, while text that does not parse gives null rather than
        // throwing.
        request.trans_amount = viewBinding.amountInputText.text.toString().toDoubleOrNull()
        request.trans_status = viewBinding.buttonStatus.text
        // The form is cleared and the list refetched only on success, so after a failure the
        // entered values stay for another try.
        CustomerBusiness.saveExternalPayments(this, request) { isSuccess, _ ->
            if (isSuccess) {
                resetView()
                reloadData()
            }
        }
    }

    private fun resetView() {
        // A new instance resets the date to today, and the date picker then opens on that day.
        calendar = Calendar.getInstance()
        viewBinding.buttonDate.text = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.time)
        // Matches the HH:mm shape the time picker writes, so trans_date has the same form even if
        // no time is picked.
        viewBinding.buttonTime.text = "00:00"
        viewBinding.buttonStatus.text = "OK"
        viewBinding.amountInputText.text = null
        viewBinding.transactionIdInputText.text = null
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.buttonDate -> {
                // Start from the date currently held by the calendar
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                // Create and show the date picker
                val datePickerDialog = DatePickerDialog(
                    this,
                    { _, selectedYear, selectedMonth, selectedDay ->
                        // Update calendar with new date
                        calendar.set(Calendar.YEAR, selectedYear)
                        // Calendar.MONTH and the picker's month are both zero-based, with January
                        // as 0, so the value passes through unchanged.
                        calendar.set(Calendar.MONTH, selectedMonth)
                        calendar.set(Calendar.DAY_OF_MONTH, selectedDay)

                        // Format and update button text
                        viewBinding.buttonDate.text = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.time)
                    }, year, month, day
                )

                datePickerDialog.show()
            }
            R.id.buttonTime -> {
                // The picker opens at the current clock time, not at the time shown on the button.
                // This calendar only formats the choice and is then dropped.
                val timeCalendar = Calendar.getInstance()
                val hour = timeCalendar.get(Calendar.HOUR_OF_DAY)
                val minute = timeCalendar.get(Calendar.MINUTE)

                // Create and show the TimePickerDialog
                val timePickerDialog = TimePickerDialog(
                    this,
                    { _, selectedHour, selectedMinute ->
                        // Update the Calendar instance with the selected time
                        timeCalendar.set(Calendar.HOUR_OF_DAY, selectedHour)
                        timeCalendar.set(Calendar.MINUTE, selectedMinute)

                        // Format the selected time in HH:mm, in ASCII digits as it is sent
                        val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
                        val formattedTime = timeFormat.format(timeCalendar.time)

                        // Set the formatted time to the button's text
                        viewBinding.buttonTime.text = formattedTime
                    },
                    hour,
                    minute,
                    true // 24-hour format
                )

                timePickerDialog.show()
            }
            R.id.buttonStatus -> {
                // The callback receives the picked index into statusList.
                CMDialog.showListView(this, statusList, R.string.select_status) {
                    viewBinding.buttonStatus.text = statusList[it]
                }
            }
            R.id.buttonSubmit -> {
                if (checkValid()) {
                    createExternalPayment()
                }
            }
        }
    }

    // The result callback is not invoked. Each successful fetch replaces the adapter, and on
    // failure the current list stays on screen.
    override fun reloadData(result: ((success: Boolean, response: BaseResponse?) -> Unit)?) {
        val request = CustomerRequest(customer!!.customer_id)
        CustomerBusiness.getExternalPayments(this, request) { isSuccess, response ->
            if (isSuccess) {
                val externalPayments = response!!.data as List<ExternalPayment>
                viewBinding.recyclerView.adapter = ListExternalPaymentsAdapter(externalPayments)
            }
        }
    }

    override fun initLocationButton() {
        super.initLocationButton()

        // The customer arrives as a Parcelable under EXTRA_CUSTOMER_DETAIL. Because of the !!, the
        // activity must be started with extras.
        customer = intent.extras!!.getParcelable<CMCustomer>(EXTRA_CUSTOMER_DETAIL)
        viewBinding.titleText.textKey = R.string.customer
        viewBinding.contentText.text = customer?.email
        // Sets the defaults: today's date, 00:00, status OK and empty inputs.
        resetView()
    }
}
