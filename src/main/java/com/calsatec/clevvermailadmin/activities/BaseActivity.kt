/*
 * Base activity that inflates a view binding, wires a shared toolbar and a location picker, and
 * calls reloadData the first time connectivity reports connected. onCreate runs a fixed order:
 * binding, orientation, initToolbar, initView, initLocationButton. The chosen location is cached
 * in a backing field and stored as JSON in shared preferences. Exceptions are the pickup activity
 * and the id-0 entry. Activities launched through the single result launcher report back via
 * activityResult, and RESULT_OK reloads. Paging flags live in the companion object, so every
 * subclass shares them; the loadMore scroll listener advances pageIndex and calls loadMoreItems.
 */
package com.calsatec.clevvermailadmin.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.viewbinding.ViewBinding
import com.calsatec.clevvermailadmin.MyApplication
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.pickup.ListEnvelopesForPickupActivity
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.InformationBusiness
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.models.CMLocation
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.calsatec.clevvermailadmin.views.CMDialog
import com.calsatec.clevvermailadmin.views.CMSelectButton
import com.calsatec.mobile.utils.ConnectivityChangeReceiver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson

/**
 * Subclasses pass a binding inflater such as a generated inflate reference; the binding is created
 * in onCreate and exposed through viewBinding.
 */
abstract class BaseActivity<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) : AppCompatActivity(),
    OnClickListener {
    private var toolbar: Toolbar? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    var tvTitle: TextView? = null
        private set
    /**
     * Set on the first connected signal and never cleared, so connectivity triggers reloadData at
     * most once per activity instance.
     */
    private var isReloaded = false
    private var btnBack: TextView? = null
    /**
     * Holds only one pending code: a second launch before the first result arrives overwrites it,
     * and activityResult receives the latest value.
     */
    var requestCode = 0
    var locations: ArrayList<CMLocation>? = null
    var btnLocation: CMSelectButton? = null
        private set

    /**
     * The setter calls onOrientationChanged on every assignment, even when the value does not
     * change, including the assignment made in onCreate.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
        set(value) {
            field = value
            onOrientationChanged(value)
        }

    lateinit var viewBinding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before initView, where subclasses
        // typically read viewBinding.
        viewBinding = bindingFactory.invoke(layoutInflater)
        setContentView(viewBinding.root)
        // This fires onOrientationChanged before initToolbar and initView, so overrides run before
        // those views are set up.
        orientation = resources.configuration.orientation
        initToolbar()
        initView()
        initLocationButton()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which builds a fresh receiver each time, so observers do not pile
        // up across pause and resume cycles.
        connectivityChangeReceiver.removeObserver(networkObserver)
    }

    open fun initLocationButton() {
        firebaseAnalytics = Firebase.analytics
        btnLocation = findViewById(R.id.buttonLocation)
        // Reads the application-wide list, which stays null until some reloadData call with a
        // callback has fetched it.
        locations = MyApplication.INSTANCE.locations
        btnLocation?.apply {
            placeholderKey = R.string.select_location
            setOnClickListener(btnSelectPostboxClick)
            // Reading selectedLocation here may load the persisted JSON from preferences.
            if (selectedLocation != null) {
                btnLocation?.setText(selectedLocation!!.location_name)
            }
        }
    }

    private val btnSelectPostboxClick = OnClickListener {
        hideSoftKeyboard()

        // With no locations loaded the click does nothing; an entry with a null name throws here.
        val locationNames = locations?.map { it.location_name!! }
            ?: return@OnClickListener
        // position indexes locations directly, since locationNames keeps the same order.
        CMDialog.showListView(this, locationNames, R.string.select_location) { position ->
            selectedLocation = locations!![position]
            btnLocation!!.setText(selectedLocation!!.location_name)
            // The setter has already persisted the choice before the subclass hook runs.
            onSelectedLocationChanged()
        }
    }

    open fun onSelectedLocationChanged() {
    }

    // hide the soft keyboard from the focused view
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0
            )
        }
    }

    private lateinit var connectivityChangeReceiver: ConnectivityChangeReceiver

    override fun onResume() {
        super.onResume()

        // create and start the connectivity observer
        connectivityChangeReceiver = ConnectivityChangeReceiver(this)
        connectivityChangeReceiver.observe(this, networkObserver)
    }

    /**
     * Network listener
     */
    private val networkObserver = Observer<Boolean> { isConnected ->
        if (isConnected == true && !isReloaded) {
            isReloaded = true
            reloadData()
        }
    }

    fun recordRegisterActivity(id: String, name: String, content: String) {
        // firebaseAnalytics is assigned in initLocationButton, so a subclass that overrides it
        // without calling super drops every event here.
        if (firebaseAnalytics != null) {
            // log an event
            firebaseAnalytics!!.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT
            ) {
                param(FirebaseAnalytics.Param.ITEM_ID, id)
                param(FirebaseAnalytics.Param.ITEM_NAME, name)
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content)
            }
        }
    }

    open fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            // The title is shown in the toolbar's own TextView instead of the action bar title.
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            tvTitle = toolbar!!.findViewById(R.id.textBarTitle)
            // getTitleKey is read during onCreate, so only an override or a key set beforehand
            // shows up now; later changes go through the toolbarTitleKey setter.
            tvTitle?.textKey = getTitleKey()
            btnBack = toolbar!!.findViewById(R.id.backButton)
            btnBack?.isHidden = isHiddenBackButton()
            btnBack?.setOnClickListener(btnBackListener)
        }
    }

    /**
     * Fetches only when a callback is given and locations is empty; with locations already present
     * the callback gets (true, null) at once. Without a callback the base version only logs. A
     * failed fetch never invokes the callback.
     */
    open fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)? = null) {
        DebugLog.i("Reload data")
        result?.let {
            if (locations.isNullOrEmpty()) {
                InformationBusiness.getListLocationPostboxes(this) { success, response ->
                    if (success) {
                        locations = response!!.result as ArrayList<CMLocation>
                        MyApplication.INSTANCE.locations = locations

                        // The "All" entry is added only for two or more locations: with 3 fetched,
                        // it goes in at index 0 and the list holds 4; with 1, nothing is added.
                        if (isAddAll && locations!!.size > 1) {
                            locations!!.add(0, CMLocation().apply {
                                id = 0
                                location_name = LanguageUtil.getString(R.string.all)
                            })
                        }

                        // The pickup screen prefers the location whose id matches the response's
                        // pickup_location_id over any stored choice.
                        if (this is ListEnvelopesForPickupActivity) {
                            locations?.firstOrNull { p: CMLocation ->
                                p.id == response.pickup_location_id
                            }?.let {
                                selectedLocation = it
                            }
                        }

                        // Falls back to the first location, if any, which may be the "All" entry.
                        if (selectedLocation == null) {
                            selectedLocation = locations?.firstOrNull()
                        }
                        btnLocation?.setText(selectedLocation?.location_name)

                        it(true, response)
                    }
                }
            } else {
                it(true, null)
            }
        }

    }

    open fun loadMoreItems() {}

    /**
     * Called from onCreate after initToolbar and before initLocationButton.
     */
    open fun initView() {}

    /**
     * Stores the code for activityResult, since the launcher itself carries no request code.
     */
    fun startActivity(intent: Intent, requestCode: Int) {
        this.requestCode = requestCode
        startForResult.launch(intent)
    }

    /**
     * Registered as a property initializer so it happens during construction, before the activity
     * is started, which the result API requires.
     */
    var startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val resultCode = result.resultCode
        val data = result.data
        activityResult(requestCode, resultCode, data)
    }

    /**
     * Does not reset requestCode, so the result is reported with whatever code was set last.
     */
    fun startActivity(activity: Class<*>) {
        startForResult.launch(Intent(this, activity))
    }

    fun setStateFragment(fragment: Fragment, isShow: Boolean) {
        val t = supportFragmentManager.beginTransaction()
        t.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        if (isShow) {
            t.show(fragment)
        } else {
            // show is applied unconditionally, but hide only runs on a fragment that is still
            // visible.
            if (!fragment.isHidden) {
                t.hide(fragment)
            }
        }
        t.commit()
    }

    open fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            reloadData()
        }
    }

    open fun isHiddenBackButton(): Boolean = false

    open fun getTitleKey(): Int = toolbarTitleKey

    /**
     * The JvmName keeps this setter's JVM signature apart from the open setToolbarTitleKey
     * function, which would otherwise clash.
     */
    @set:JvmName("assignToolbarTitleKey") var toolbarTitleKey: Int = 0
        set(value) {
            field = value
            tvTitle?.textKey = value
        }

    open fun setToolbarTitleKey(value: Int) {
        toolbarTitleKey = value
    }


    open fun setSelectAll(selectAll: Boolean) {

    }

    //region Envelope
    open fun addSelectedItem(envelope: CMEnvelope, isAdd: Boolean) {

    }

    var selectedItems: ArrayList<CMEnvelope> = ArrayList()


    //endregion

    var isAddAll = false


    /**
     * Shared by the toolbar back button; hides the keyboard before closing so it does not linger
     * over the previous screen.
     */
    var btnBackListener = OnClickListener {
        hideSoftKeyboard()
        finish()
    }

    override fun onClick(v: View?) {}

    /**
     * While the field is null, every read retries loading from preferences; once loaded or set,
     * the cached value is returned.
     */
    open var selectedLocation: CMLocation? = null
        get() {
            if (field == null) {
                val json = SharedPrefUtils.getString("PREF_SELECTED_LOCATION")
                field = Gson().fromJson(json, CMLocation::class.java)
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                if (this is ListEnvelopesForPickupActivity) {
                    DebugLog.d("No save location for this activity")
                } else if (value.id == null || value.id != 0) {
                    val json = Gson().toJson(field)
                    SharedPrefUtils.putString("PREF_SELECTED_LOCATION", json)
                }
            } else {
                // Clearing the selection removes the stored key, so the next read finds nothing to
                // restore.
                SharedPrefUtils.deleteKey("PREF_SELECTED_LOCATION")
            }
        }

    //region Handle orientation
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keep track of the screen orientation
        orientation = newConfig.orientation
    }

    open fun onOrientationChanged(orientation: Int) {

    }
    //endregion

    companion object {
        /**
         * Companion state is shared by every activity instance and subclass, so one screen's
         * paging flags affect the others.
         */
        var isLoadedAll: Boolean = false
        var isLoading: Boolean = false
        var pageIndex: Int = 1

        const val EXTRA_SESSION_TIMEOUT = "com.calsatec.clevvermailadmin.extras.EXTRA_SESSION_TIMEOUT"
        const val REQUEST_UPLOAD_FILE = 202
        const val EXTRA_CUSTOMER_DETAIL = "com.calsatec.clevvermailadmin.extras.EXTRA_CUSTOMER_DETAIL"
        const val EXTRA_SCAN_TYPE = "com.calsatec.clevvermailadmin.extras.EXTRA_SCAN_TYPE"
        const val UPDATE_CODE = 1
        const val SCAN_CODE = 2

        const val EXTRA_LOCATION = "com.calsatec.clevvermailadmin.extras.EXTRA_CMLOCATION"
        const val EXTRA_ENVELOPE = "com.calsatec.clevvermailadmin.extras.EXTRA_ENVELOPE"
        const val EXTRA_LOCATION_LIST = "com.calsatec.clevvermailadmin.extras.EXTRA_LOCATION_LIST"
        const val EXTRA_ENVELOPE_LIST = "com.calsatec.clevvermailadmin.extras.EXTRA_ENVELOPE_LIST"
        const val EXTRA_ENVELOPE_DETAIL = "com.calsatec.clevvermailadmin.extras.EXTRA_ENVELOPE_DETAIL"
    }

    val visibleThreshold = 1

    val loadMore: OnScrollListener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls can trigger paging.
            if (dy > 0) {
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager

                val lastVisibleItem =
                    layoutManager.findLastVisibleItemPosition()

                val totalItemCount = layoutManager.itemCount

                // With visibleThreshold 1, 20 items and last visible position 19, 20 <= 20
                // triggers a load. isLoading is not set here, so further scroll events repeat the
                // trigger until something else sets it.
                if (!isLoadedAll && !isLoading &&
                    totalItemCount <= lastVisibleItem + visibleThreshold
                ) {
                    pageIndex++
                    loadMoreItems()
                }
            }
        }
    }
}
