/*
 * Serves as the app's home menu: each button click opens the screen tied to its view id, a back
 * press asks for confirmation before ending the whole process, and the pickup row is shown or
 * hidden from a flag in the stored app version. Clicks are ignored entirely while the device
 * reports no network. The layout is reached through the viewBinding supplied by BaseActivity.
 */
package com.calsatec.clevvermailadmin.activities

import android.content.Intent
import android.os.Process
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.checkitem.CheckItemActivity
import com.calsatec.clevvermailadmin.activities.customer.AddCustomerActivity
import com.calsatec.clevvermailadmin.activities.customer.ListCustomersActivity
import com.calsatec.clevvermailadmin.activities.pickup.ListEnvelopesForPickupActivity
import com.calsatec.clevvermailadmin.activities.receipts.ListReceiptsActivity
import com.calsatec.clevvermailadmin.activities.todo.ListToDoItemsActivity
import com.calsatec.clevvermailadmin.databinding.ActivityMainBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.views.CMDialog
import kotlin.system.exitProcess

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {
    /**
     * The default back behaviour is never called. A negative answer leaves the screen as it is,
     * and a positive one moves the task to the back, kills this app's own process and then exits
     * the VM with status 1.
     */
    override fun onBackPressed() {
        CMDialog.showSimpleConfirmDialog(this, R.string.msg_ask_quit_app
        ) { isOK ->
            if (isOK) {
                moveTaskToBack(true)
                Process.killProcess(Process.myPid())
                exitProcess(1)
            }
        }
    }

    /**
     * Both a missing network and a null view return quietly, with no message shown.
     */
    override fun onClick(v: View?) {
        if (!DeviceUtil.isNetworkConnected()) {
            return
        }
        with(viewBinding) {
            // Stays null for any id not listed below, so such clicks start nothing.
            var intent: Intent? = null
            val id = v?.id ?: return
            when (id) {
                R.id.button_incoming -> {
                    intent = Intent(this@MainActivity, ListIncomingItemsActivity::class.java)
                }
                R.id.button_scanTodo -> {
                    intent = Intent(this@MainActivity, ListToDoItemsActivity::class.java)
                }
                R.id.button_checkItem -> {
                    intent = Intent(this@MainActivity, CheckItemActivity::class.java)
                }
                R.id.button_postbox -> {
                    intent = Intent(this@MainActivity, ListUsersPostboxesActivity::class.java)
                }
                R.id.buttonCustomer -> {
                    intent = Intent(this@MainActivity, ListCustomersActivity::class.java)
                }
                R.id.buttonPrice -> {
                    intent = Intent(this@MainActivity, ListPricingItemsActivity::class.java)
                }
                R.id.buttonReceipt -> {
                    intent = Intent(this@MainActivity, ListReceiptsActivity::class.java)
                }
                R.id.button_pickup -> {
                    intent = Intent(this@MainActivity, ListEnvelopesForPickupActivity::class.java)
                }
                R.id.buttonMyAccount -> {
                    intent = Intent(this@MainActivity, AdminProfileActivity::class.java)
                }
                R.id.buttonAddCustomer -> {
                    intent = Intent(this@MainActivity, AddCustomerActivity::class.java)
                }
                R.id.buttonBoard -> {
                    intent = Intent(this@MainActivity, ClevverBoardActivity::class.java)
                }
            }
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * The base setup runs first, then the pickup row is adjusted. It is hidden only when
     * enable_pickup_adhoc is exactly 0: a value of 1 shows it, and a null app version compares
     * null == 0, which is false, so the row also stays visible.
     */
    override fun initLocationButton() {
        super.initLocationButton()
        viewBinding.pickupLayout.isHidden = CMUserUtils.getAppVersion()?.enable_pickup_adhoc == 0
    }
}
