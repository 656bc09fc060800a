/*
 * Tests the receipt list: filtering by location, status, hide-completed and search, a filter
 * change that overtakes a loading page, retrying a failed page, opening a receipt's file, and
 * deleting a receipt. The helpers open the list once rows show, read the shown descriptions, and
 * open a row's item menu by its description. Filter checks go through reloaded, which runs an
 * action and returns the descriptions of the list that follows, so each assertion sees the
 * refreshed list.
 */
package com.calsatec.clevvermailadmin.activities.receipts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.views.CMLoadingView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Signs in and opens the receipt list from the main screen, once it shows its rows. */
internal fun openReceipts(): Activity {
    val main = AppDriver.signIn()
    AppDriver.click(main, R.id.buttonReceipt)
    // Returns only once descriptions show, so callers can read the rows at once.
    return AppDriver.next(main).also { list -> AppDriver.waitUntil { descriptions(list).isNotEmpty() } }
}

/** The descriptions of the receipts the list shows. */
internal fun descriptions(list: Activity) =
    AppDriver.shownRows(list).map { it.findViewById<View>(R.id.descriptionView).findViewById<TextView>(R.id.contentText).text.toString() }

/** Picks the entry at [position] of the item menu of the receipt row that shows [description]. */
internal fun receiptMenu(list: Activity, description: String, position: Int) {
    // The row is found by the index of its description; a missing description gives -1 and fails
    // here.
    val row = AppDriver.shownRows(list)[descriptions(list).indexOf(description)]
    AppDriver.menu(row, row.findViewById<View>(R.id.headerLayout).findViewById(R.id.buttonEdit), position)
}

@Config(qualifiers = TALL)
@RunWith(RobolectricTestRunner::class)
class ListReceiptsActivityTest : AppTest() {
    /**
     * Binds the list's empty-message view and the descriptions reader, so the tests pass only the
     * action.
     */
    private fun reloaded(list: Activity, action: () -> Unit) = AppDriver.reloaded(list, R.id.textNoItem, ::descriptions, action)

    @Test
    fun listsReceiptsFilteredByLocationStatusHideCompletedAndSearch() {
        val list = openReceipts()
        assertEquals(listOf("Courier to Wien Zentrum", "Registered letter for Rossi Import", "Printer paper and toner", "Parcel to Fischer Design GmbH"), descriptions(list))
        // Besides its description, the fourth row must show all of these texts.
        assertTrue(AppDriver.texts(AppDriver.shownRows(list)[3]).containsAll(listOf("DHL Paket", "Berlin Mitte", "10/03/2025", "Shipping to customer", "Submitted")))

        AppDriver.click(list, R.id.buttonLocation)
        assertEquals(listOf("Printer paper and toner", "Parcel to Fischer Design GmbH"), reloaded(list) { AppDriver.pick("Berlin Mitte") })
        // Hide completed narrows Berlin Mitte's two receipts to one; unticking it brings both back
        // before the status filter is tried.
        assertEquals(listOf("Parcel to Fischer Design GmbH"), reloaded(list) { list.findViewById<CheckBox>(R.id.buttonHideCompleted).isChecked = true })
        reloaded(list) { list.findViewById<CheckBox>(R.id.buttonHideCompleted).isChecked = false }
        AppDriver.click(list, R.id.buttonStatus)
        // With hide-completed off, the Completed status leaves only the printer receipt.
        assertEquals(listOf("Printer paper and toner"), reloaded(list) { AppDriver.pick(list.getString(R.string.completed)) })

        AppDriver.click(list, R.id.buttonStatus)
        // Picking None clears the status filter before searching.
        reloaded(list) { AppDriver.pick(list.getString(R.string.none)) }
        val search = list.findViewById<TextView>(R.id.searchText)
        // The lower-case "fischer" must still match "Fischer Design GmbH".
        search.text = "fischer"
        assertEquals(listOf("Parcel to Fischer Design GmbH"), reloaded(list) { search.onEditorAction(EditorInfo.IME_ACTION_SEARCH) })
        search.text = "nothing like this"
        // A search with no match gives an empty list and shows the empty message.
        assertEquals(listOf<String>(), reloaded(list) { search.onEditorAction(EditorInfo.IME_ACTION_SEARCH) })
        assertTrue(list.findViewById<View>(R.id.textNoItem).isShown)
    }

    @Test
    fun aFilterChangedWhileAPageLoadsShowsTheListOfTheNewFilter() {
        val list = openReceipts()
        val all = descriptions(list)
        // The backend answers only after the user has picked Completed and, while it loads, None again.
        synchronized(server.store) {
            AppDriver.click(list, R.id.buttonStatus)
            AppDriver.pick(list.getString(R.string.completed))
            AppDriver.click(list, R.id.buttonStatus)
            AppDriver.pick(list.getString(R.string.none))
        }
        // BaseActivity.isLoading is a shared static flag, read here to know the last page has
        // landed.
        AppDriver.waitUntil { !BaseActivity.isLoading && descriptions(list).isNotEmpty() }
        assertEquals(all, descriptions(list))
    }

    @Test
    fun aPageThatFailedIsAskedForAgainAtTheNextScroll() {
        val template = server.store.table("receipts").first()
        // The 26 copies (ids 6101 to 6126) plus the four receipts the list shows at first make the
        // 30 items expected at the end.
        for (id in 6101..6126) server.store.table("receipts").add(template.deepCopy().apply { addProperty("id", id) })
        val list = openReceipts()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling up and then down by a large amount reaches the end from any position.
        fun scrollToEnd() = listOf(-100000, 100000).forEach { rows.scrollBy(0, it) }
        // The scroll's page request fails while the backend is down and its error is confirmed;
        // the next scroll must ask for the page again and reach all 30 items.
        backendDown { scrollToEnd(); AppDriver.confirm() }
        scrollToEnd()
        AppDriver.waitUntil { !BaseActivity.isLoading }
        assertEquals(30, rows.adapter!!.itemCount)
    }

    @Test
    fun viewScanDownloadsTheStoredFileAndOpensAViewer() {
        val list = openReceipts()
        // An empty answer shows its message and ends the loading view, so the user can tap again.
        val stored = server.store.files.put("uploads/receipts/receipt_6001.pdf", ByteArray(0))!!
        receiptMenu(list, "Parcel to Fischer Design GmbH", 0)
        AppDriver.confirmDialog("API Response empty data")
        assertTrue(ShadowDialog.getShownDialogs().none { it is CMLoadingView.LoadingDialog && it.isShowing })
        // Restoring the original bytes lets the second tap download a real file.
        server.store.files["uploads/receipts/receipt_6001.pdf"] = stored
        receiptMenu(list, "Parcel to Fischer Design GmbH", 0)
        val file = File(DeviceUtil.getSaveFilePath("receipt_6001.pdf"))
        // Waits for both the saved copy and the viewer intent before reading either one.
        AppDriver.waitUntil { file.exists() && shadowOf(list).peekNextStartedActivity() != null }
        assertArrayEquals(server.store.files["uploads/receipts/receipt_6001.pdf"], file.readBytes())
        val viewer = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The viewer must get a VIEW intent of type application/pdf whose URI ends with the saved
        // file's name.
        assertTrue(viewer.data.toString().endsWith("/receipt_6001.pdf"))
    }

    @Test
    fun deleteAsksFirstThenTheListReloadsWithoutIt() {
        val list = openReceipts()
        // Entry 2 of the menu is delete; it must ask first, and only confirming removes receipt
        // 6002.
        receiptMenu(list, "Printer paper and toner", 2)
        AppDriver.confirmDialog(list.getString(R.string.msg_ask_delete_receipt))
        AppDriver.waitUntil { descriptions(list).size == 3 }
        assertEquals(listOf("Courier to Wien Zentrum", "Registered letter for Rossi Import", "Parcel to Fischer Design GmbH"), descriptions(list))
        // Receipt 6002 must be gone from the store, not only from the list.
        assertTrue(server.store.table("receipts").none { it.get("id").asInt == 6002 })
    }
}
