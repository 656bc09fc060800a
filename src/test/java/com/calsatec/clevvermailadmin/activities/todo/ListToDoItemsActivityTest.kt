/*
 * Robolectric tests of the to-do list opened by Scan to-do on the main screen. They check which
 * open items it shows and how the activity, time and search filters narrow them. They also check
 * that a filter changed during a load settles on the newest filter, and that the list pages by
 * fifteen on scroll. The other to-do tests share openList and codes. codes picks the item codes
 * out of all texts on screen, so the assertions compare codes in the order they are shown.
 */
package com.calsatec.clevvermailadmin.activities.todo

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.now

/** Signs in and taps Scan to-do on the main screen; answers the to-do list it opens. */
internal fun openList(): Activity {
    val main = AppDriver.signIn()
    AppDriver.click(main, R.id.button_scanTodo)
    return AppDriver.next(main)
}

/** The item codes [list] shows, in order. */
internal fun codes(list: Activity) = AppDriver.texts(list).filter { Regex("C\\d{4}_\\d{6}_\\d{3}").matches(it) }

@RunWith(RobolectricTestRunner::class)
class ListToDoItemsActivityTest : AppTest() {
    /**
     * Hands action to AppDriver.reloaded together with the no-result view and codes, and answers
     * the codes it reports.
     */
    private fun reloaded(list: Activity, action: () -> Unit) = AppDriver.reloaded(list, R.id.noResultText, ::codes, action)

    @Test
    fun listsOpenItemsOfTheLocationFilteredByActivityTimeAndSearch() {
        // 1004 was just touched, so it has not waited 24 hours.
        server.store.envelope(1004)!!.addProperty("last_updated_date", now())
        val list = openList()
        assertTrue(list is ListToDoItemsActivity)
        AppDriver.waitUntil { codes(list).isNotEmpty() }
        // Three items are open. Envelope 1004 is C0102_250312_001, the one the time filter below
        // leaves out.
        assertEquals(listOf("C0101_250311_001", "C0102_250311_001", "C0102_250312_001"), codes(list))
        // The texts between the first and second code are everything the first row shows.
        val first = AppDriver.texts(list).let { it.subList(it.indexOf("C0101_250311_001"), it.indexOf("C0102_250311_001")) }
        assertEquals(listOf("C0101_250311_001", "View", "Deutsche Bank AG", "Lena Fischer", "Large letter", "64.50 g", "11.03.2025 10:03", "Scan envelope"), first)

        AppDriver.click(list, R.id.buttonActivity)
        // The Trash activity leaves only C0102_250312_001, and picking None brings back the full
        // list.
        assertEquals(listOf("C0102_250312_001"), reloaded(list) { AppDriver.pick("Trash") })
        AppDriver.click(list, R.id.buttonActivity)
        reloaded(list) { AppDriver.pick(list.getString(R.string.none)) }

        AppDriver.click(list, R.id.buttonTime)
        assertEquals(listOf("C0101_250311_001", "C0102_250311_001"), reloaded(list) { AppDriver.pick("Waiting 24 hours or more") })

        val search = list.findViewById<TextView>(R.id.textInputSearch)
        search.text = "allianz"
        assertEquals(listOf("C0102_250311_001"), reloaded(list) { search.onEditorAction(EditorInfo.IME_ACTION_SEARCH) })

        search.text = "nobody"
        // A search with no match empties the list and shows noResultText.
        assertEquals(listOf<String>(), reloaded(list) { search.onEditorAction(EditorInfo.IME_ACTION_SEARCH) })
        assertTrue(list.findViewById<View>(R.id.noResultText).isShown)
    }

    @Test
    fun aFilterChangedWhileAPageLoadsShowsTheListOfTheNewFilter() {
        val list = openList()
        AppDriver.waitUntil { codes(list).isNotEmpty() }
        val all = codes(list)
        // The backend answers only after the user has picked Trash and, while it loads, None again.
        synchronized(server.store) {
            AppDriver.click(list, R.id.buttonActivity)
            AppDriver.pick("Trash")
            AppDriver.click(list, R.id.buttonActivity)
            AppDriver.pick(list.getString(R.string.none))
        }
        AppDriver.waitUntil { !BaseActivity.isLoading }
        assertEquals(all, codes(list))
    }

    @Test
    fun showsFifteenAPageAndTheNextWhenScrolledToTheEnd() {
        val template = server.store.envelope(1002)!!
        // Adds 27 copies of envelope 1002, with ids 2000 to 2026 and codes C0101_250101_000 to
        // C0101_250101_026. With the three open items, that makes 30.
        repeat(27) { n ->
            server.store.table("envelopes").add(template.deepCopy().apply {
                addProperty("id", 2000 + n)
                addProperty("envelope_code", String.format("C0101_250101_%03d", n))
                addProperty("last_updated_date", "01.01.2025 08:00")
            })
        }
        val list = openList()
        AppDriver.waitUntil { codes(list).isNotEmpty() }
        assertEquals(15, codes(list).size)
        val scroll = list.findViewById<NestedScrollView>(R.id.scrollView)
        // Scrolling to the top and then to the bottom makes each call a fresh move to the end,
        // even when the view already sits there.
        fun scrollToEnd() = listOf(0, scroll.getChildAt(0).measuredHeight - scroll.measuredHeight).forEach { scroll.scrollTo(0, it) }
        // The next page fails while the backend is out of reach; the user scrolls again.
        backendDown { scrollToEnd(); AppDriver.confirm() }
        scrollToEnd()
        AppDriver.waitUntil { codes(list).size > 15 }
        // Two pages of 15 make 30, and the second page ends with C0102_250312_001.
        assertEquals(30, codes(list).size)
        assertEquals("C0102_250312_001", codes(list).last())
        // The third page is empty: the list keeps its rows and says nothing of no results.
        scrollToEnd()
        AppDriver.waitUntil { !BaseActivity.isLoading }
        assertEquals(30, codes(list).size)
        assertTrue(!list.findViewById<View>(R.id.noResultText).isShown)
    }
}
