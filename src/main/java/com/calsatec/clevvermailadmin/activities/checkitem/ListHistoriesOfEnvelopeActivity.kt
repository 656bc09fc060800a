/*
 * Shows the activity history of one envelope passed in through the launch intent.
 * initLocationButton builds the adapter and reads the envelope from the extras. reloadData then
 * asks CompletedListBusiness for the history by envelope code and, on success, hands the rows to
 * the adapter. It depends on initLocationButton having run first, because it writes to the
 * lateinit adapter.
 */
package com.calsatec.clevvermailadmin.activities.checkitem

import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.EnvelopeActivityAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.CompletedListBusiness
import com.calsatec.clevvermailadmin.business.requests.CheckItemRequest
import com.calsatec.clevvermailadmin.databinding.ActivityEnvelopeHistoryListBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CMEnvelope

class ListHistoriesOfEnvelopeActivity :
    BaseActivity<ActivityEnvelopeHistoryListBinding>({ ActivityEnvelopeHistoryListBinding.inflate(it) }) {
    private lateinit var adapter: EnvelopeActivityAdapter

    private var envelope: CMEnvelope? = null

    private var titleKey = R.string.history_list

    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        // Without an envelope extra nothing is requested, and the list stays empty.
        envelope?.let {
            CompletedListBusiness.getEnvelopeActivitiesHistory(
                this, CheckItemRequest(it.envelope_code)
            ) { success, response ->
                if (success) {
                    val data: List<CMEnvelope> = response!!.result as List<CMEnvelope>
                    adapter.list = data
                    // The no-item text hides once any entry arrives. For example, 3 entries hide
                    // it and 0 show it. A failed call leaves both list and text unchanged.
                    viewBinding.textNoItem.isHidden = data.isNotEmpty()
                }
            }
        }
    }

    override fun getTitleKey() = titleKey

    override fun initLocationButton() {
        super.initLocationButton()

        adapter = EnvelopeActivityAdapter(this)

        viewBinding.recyclerView.adapter = adapter

        envelope = intent.extras?.getParcelable(EXTRA_ENVELOPE_DETAIL)
    }
}
