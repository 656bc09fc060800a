package com.calsatec.clevvermailadmin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Drives the app as a user would under Robolectric: starts the backend stand-in, launches the
 * launcher activity the way Android does, follows the activities the app starts, waits for the
 * backend's answers on the main looper and reads what the screen shows.
 */
object AppDriver {

    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Starts the backend stand-in on a free port and points the app at it. */
    fun startServer(): StubServer = StubServer.start(0).also { ConfigApp.BASE_URL = it.baseUrl }

    /** The user grants what the app asks for at its start. */
    fun grantPermissions() {
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
    }

    /** Idles the main looper until [done] holds, or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting" }
            Thread.sleep(5)
        }
    }

    /** Starts the launcher activity of the manifest, as the home screen does. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits for [from] to start another activity and starts it. */
    fun next(from: Activity, timeoutMs: Long = 15000): Activity {
        var intent: Intent? = null
        waitUntil(timeoutMs) {
            intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            intent != null
        }
        return start(intent!!)
    }

    /** The dialog shown last, while it is showing. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts a user sees in [root]: every shown TextView's text, in layout order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            else if (v is TextView && !v.hint.isNullOrBlank()) out.add("[${v.hint}]")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Types into the text field [id] of [activity]. */
    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)

    /** Clicks the view [id] of [activity], then lets the main looper run. */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app and signs in on its sign-in screen; answers the main screen it opens. */
    fun signIn(email: String = "anna.weber@example.com", password: String = "Admin123!"): Activity {
        val signIn = next(launch())
        type(signIn, R.id.textInputEmail, email)
        type(signIn, R.id.textInputPassword, password)
        click(signIn, R.id.buttonLogin)
        return next(signIn)
    }

    /**
     * Drops what the app keeps in statics, which outlive one test's application under Robolectric:
     * the bound preference file (so a session saved by an earlier test is gone) and the paging flags.
     */
    fun freshProcessState() {
        com.calsatec.clevvermailadmin.utils.SharedPrefUtils.SecurePreferences::class.java.getDeclaredField("sFile")
            .apply { isAccessible = true }.set(null, null)
        com.calsatec.clevvermailadmin.activities.BaseActivity.isLoading = false
        com.calsatec.clevvermailadmin.activities.BaseActivity.isLoadedAll = false
        com.calsatec.clevvermailadmin.activities.BaseActivity.pageIndex = 1
    }

    /** Waits for [from] to start an activity for a result, and starts it. */
    fun nextForResult(from: Activity, timeoutMs: Long = 15000): Activity {
        var intent: Intent? = null
        waitUntil(timeoutMs) {
            intent = shadowOf(from).nextStartedActivityForResult?.intent
            intent != null
        }
        return start(intent!!)
    }

    /** Hands the result [child] finished with back to [from], as Android does once [child] closes. */
    fun returnResult(from: Activity, child: Activity) {
        shadowOf(from).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
