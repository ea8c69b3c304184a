/*
 * Draws an outlined material button whose border, fill and text style follow a three-way
 * SelectionState and a caller color. The state is read in three when blocks, one each for border,
 * background and text style, so adding a SelectionState value means updating all three. The
 * background block falls back to gray through else, so it would still compile with a new value.
 * The row inside holds an optional check icon and either a centered spinner or centered text.
 */
package app.exercise.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import app.ui.util.AppIcons
import app.ui.util.AppUtils.buttonTextStyle
import app.ui.util.AppUtils.selectedButtonTextStyle

/**
 * Only DISABLE turns the button off, so a SELECTED button still calls onClickButton. While
 * isLoading a spinner in color takes the place of the text.
 */
@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
    isLoading: Boolean = false,
    textButton: String,
    color: Color,
    state: SelectionState,
    onClickButton: () -> Unit,
) {
    val enabled = state != SelectionState.DISABLE
    val shape = RoundedCornerShape(8.dp)
    // The border uses the caller's color when UNSELECTED, gray_tint_icon when SELECTED, and
    // lightGrayButton when DISABLE.
    val borderStroke = BorderStroke(
        1.dp,
        when (state) {
            SelectionState.UNSELECTED -> {
                color
            }
            SelectionState.SELECTED -> {
                colorResource(R.color.gray_tint_icon)
            }
            SelectionState.DISABLE -> {
                colorResource(R.color.lightGrayButton)
            }
        },
    )
    // Fully qualified so the call reaches the material button rather than this function, which
    // shares its name.
    androidx.compose.material.OutlinedButton(
        modifier = modifier,
        onClick = onClickButton,
        enabled = enabled,
        shape = shape,
        border = borderStroke,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = when (state) {
                // Example: with color red, an UNSELECTED button has a red border, red at 30% alpha
                // as its fill and red semibold text.
                SelectionState.UNSELECTED -> {
                    color.copy(alpha = 0.3f)
                }
                SelectionState.SELECTED -> {
                    colorResource(R.color.white)
                }
                else -> {
                    // Only DISABLE reaches this branch, giving a gray fill under the
                    // lightGrayButton border and text.
                    colorResource(R.color.gray)
                }
            },
        ),
        content = {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showIcon) {
                    // The 18dp icon is drawn in the caller color in every state, including
                    // SELECTED and DISABLE.
                    Icon(
                        imageVector = AppIcons.checkIcon(),
                        contentDescription = null,
                        tint = color,
                        modifier = Modifier.size(18.dp),
                    )
                }
                // The spinner box and the text both take weight 1 to fill the width left by the
                // icon. Only the text pads its end by 18dp, matching the icon, so the label
                // centers across the whole button.
                if (isLoading) Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), color = color, strokeWidth = 2.dp)
                } else
                Text(
                    modifier = Modifier.weight(1f)
                        .padding(end = if (showIcon) 18.dp else 0.dp),
                    text = textButton,
                    textAlign = TextAlign.Center,
                    style = when (state) {
                        SelectionState.UNSELECTED -> {
                            buttonTextStyle()
                                .copy(
                                    color = color,
                                    fontWeight = FontWeight.SemiBold,
                                )
                        }
                        // SELECTED uses selectedButtonTextStyle as is, without the caller color.
                        SelectionState.SELECTED -> {
                            selectedButtonTextStyle()
                        }
                        SelectionState.DISABLE -> {
                            buttonTextStyle()
                                .copy(
                                    color = colorResource(R.color.lightGrayButton),
                                    fontWeight = FontWeight.SemiBold,
                                )
                        }
                    },
                )
            }
        },
    )
}
