/*
 * Draws a plus-icon button that moves to the contact-adding screen through the NavController given
 * at construction. Because invoke is an extension on RowScope, it can only be called from inside a
 * Row-scoped lambda, such as an app bar's actions.
 */
package com.melvalor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * This will be the configuration for the add button.
 */
internal class VisitorScreenAddButton(
    private val navController: NavController,
){
    @Composable
    operator fun RowScope.invoke(){
        // Navigates by a route string, so the nav graph must register a destination with exactly
        // this route, or navigate throws.
        IconButton(
            onClick = {navController.navigate("AddContactScreen") },
            modifier = Modifier.padding(end = 0.dp),
        ) {
            // A 24 dp icon tinted with onSurface, matching the other header buttons.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "New Contact",
                tint = colorScheme.onSurface,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
