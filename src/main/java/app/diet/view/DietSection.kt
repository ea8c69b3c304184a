package app.diet.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One figure of the diet (its kcal done or objective): the value, what it is and its unit. */
@Composable
internal fun DietSection(value: Any, title: String, subtitle: String) {
    Column(Modifier.padding(8.dp)) {
        Text(title)
        Text(value.toString(), fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(subtitle)
    }
}
