package com.calsatec.clevvermailadmin.activities

import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

// The board runs on a wall tablet; a phone-sized screen leaves its list no room under the keyboard.
@Config(qualifiers = "w800dp-h1280dp")
@RunWith(RobolectricTestRunner::class)
class ClevverBoardActivityTest : AppTest() {
    /** Opens the board from the sign-in screen, with its stored location if it has one. */
    private fun board(): ActivityController<ClevverBoardActivity> {
        val signIn = AppDriver.next(AppDriver.launch())
        AppDriver.click(signIn, R.id.buttonBoard)
        return Robolectric.buildActivity(ClevverBoardActivity::class.java, AppDriver.nextIntent(signIn)).setup()
    }

    /** Opens the board and picks [location] in the picker it shows. */
    private fun openBoard(location: String): ClevverBoardActivity {
        val board = board().get()
        AppDriver.pick(location)
        return board
    }

    private fun headline(board: ClevverBoardActivity) = board.findViewById<TextView>(R.id.textTitle).text.toString()

    private fun names(board: ClevverBoardActivity) = board.adapter.list.map { it.name }

    @Test
    fun boardShowsTheLocationsCustomersWithMail() {
        val board = openBoard("Hamburg Hafen")
        AppDriver.waitUntil { headline(board) == "Welcome to Hamburg Hafen" }
        val texts = AppDriver.texts(board)
        assertTrue("Mail is waiting for these customers." in texts)
        assertTrue("Hamburg Hafen" in texts)
        assertEquals(listOf("Felix Nord", "Petra Nord", "Sofia Rossi"), names(board))
        assertTrue(texts.containsAll(listOf("Felix Nord", "Nordlicht Holding AG", "Sofia Rossi", "Rossi Import e.K.")))
        AppDriver.click(board, R.id.buttonDown)
        AppDriver.click(board, R.id.buttonUp)
        AppDriver.click(board, R.id.buttonMore)
        AppDriver.confirmDialog("Counter hours: Monday to Friday 8:30-17:30. Packages are handed over at the rear entrance.")
    }

    @Test
    fun filterMatchesNameCodeOrCompany() {
        val board = openBoard("Hamburg Hafen")
        AppDriver.waitUntil { names(board).size == 3 }
        AppDriver.type(board, R.id.inputSearchText, "nordlicht")
        assertEquals(listOf("Felix Nord", "Petra Nord"), names(board))
        AppDriver.type(board, R.id.inputSearchText, "c0103")
        assertEquals(listOf("Sofia Rossi"), names(board))
        AppDriver.type(board, R.id.inputSearchText, "")
        assertEquals(3, names(board).size)
    }

    @Test
    fun locationChangeIsSentOnceAndMovesTheDevice() {
        // A model name with spaces reaches the server as the device names itself.
        ShadowBuild.setModel("Lenovo Tab M10")
        val board = openBoard("Hamburg Hafen")
        AppDriver.waitUntil { headline(board) == "Welcome to Hamburg Hafen" }
        AppDriver.click(board, R.id.selectLocationButton)
        AppDriver.pick("Berlin Mitte")
        AppDriver.waitUntil { headline(board) == "Welcome to Berlin Mitte" }
        assertEquals(listOf("Lena Fischer", "Markus Braun"), names(board))
        assertEquals(1, server.store.table("board_devices").single().get("location_id").asInt)
        assertEquals("Lenovo Tab M10", server.store.table("board_devices").single().get("device_model").asString)
        // The next board asks for its stored location without the change flag, so the device
        // keeps the location the server holds for it.
        server.store.table("board_devices").single().addProperty("location_id", 2)
        val next = board().get()
        AppDriver.waitUntil { headline(next) == "Welcome to Hamburg Hafen" }
        assertEquals("Hamburg Hafen", next.findViewById<TextView>(R.id.selectLocationButton).text.toString())
        // A location the board does not list leaves the stored one shown.
        server.store.table("board_devices").single().addProperty("location_id", 9)
        val unlisted = board().get()
        AppDriver.waitUntil { unlisted.timer != null }
        assertEquals("Hamburg Hafen", unlisted.findViewById<TextView>(R.id.selectLocationButton).text.toString())
    }

    @Test
    fun closingTheBoardStopsItsRefresh() {
        fun timers() = Thread.getAllStackTraces().keys.filter { it.name == "time_update" }
        val before = timers()
        val board = board()
        AppDriver.pick("Hamburg Hafen")
        AppDriver.waitUntil { board.get().timer != null }
        val timer = (timers() - before.toSet()).single()
        board.pause().stop().destroy()
        AppDriver.waitUntil { !timer.isAlive }
    }
}
