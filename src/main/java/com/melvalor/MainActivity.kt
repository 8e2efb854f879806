/*
 * Keeps a date-tagged visitor list, the selected date and a sheet URL as Compose state on the
 * activity, and routes between a list screen and an add screen. The list screen shows only
 * visitors whose date equals the selected date, and it can change that date or the URL through
 * dialogs. The add screen appends a visitor under whatever date is selected at the moment of
 * saving, then pops back, which recomposes the list. Both screens read and write the same state
 * instances, so no data is passed through navigation arguments.
 */
package com.melvalor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import java.time.LocalDate
import java.util.UUID

/**
 * Milliseconds in one day (24 × 60 × 60 × 1000), used to convert between epoch days and the date
 * picker's millisecond values; for example, 2020-01-02 is epoch day 18263, or 1_577_923_200_000
 * ms.
 */
private const val DAY_MILLIS = 86_400_000L

/** A visitor recorded under a date; its own key lets namesakes both be listed. */
internal data class Visitor(val name: String, val date: LocalDate, val key: String = UUID.randomUUID().toString())

/** The app's start; its two screens share the state held here while the app runs. */
class MainActivity : ComponentActivity() {
    /**
     * A snapshot list, so appending in AddContactScreen recomposes VisitorScreen; duplicate names
     * are allowed and keep insertion order.
     */
    private val visitors = mutableStateListOf<Visitor>()
    /**
     * Starts at today in the device's default zone and is read by both screens.
     */
    private val selectedDate = mutableStateOf(LocalDate.now())
    /**
     * Empty until Save in the settings dialog; it is handed to the sheet button on every
     * recomposition.
     */
    private val sheetUrl = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // Remembered so the back stack survives recomposition; the route strings here must
                // match those used when navigating.
                val navController = rememberNavController()
                NavHost(navController, startDestination = "VisitorScreen") {
                    composable("VisitorScreen") { VisitorScreen(navController) }
                    composable("AddContactScreen") { AddContactScreen(navController) }
                }
            }
        }
    }

    /** The header's flags show the date picker and the settings dialog until these close. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun VisitorScreen(navController: NavController) {
        val showDatePicker = remember { mutableStateOf(false) }
        val showSettingsDialog = remember { mutableStateOf(false) }
        // Recomputed on each recomposition from both state reads, so adding a visitor or changing
        // the date refreshes the list.
        val shown = visitors.filter { it.date == selectedDate.value }
        Column {
            // The flags are passed as MutableState objects, not values, so the callee can set them
            // and open the dialogs below.
            VisitorScreenBoxContent(showDatePicker, showSettingsDialog)()
            Row {
                // Inside Row, plain `this` is the RowScope, so the activity has to be named
                // explicitly.
                VisitorScreenSheetButton(sheetUrl.value, this@MainActivity)()
                with(VisitorScreenAddButton(navController)) { invoke() }
            }
            Text(selectedDate.value.toString())
            LazyColumn {
                items(
                    shown.size,
                    key = VisitorScreenItemKey({ (it as Visitor).key }, shown),
                    contentType = VisitorScreenContentType(VisitorScreenNoKey, shown),
                ) { Text(shown[it].name) }
            }
        }
        if (showDatePicker.value) {
            // The picker counts UTC days in milliseconds.
            val state = rememberDatePickerState(selectedDate.value.toEpochDay() * DAY_MILLIS)
            DatePickerDialog(
                onDismissRequest = { showDatePicker.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        state.selectedDateMillis?.let {
                            // floorDiv rounds toward negative infinity, so pre-1970 values land on
                            // the right day: -1 ms gives day -1 (1969-12-31), where `/` would give
                            // day 0. 1_577_923_200_000 gives 18263, which is 2020-01-02. When
                            // nothing is selected, the millis are null, so the date is kept and
                            // the dialog still closes.
                            selectedDate.value = LocalDate.ofEpochDay(Math.floorDiv(it, DAY_MILLIS))
                        }
                        showDatePicker.value = false
                    }) { Text("OK") }
                },
                dismissButton = { TextButton(onClick = { showDatePicker.value = false }) { Text("Cancel") } },
            ) { DatePicker(state) }
        }
        if (showSettingsDialog.value) {
            // This draft is remembered only while the dialog is in composition, so each opening
            // starts from the saved URL and Cancel discards edits.
            var url by remember { mutableStateOf(sheetUrl.value) }
            AlertDialog(
                onDismissRequest = { showSettingsDialog.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        sheetUrl.value = url
                        showSettingsDialog.value = false
                    }) { Text("Save") }
                },
                dismissButton = { TextButton(onClick = { showSettingsDialog.value = false }) { Text("Cancel") } },
                text = { OutlinedTextField(url, { url = it }, label = { Text("Google Sheet URL") }) },
            )
        }
    }

    /** Save records a name that isn't blank under the selected date. */
    @Composable
    private fun AddContactScreen(navController: NavController) {
        // Starts empty each time the screen is entered.
        var name by remember { mutableStateOf("") }
        Column {
            OutlinedTextField(name, { name = it }, label = { Text("Name") })
            // An empty or whitespace-only name leaves the screen open with nothing added.
            // Otherwise the name is stored untrimmed.
            Button(onClick = {
                if (name.isNotBlank()) {
                    visitors += Visitor(name, selectedDate.value)
                    navController.popBackStack()
                }
            }) { Text("Save") }
        }
    }
}
