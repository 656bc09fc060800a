/*
 * Drives the postbox list opened from the main menu through its filters, paging and a filter
 * change made while a request is pending. The list loads asynchronously, so each step waits on the
 * adapter's row count rather than on timing. The hide-deleted checkbox, the search field
 * (submitted with the keyboard's search action) and the location picker each narrow the rows. The
 * seed data gives 7 postboxes with deleted ones hidden, 8 with them shown, and 1 in Vienna.
 */
package com.calsatec.clevvermailadmin.activities

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListUsersPostboxesActivityTest : AppTest() {
    private fun open(): Activity {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.button_postbox)
        return AppDriver.next(main)
    }

    /**
     * The adapter must be set, or the !! throws.
     */
    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun listsPostboxesOfAllLocationsThenFiltersSearchesAndPicksALocation() {
        val screen = open()
        assertTrue(screen is ListUsersPostboxesActivity)
        AppDriver.waitUntil { rows(screen) == 7 }
        assertTrue(AppDriver.texts(screen).containsAll(listOf("All", "C0101", "Lena Fischer", "Fischer Design GmbH", "Business", "14.03.2023", "Activated")))
        screen.findViewById<CheckBox>(R.id.buttonHideDeleted).isChecked = false
        // Unchecking the box adds one deleted postbox: 7 becomes 8.
        AppDriver.waitUntil { rows(screen) == 8 }
        AppDriver.type(screen, R.id.searchText, "Nord")
        // The search runs on the editor's search action, not while typing.
        screen.findViewById<TextView>(R.id.searchText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.waitUntil { rows(screen) == 2 }
        assertTrue(AppDriver.texts(screen).containsAll(listOf("C0105", "Petra Nord")))
        // The search text is cleared first so that only the location narrows the list, which gives
        // one Vienna postbox.
        AppDriver.type(screen, R.id.searchText, "")
        AppDriver.pickLocation(screen, "Wien Zentrum")
        AppDriver.waitUntil { rows(screen) == 1 }
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Wien Zentrum", "C0107", "Eva Huber")))
    }

    @Test
    fun pagesOnScroll() {
        val seed = server.store.postbox(201)!!
        // The 15 copies of postbox 201, with ids 301 to 315, give 22 postboxes. The first load
        // stops at 15 rows, so reaching the end of the list has to fetch the remaining 7.
        for (id in 301..315) server.store.table("postboxes").add(seed.deepCopy().apply { addProperty("postbox_id", id) })
        val screen = open()
        AppDriver.waitUntil { rows(screen) == 15 }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Offline the next page fails; back online, the user scrolls to the end again and gets it.
        AppDriver.offline { list.scrollBy(0, 100000); AppDriver.confirm() }
        // Scrolling away and back to the end triggers the end-of-list load again.
        list.scrollBy(0, -100000)
        list.scrollBy(0, 100000)
        AppDriver.waitUntil { rows(screen) == 22 }
    }

    @Test
    fun aFilterChangedWhileAPageLoadsShowsTheListOfTheNewFilter() {
        val screen = open()
        AppDriver.waitUntil { rows(screen) == 7 }
        val hideDeleted = screen.findViewById<CheckBox>(R.id.buttonHideDeleted)
        // The backend answers only after the user has shown the deleted postboxes and, while they
        // load, hidden them again.
        synchronized(server.store) {
            hideDeleted.isChecked = false
            hideDeleted.isChecked = true
        }
        // The check waits until no request is loading, so any late answer has already been
        // applied.
        AppDriver.waitUntil { !BaseActivity.isLoading }
        assertEquals(7, rows(screen))
    }
}
