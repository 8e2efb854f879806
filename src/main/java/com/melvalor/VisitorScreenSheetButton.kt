/*
 * Shows a list-icon button that, when tapped, asks Android to open the stored URL with whatever
 * app handles ACTION_VIEW for it, such as a browser. The URL and the Context used to start the
 * activity are both fixed when the object is built.
 */
package com.melvalor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class VisitorScreenSheetButton(
    private val sheetUrl : String,
    private val context : Context
){
    @Composable
    operator fun invoke(){
        // startActivity throws ActivityNotFoundException when no installed app handles the URL; a Toast tells the user.
        IconButton(
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sheetUrl))
                try {
                    // Hands the intent to the system, which picks the handling app or shows a
                    // chooser.
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Uses a short toast that names the URL, so the user sees which link failed.
                    Toast.makeText(context, "No app can open $sheetUrl", Toast.LENGTH_SHORT).show()
                }
            },
            modifier = Modifier.padding(start = 0.dp),
        ) {
            // Only an icon is drawn, so its content description gives screen readers the button's
            // purpose.
            Icon(
                imageVector = Icons.Default.List,
                contentDescription = "Open Google Sheet",
                tint = colorScheme.onSurface,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
