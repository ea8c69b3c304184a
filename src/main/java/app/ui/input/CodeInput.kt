package app.ui.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * One box per digit of a code. A typed digit goes to [onDigitChanged] and then [onDigitFocus] (the
 * caller moves on); a cleared box hands focus back to the one before through [focusTo].
 */
@Composable
fun CodeInput(
    modifier: Modifier,
    digits: List<String>,
    onDigitChanged: (Int, String) -> Unit,
    onDigitFocus: (Int) -> Unit,
    requesters: List<FocusRequester>,
    focusTo: (Int) -> Unit,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        requesters.forEachIndexed { index, requester ->
            OutlinedTextField(
                value = digits.getOrElse(index) { "" },
                onValueChange = { typed ->
                    val digit = typed.takeLast(1)
                    onDigitChanged(index, digit)
                    if (digit.isNotEmpty()) onDigitFocus(index) else if (index > 0) focusTo(index - 1)
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                modifier = Modifier.width(48.dp).focusRequester(requester),
            )
        }
    }
}
