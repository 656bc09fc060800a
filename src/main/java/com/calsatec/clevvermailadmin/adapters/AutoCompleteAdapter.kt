/*
 * Shows postbox suggestions for a search field by sending the typed text and location to the
 * server's auto_postbox endpoint. The reply's "result" array becomes a list of
 * SearchIncomingToUser, without entries whose label is blank or contains "----". The Filter calls
 * findUsers from performFiltering, off the UI thread. publishResults then puts the list into
 * resultList and, when it is not empty, hands the same list to the activity. getCount, getItem and
 * getView read only resultList, and each row shows just the label.
 */
package com.calsatec.clevvermailadmin.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.calsatec.clevvermailadmin.ConfigApp
import com.calsatec.clevvermailadmin.activities.ListIncomingItemsActivity
import com.calsatec.clevvermailadmin.databinding.ItemAutocompleteBinding
import com.calsatec.clevvermailadmin.models.SearchIncomingToUser
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.CommonUtils
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList

/**
 * Suggestions are fetched from the server on every filter pass and kept in resultList, which
 * getCount, getItem and getView read instead of ArrayAdapter's own storage. The worker thread
 * hands them over in the results, and resultList takes them on the UI thread.
 */
class AutoCompleteAdapter(
    private val incomingActivity: ListIncomingItemsActivity,
    val locationId: Int? = null,
    textViewResourceId: Int
) : ArrayAdapter<SearchIncomingToUser>(incomingActivity, textViewResourceId) {

    /**
     * Starts empty, so getCount returns 0 until the first filter pass publishes a list.
     */
    var resultList: ArrayList<SearchIncomingToUser> = arrayListOf()

    /**
     * Blocking network call, run from performFiltering on the filter's worker thread. The local
     * resultList hides the property, so a failed or empty reply gives back a new empty list and
     * leaves the property alone.
     */
    @Throws(IOException::class)
    private fun findUsers(input: String, locationId: Int?): ArrayList<SearchIncomingToUser> {
        val resultList = ArrayList<SearchIncomingToUser>()

        // The term is URL-encoded as UTF-8, but locationId goes in as it is, so a null id is sent
        // as the text "null".
        val stringUrl =
            "${ConfigApp.BASE_URL}api/admin/auto_postbox?term=${URLEncoder.encode(input, "UTF-8")}&location_id=${locationId}"

        val url = URL(stringUrl)
        val conn = url.openConnection()
        conn.setRequestProperty("app-key", ConfigApp.APP_KEY)
        conn.setRequestProperty("app-code", ConfigApp.APP_CODE)
        // Session-key is always sent. When auth is enabled, the same key is also sent as a Bearer
        // token.
        conn.setRequestProperty("Session-key", CMUserUtils.getSessionKey())
        if (CMUserUtils.getEnableAuth()) {
            conn.setRequestProperty("Authorization", "Bearer ${CMUserUtils.getSessionKey()}")
        } else {
            conn.setRequestProperty("Session-key", CMUserUtils.getSessionKey())
        }

        DebugLog.d("Request: $stringUrl")
        // Reading the stream sends the request. A connection or HTTP failure throws IOException
        // here, and performFiltering catches it.
        val inputStream = conn.inputStream

        // Read String Response
        val buffer = StringBuilder()
        val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"), 8)
        var line: String? = ""
        reader.use {
            // readLine's result is saved into line through apply, and the loop stops at end of
            // stream. use closes the reader and the stream under it.
            while (reader.readLine()?.apply { line = this } != null) {
                buffer.append(line).append("\n")
            }
        }
        // Return Result
        if (!buffer.toString().contains("failure") && !buffer.toString()
                .equals("", ignoreCase = true)
        ) {

            DebugLog.d("Response: $buffer")


            // If the text does not parse, or there is no "result" array, nothing is added and the
            // list stays empty.
            val jsonResponse: JsonObject? = CommonUtils.getJsonObjectFromString(buffer.toString())
            jsonResponse?.getAsJsonArray("result")?.let { jArray ->
                if (jArray.size() > 0) {
                    val users = Gson().fromJson(jArray, Array<SearchIncomingToUser>::class.java)
                    val results = arrayListOf<SearchIncomingToUser>()
                    users.forEach {
                        // Skip blank labels and separator entries
                        if (!it.label.let { label -> label.isNullOrBlank() || label.contains("----") }) {
                            results.add(
                                it
                            )
                        }
                    }
                    resultList.addAll(results)
                }
            }
        }
        return resultList
    }

    override fun getCount(): Int {
        return resultList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * A null constraint returns results with null values and a count of 0. publishResults
             * then keeps the old list and invalidates the view.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                if (constraint != null) {
                    var found = resultList
                    try {
                        // On IOException, the previous suggestions are published again.
                        found = findUsers(constraint.toString(), locationId)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Assign the data to the FilterResults
                    filterResults.values = found
                    filterResults.count = found.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The cast is unchecked; it works because performFiltering only ever puts an
                // ArrayList into values.
                results?.values?.let { resultList = it as ArrayList<SearchIncomingToUser> }
                // An empty result still replaces resultList, but the activity keeps its last
                // non-empty list and the dropdown is invalidated.
                if (results != null && results.count > 0) {
                    incomingActivity.resultList = results.values as ArrayList<SearchIncomingToUser>
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getItem(position: Int): SearchIncomingToUser? {
        // Reads resultList straight, so a position outside it throws. getView's !! depends on this
        // never returning null.
        return resultList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids do not stay the same across filter passes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled row is reused. A new one is inflated with the parent for layout params but
        // not attached, since the list attaches it.
        var itemLayout: View = convertView ?: let {
            val binding =
                ItemAutocompleteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root
        }

        val itemViewBinding = ItemAutocompleteBinding.bind(itemLayout)
        itemViewBinding.titleText.text = getItem(position)!!.label

        return itemLayout
    }
}
