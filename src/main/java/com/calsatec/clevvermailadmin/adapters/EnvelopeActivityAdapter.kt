/*
 * Lists envelope history entries, one row per CMEnvelope. Each row shows the activity code in its
 * header and the activity text below it. The header button opens HistoryDetailActivity with that
 * row's envelope. The click listener is set once per holder, so it sends whichever envelope was
 * bound last.
 */
package com.calsatec.clevvermailadmin.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.checkitem.HistoryDetailActivity
import com.calsatec.clevvermailadmin.databinding.ItemEnvelopeHistoryActivityBinding
import com.calsatec.clevvermailadmin.models.CMEnvelope

class EnvelopeActivityAdapter(
    private val activity: BaseActivity<*>
) : RecyclerView.Adapter<EnvelopeActivityAdapter.EnvelopeActivityHolderView>() {

    class EnvelopeActivityHolderView(
        private val mView: ItemEnvelopeHistoryActivityBinding,
        private val activity: BaseActivity<*>
    ) : RecyclerView.ViewHolder(mView.root) {

        /**
         * Null until setData runs, so a click before the first bind would send a null extra.
         */
        private var envelopeActivity: CMEnvelope? = null

        init {
            mView.headerLayout.buttonTitle = R.string.view
            mView.headerLayout.onClick = View.OnClickListener {
                val intent = Intent(activity, HistoryDetailActivity::class.java)
                intent.putExtra(HistoryDetailActivity.EXTRA_ENVELOPE_HISTORY_DETAIL, envelopeActivity)
                // Passes BaseActivity.UPDATE_CODE to BaseActivity's startActivity overload, with
                // the current envelope as the extra.
                activity.startActivity(intent, BaseActivity.UPDATE_CODE)
            }
        }

        fun setData(envelopeActivity: CMEnvelope) {
            this.envelopeActivity = envelopeActivity
            mView.headerLayout.titleText = envelopeActivity.activity_code
            mView.activityText.text = envelopeActivity.activity
        }
    }

    //region Editable Data
    var list: List<CMEnvelope> = listOf()
        set(value) {
            // Replacing the list redraws every row; there is no per-item diffing.
            field = value
            notifyDataSetChanged()
        }
    //endregion

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: EnvelopeActivityHolderView, position: Int) {
        holder.setData(this.list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnvelopeActivityHolderView {
        val binding =
            ItemEnvelopeHistoryActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EnvelopeActivityHolderView(binding, activity)
    }
}
