/*
 * Gates app startup on permissions, connectivity and an app version check, then routes to the main
 * or sign-in screen. The initLocationButton override requests the manifest permissions if any are
 * missing. Once they are already held, or the permission result arrives, checkVersion runs. If the
 * device is online, callAPICheckVersion stores the returned version data in CMUserUtils and
 * compares versions. It then either blocks with a store-update dialog, offers an optional update,
 * or calls goNextScreen. That method decides between MainActivity and SignInActivity from the
 * saved session key and its timestamp.
 */
package com.calsatec.clevvermailadmin.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.business.InformationBusiness
import com.calsatec.clevvermailadmin.databinding.ActivitySplashBinding
import com.calsatec.clevvermailadmin.models.AppVersion
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.calsatec.clevvermailadmin.views.CMDialog
import java.util.Calendar
import kotlin.system.exitProcess

class SplashActivity : BaseActivity<ActivitySplashBinding>({ ActivitySplashBinding.inflate(it) }) {

    companion object {

        internal val REQUEST_PERMISSIONS = 1
    }

    private fun callAPICheckVersion() {
        InformationBusiness.checkVersion(this) { isSuccess, response ->
            if (isSuccess) {
                val appVersion = response!!.result as AppVersion
                CMUserUtils.run {
                    setAppVersion(appVersion)
                    setEnableAuth(appVersion.enable_auth == 1)
                }
                // Versions are compared by their dot-separated numbers, so 2.10.0 is newer than 2.2.3.
                val versionCurrent = DeviceUtil.getAppVersion().split(".").map { it.toInt() }
                val versionNew = appVersion.version!!.split(".").map { it.toInt() }
                // Parts are compared pairwise up to the shorter list, and the first differing pair
                // decides. If all shared parts match, the part counts decide instead, so current
                // 2.1 against server 2.1.0 gives 2 < 3 and counts as outdated.
                val (current, new) = versionCurrent.zip(versionNew).firstOrNull { it.first != it.second }
                    ?: (versionCurrent.size to versionNew.size)
                if (current < new) {
                    // Only the exact string "1" forces the update. Its dialog action opens the
                    // store and never calls goNextScreen, so the user cannot continue past the
                    // splash.
                    if (appVersion.required_update_flag == "1") {
                        CMDialog.showSimpleDialog(
                            this,
                            R.string.msg_new_version_require
                        ) {
                            val appPackageName = packageName
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$appPackageName")
                                    )
                                )
                            } catch (anfe: ActivityNotFoundException) {
                                // Reached when no installed app handles the market scheme, so the
                                // store page opens through the web URL instead.
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                    )
                                )
                            }
                        }
                    } else {
                        CMDialog.showSimpleDialog(
                            this,
                            R.string.msg_new_version
                        ) { goNextScreen() }
                    }
                } else {
                    goNextScreen()
                }
            }
        }
    }

    private fun checkVersion() {
        if (DeviceUtil.isNetworkConnected()) {
            callAPICheckVersion()
        } else {
            // Without a network the version check cannot run, so closing the dialog ends the
            // process instead of continuing.
            CMDialog.showSimpleDialog(
                this,
                R.string.msg_not_connect_internet
            ) { exitProcess(1) }
        }
    }

    internal fun goNextScreen() {
        val intent: Intent
        if (CMUserUtils.getSessionKey() != null) {
            val calendar = Calendar.getInstance()
            val startTime = SharedPrefUtils.getLong("PREF_SESSION_TIME", 0L)
            // Integer division truncates, so anything under 7 days gives 0. A missing timestamp
            // defaults to 0, which yields decades of weeks and forces sign-in.
            val diffWeeks = (calendar.timeInMillis - startTime) / 604800000 // milliseconds in one week
            val adminGroupId = CMUserUtils.getAdminGroupId()
            // An admin group id of -1 always sends the user to sign-in, while a null id is allowed
            // through.
            if (diffWeeks < 1
                && (adminGroupId == null || adminGroupId != -1)
            ) {
                // Rewriting the timestamp on each successful launch makes the one-week limit count
                // from the last launch, not from the original login.
                SharedPrefUtils.putLong(
                    "PREF_SESSION_TIME",
                    calendar.timeInMillis
                )
                intent = Intent(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
                return
            } else {
                // Clearing the key means later launches skip the session check and go straight to
                // sign-in.
                CMUserUtils.setSessionKey(null)
                intent = Intent(this@SplashActivity, SignInActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
        }

        intent = Intent(this@SplashActivity, SignInActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The version check proceeds for this request code whether or not the permissions were
        // granted.
        if (requestCode == REQUEST_PERMISSIONS) {
            checkVersion()
        }
    }

    override fun initLocationButton() {
        super.initLocationButton()
        if (!DeviceUtil.checkIfAlreadyHavePermission(this)) {
            ActivityCompat.requestPermissions(
                this,
                DeviceUtil.getPermissionInManifest(this),
                REQUEST_PERMISSIONS
            )
        } else {
            checkVersion()
        }
    }
}
