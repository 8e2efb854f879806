/*
 * Robolectric UI tests drive MainActivity through its Compose tree by visible text and content
 * description. They check the start screen, date picking and cancelling, rejection of blank names,
 * display of namesakes, the VIEW intent built from the saved URL, and the toast shown when no app
 * can open it.
 */
package com.melvalor

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Launches a fresh activity per test, so each test starts with no visitors, today's date and
     * an empty URL.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * onNodeWithText fails unless exactly one node matches.
     */
    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun tap(description: String) = rule.onNodeWithContentDescription(description).performClick()

    /**
     * Replaces the field's whole content rather than appending.
     */
    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextReplacement(text)

    /**
     * A blank name leaves the add screen open, which later steps rely on.
     */
    private fun addContact(name: String) {
        tap("New Contact")
        type("Name", name)
        click("Save")
    }

    @Test
    fun start() {
        rule.onNodeWithText("Visitor Magic").assertExists()
        rule.onNodeWithText(LocalDate.now().toString()).assertExists()
        listOf("Select Date", "Settings Set Date", "Open Google Sheet")
            .forEach { rule.onNodeWithContentDescription(it).assertExists() }
        tap("New Contact")
        rule.onNodeWithText("Name").assertExists()
    }

    @Test
    fun pickedDateShowsItsVisitorsAndCancelKeepsIt() {
        addContact("Ann")
        tap("Select Date")
        tap("Switch to text input mode")
        // Typed in text-input mode; the expected 2020-01-02 means the field reads month, day, then
        // year. Ann was saved under today, so she is hidden afterwards.
        type("Date", "01022020")
        click("OK")
        rule.onNodeWithText("Ann").assertDoesNotExist()
        tap("Select Date")
        click("Cancel")
        rule.onNodeWithText("Select date").assertDoesNotExist()
        rule.onNodeWithText("2020-01-02").assertExists()
    }

    @Test
    fun blankNameIsNotSavedAndNamesakesBothShow() {
        addContact(" ")
        // Still on the add screen after the blank attempt, so this reuses the same Name field.
        type("Name", "Ann")
        click("Save")
        addContact("Ann")
        // Two rows can show only because each Visitor carries its own key.
        rule.onAllNodesWithText("Ann").assertCountEquals(2)
    }

    @Test
    fun sheetOpensTheUrlSavedInSettings() {
        tap("Settings Set Date")
        type("Google Sheet URL", "https://example.com/sheet")
        click("Save")
        tap("Open Google Sheet")
        // nextStartedActivity returns the latest recorded intent, and action and data are compared
        // as one string.
        val intent = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals("android.intent.action.VIEW https://example.com/sheet", "${intent.action} ${intent.data}")
    }

    @Test
    fun sheetWithoutAppShowsToast() {
        // Makes startActivity throw when no activity resolves the intent, so the empty URL leads
        // to a toast whose text ends in a space, and the screen stays open.
        shadowOf(rule.activity.application).checkActivities(true)
        tap("Open Google Sheet")
        assertEquals("No app can open ", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Visitor Magic").assertExists()
    }
}
