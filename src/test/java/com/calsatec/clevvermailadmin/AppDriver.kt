package com.calsatec.clevvermailadmin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** A screen tall enough that every row of a list is laid out; for the tests that read the shown rows. */
const val TALL = "w400dp-h4000dp"

/**
 * A test of the app: the backend stand-in runs during each test, and the user has granted what
 * the app asks for at its start.
 */
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        AppDriver.grantPermissions()
    }

    @After
    fun stopServer() = server.stop()

    /** The backend is out of reach while [action] runs, then answers again with the same records and sessions. */
    fun backendDown(action: () -> Unit) {
        val down = server
        val port = down.port
        down.stop()
        action()
        server = StubServer.start(port).also { up -> up.store.tables.putAll(down.store.tables); up.store.sessions.putAll(down.store.sessions) }
    }
}

/**
 * Drives the app as a user would under Robolectric: starts the backend stand-in, launches the
 * launcher activity the way Android does, follows the activities the app starts, waits for the
 * backend's answers on the main looper and reads what the screen shows.
 */
object AppDriver {

    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Starts the backend stand-in on a free port and points the app at it. */
    fun startServer(): StubServer = StubServer.start(0).also { ConfigApp.BASE_URL = it.baseUrl; freshInstall() }

    /**
     * SecurePreferences binds its preference file once per process, FileProvider keeps the folders
     * of the first app it served and BaseActivity keeps the paging flags (all statics), so a test
     * after another would see the last test's session, folders and paging: each test starts as a
     * fresh install.
     */
    fun freshInstall() {
        com.calsatec.clevvermailadmin.utils.SharedPrefUtils.SecurePreferences::class.java.getDeclaredField("sFile")
            .apply { isAccessible = true }.set(null, null)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        com.calsatec.clevvermailadmin.activities.BaseActivity.isLoading = false
        com.calsatec.clevvermailadmin.activities.BaseActivity.isLoadedAll = false
        com.calsatec.clevvermailadmin.activities.BaseActivity.pageIndex = 1
    }

    /** The user grants what the app asks for at its start. */
    fun grantPermissions() {
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
    }

    /** The device has no network while [action] runs. */
    fun offline(action: () -> Unit) {
        val manager = app.getSystemService(android.net.ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        action()
        shadowOf(manager).setActiveNetworkInfo(network)
    }

    /** Idles the main looper until [done] holds, or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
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
    fun next(from: Activity, timeoutMs: Long = 30000): Activity = start(nextIntent(from, timeoutMs))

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

    /** Taps [view] with a finger (a touch down and up on it), then lets the main looper run. */
    fun tap(view: View) {
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, view.width / 2f, view.height / 2f, 0))
        }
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

    /** The message of the simple dialog that is showing; null when none is. */
    fun dialogMessage(): String? = dialog()?.findViewById<TextView>(R.id.textMessage)?.text?.toString()

    /** The texts of the dialog shown last; empty when none is showing. */
    fun dialogTexts(): List<String> = dialog()?.let { texts(it.window!!.decorView) } ?: listOf()

    /** Waits for a dialog that shows [text], then taps its confirm button. */
    fun confirmDialog(text: String) {
        waitUntil { text in dialogTexts() }
        confirm()
    }

    /** Presses Confirm (OK) in the dialog shown last. */
    fun confirm() {
        waitUntil { dialog()?.findViewById<View>(R.id.dialogButtonConfirm) != null }
        dialog()!!.findViewById<View>(R.id.dialogButtonConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until [get] answers something, or fails after [timeoutMs]; answers it. */
    private fun <T : Any> waitFor(timeoutMs: Long, get: () -> T?): T {
        var value: T? = null
        waitUntil(timeoutMs) { value = get(); value != null }
        return value!!
    }

    /** Waits for [from] (or the application, for the app's own starts) to start another activity; answers the intent it started. */
    fun nextIntent(from: Activity, timeoutMs: Long = 30000): Intent =
        waitFor(timeoutMs) { shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity }

    /** The app [parent] started with [intent] answers [resultCode] and [data]. */
    fun returnResult(parent: Activity, intent: Intent, resultCode: Int, data: Intent?) {
        shadowOf(parent).receiveResult(intent, resultCode, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Writes a [width] x [height] JPEG picture to [file]; answers the file. */
    fun jpeg(file: java.io.File, width: Int = 300, height: Int = 400): java.io.File {
        val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color.ORANGE; fillRect(10, 10, width / 2, height / 2) }
        javax.imageio.ImageIO.write(image, "jpg", file)
        return file
    }

    /** On [activity]'s upload screen, picks [file] in the document picker that its Library button opens. */
    fun pickFile(activity: Activity, file: java.io.File) {
        click(activity, R.id.buttonLibrary)
        returnResult(activity, nextIntent(activity), Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
    }

    /** Opens the item menu of [row] (a MenuLinearLayout) with its [anchor] view and picks the entry at [position]. */
    fun menu(row: View, anchor: View, position: Int) {
        anchor.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val field = com.calsatec.clevvermailadmin.views.MenuLinearLayout::class.java.getDeclaredField("popupWindow")
        val popup = field.apply { isAccessible = true }.get(row) as androidx.appcompat.widget.ListPopupWindow
        popup.performItemClick(position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The window on top: a dialog or a popup menu over the activity. */
    fun topWindow(): View = WindowManagerGlobal.getInstance().windowViews.last()

    private fun list(): AdapterView<*> {
        fun find(v: View): AdapterView<*>? = v as? AdapterView<*>
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(topWindow())!!
    }

    /** The entries of the list on top (a pick list or a popup menu), each entry's texts joined. */
    fun entries(): List<String> = list().let { l -> (0 until l.adapter.count).map { texts(l.adapter.getView(it, null, l)).joinToString(" ") } }

    /** Taps the entry of the list on top (a pick list or a popup menu) that shows [text]. */
    fun pick(text: String) {
        waitUntil { runCatching { text in entries() }.getOrDefault(false) }
        val l = list()
        val position = entries().indexOfFirst { it == text }
        l.performItemClick(l.adapter.getView(position, null, l), position, l.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }


    /** Brings row [position] of [list] on screen and answers its view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The rows the list (R.id.recyclerView) of [screen] shows: its laid-out children, in order. */
    fun shownRows(screen: Activity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Does [action], which reloads the list of [screen], and waits until [shown] lists something or
     * the view [emptyId] (the list's no-item text) shows; answers what [shown] lists then.
     */
    fun reloaded(screen: Activity, emptyId: Int, shown: (Activity) -> List<String>, action: () -> Unit): List<String> {
        action()
        waitUntil { shown(screen).isNotEmpty() || screen.findViewById<View>(emptyId).isShown }
        return shown(screen)
    }

    /** Every row of [list] as the screen builds it (a holder made and bound for each position). */
    fun rowViews(list: RecyclerView): List<View> {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { p ->
            adapter.createViewHolder(list, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }.itemView
        }
    }

    /** The texts of every row of [list]. */
    fun rows(list: RecyclerView): List<List<String>> = rowViews(list).map { texts(it) }

    /** Signs in, opens the customer list for all locations and searches [search]; one customer is found. */
    fun customerList(search: String): Activity {
        val main = signIn()
        click(main, R.id.buttonCustomer)
        val customers = next(main)
        type(customers, R.id.searchText, search)
        pickLocation(customers, app.getString(R.string.all))
        waitUntil { customers.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 1 }
        return customers
    }

    /**
     * Taps [entry] of the first row's menu in the customer list ("More info", "Payments", "Edit
     * customer", "Change password"); answers the screen it opens.
     */
    fun customerMenu(customers: Activity, entry: String): Activity {
        row(customers.findViewById(R.id.recyclerView), 0).findViewById<View>(R.id.buttonEdit).performClick()
        pick(entry)
        return next(customers)
    }

    fun customerScreen(search: String, entry: String): Activity = customerMenu(customerList(search), entry)

    /** The user signs on the signature pad [padId] of [activity] with a stroke of the finger. */
    fun drawSignature(activity: Activity, padId: Int) {
        val pad = activity.findViewById<View>(padId)
        val t = android.os.SystemClock.uptimeMillis()
        val points = listOf(20f to 20f, 60f to 50f, 100f to 30f, 140f to 70f, 180f to 40f)
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; points.lastIndex -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 40L, action, x, y, 0))
        }
    }

    /** Hands the result [child] finished with back to [parent], which started it for a result. */
    fun returnResult(parent: Activity, child: Activity) {
        check(child.isFinishing) { "${child.javaClass.simpleName} has not finished" }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for [from] to start an activity for a result, and starts it. */
    fun nextForResult(from: Activity, timeoutMs: Long = 30000): Activity =
        start(waitFor(timeoutMs) { shadowOf(from).nextStartedActivityForResult?.intent })

    /** Picks [name] with the location button of [screen], once the screen has its locations and has loaded its list. */
    fun pickLocation(screen: Activity, name: String) {
        waitUntil { (screen as com.calsatec.clevvermailadmin.activities.BaseActivity<*>).locations != null && !com.calsatec.clevvermailadmin.activities.BaseActivity.isLoading }
        click(screen, R.id.buttonLocation)
        pick(name)
    }
}
