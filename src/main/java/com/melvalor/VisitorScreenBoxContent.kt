/*
 * Builds a centered header row of a date button, a bold title and a settings button. It does not
 * draw the date picker or the settings dialog itself. Each button only sets its MutableState flag
 * to true. The caller that owns those states must observe them, show the matching UI and set the
 * flag back to false when it closes.
 */
package com.melvalor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * This will be the composable which will hold three elements. The first one is the date picker
 * button, then we have the "Visitor Magic" title and finally the settings button. These will be
 * contained to occupy the whole width of the screen. The configuration of this object will be:
 * |DATE_BUTTON|   TITLE   |SETTINGS_BUTTON|
 */
internal class VisitorScreenBoxContent(
    private val showDatePicker : MutableState<Boolean>,
    private val showSettingsDialog: MutableState<Boolean>,
){

    @Composable
    operator fun invoke(){
        // The full-width Box with center alignment keeps the row in the middle of the screen,
        // while the Row itself only wraps its content.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 0.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 4 dp end padding here and the 4 dp start padding on the settings button
                // leave equal gaps on both sides of the title.
                IconButton(

                    onClick = { showDatePicker.value = true },
                    modifier = Modifier
                        .padding(end = 4.dp),

                ) {

                    // The date icon uses the same 24 dp size and onSurface tint as the settings
                    // icon, so the row stays symmetric.
                    Icon(
                        imageVector = Icons.Default.DateRange,
                        contentDescription = "Select Date",
                        tint = colorScheme.onSurface,
                        modifier = Modifier.size(24.dp)
                    )
                }

                // The title text is fixed in code, not passed in or read from resources.
                Text(
                    text = "Visitor Magic",
                    modifier = Modifier
                        .padding(horizontal = 0.dp),
                    fontWeight = FontWeight.Bold
                )

                // Mirrors the date button but raises the settings-dialog flag instead.
                IconButton(
                    onClick = { showSettingsDialog.value =
                        true
                    },
                    modifier = Modifier
                        .padding(start = 4.dp),
                ) {
                    // This is an outlined settings icon rather than a filled one, and its content
                    // description is what screen readers announce.
                    Icon(
                        imageVector = Icons.Outlined.Settings,
                        contentDescription = "Settings Set Date",
                        tint = colorScheme.onSurface,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
