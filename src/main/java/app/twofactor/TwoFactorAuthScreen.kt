/*
 * Draws the two-factor setup screen: a top bar with back navigation, a scrollable body explaining
 * a single option, and a bottom Next button. One remembered Boolean ties these together. Tapping
 * the grey option row runs SetFlagTrueAction, which sets it to true. The resulting recomposition
 * swaps the empty icon for the tinted selected icon, disables the row's click and enables the Next
 * button, which then calls onNavToInstrucctions. Nothing on this screen sets the flag back to
 * false, and showCheck only decides whether a green check appears beside the option title.
 */
package app.twofactor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.util.AppIcons
import app.ui.util.AppUtils
import buttons.RecoverAccessButton
import com.proyecto.gymbody.tgcustom.R
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar

@Composable
fun TwoFactorAuth(
    primaryColor: Color,
    secondaryColor: Color,
    onBackPressed: () -> Unit,
    onNavToInstrucctions: () -> Unit,
    showCheck: Boolean,
) {
        // The flag is remembered. Later
        // passes reuse the stored instance, so a selection made on this screen survives being
        // drawn again.
        val flag = remember {
            mutableStateOf(false)
        }
        // Scaffold lays out the top and bottom bars and passes the remaining space to the content
        // lambda as paddingValues. The bottom bar reads flag.value, so the Next button starts
        // disabled and becomes enabled in the same recomposition in which the option is selected.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                    val title = stringResource(R.string.btn_auth2fa)
                    val titleColor = Color.White
                    TopAppBar(
                        RecoverAccessTopBarConfig(
                            title, true, onBackPressed, false, colorNav = titleColor
                        ),
                    )
            },
            bottomBar = {
                    val buttonModifier = Modifier.background(colorResource(R.color.gray_2_old), RectangleShape).padding(16.dp)
                    val buttonText = stringResource(R.string.btn_txt_next)
                    val enabled = flag.value
                    RecoverAccessButton(buttonModifier, primaryColor, secondaryColor, buttonText, enabled, onNavToInstrucctions)
            },
        ) { paddingValues ->
                    val modifier = Modifier
                    // The Scaffold padding comes first, so the white scroll area starts below the
                    // top bar and ends above the Next button. verticalScroll lets the body scroll
                    // when its text is taller than that space.
                    val scrollModifier = modifier.padding(paddingValues).fillMaxSize().background(Color.White)
                        .verticalScroll(rememberScrollState())

                    // Scrollable outer column
                    Column(scrollModifier) {

                    // Padded inner column
                    val sixteen = 16f
                    // modifier is the empty Modifier, so every chain built from it starts fresh.
                    // Here it gives the body a 16 dp inset on all sides.
                    val paddedModifier = modifier.padding(sixteen.dp)
                    Column(paddedModifier) {

                    // Title row with lock icon
                    val fullWidth = modifier.fillMaxWidth()
                    val eight = 8f
                    // The title row gets 16 dp above and 8 dp below, and 8 dp is also the gap
                    // between the title text and the lock icon.
                    val titleRowModifier = fullWidth.padding(top = sixteen.dp, bottom = eight.dp)
                    val centerVertically = Alignment.CenterVertically
                    Row(titleRowModifier, verticalAlignment = centerVertically) {
                    val titleModifier = modifier.padding(end = eight.dp)
                    Text(
                        stringResource(R.string.txt_auth2fa_title_info), titleModifier, style = AppUtils.titleTextStyle()
                    )
                    // The lock icon has a null content description, so accessibility services skip
                    // it. It is tinted with the block_band colour.
                    Icon(
                        painterResource(R.drawable.ic_lock_v2),
                        null,
                        tint = colorResource(R.color.block_band)
                    )
                    }
                    Text(
                        stringResource(R.string.txt_auth2fa_title_description),
                        style = AppUtils.bodyTextStyle().copy(
                            fontWeight = FontWeight.Normal
                        ),
                    )
                    // The 40 dp top padding separates the introductory text from the option
                    // section title.
                    val sectionTitleModifier = modifier.padding(top = 40.dp, bottom = sixteen.dp)
                    Text(
                        stringResource(R.string.txt_auth2fa_op_title), sectionTitleModifier, style = AppUtils.sectionTitleStyle()
                    )

                    // Clickable option row; clicking it selects the option
                    val optionWidth = modifier.fillMaxWidth()
                    val four = 4f
                    // Clipping comes before background, so the grey fill takes the 4 dp rounded
                    // corners.
                    val optionBackground = optionWidth.clip(RoundedCornerShape(four.dp)).background(colorResource(R.color.gray))
                    // The row only takes clicks while nothing is selected. After the first tap it
                    // stops responding.
                    val clickEnabled = !flag.value
                    // This is keyed on the flag instance, so the same SetFlagTrueAction is kept
                    // across recompositions and is rebuilt only if a different state object
                    // appears.
                    val onOptionClick = remember(flag) { SetFlagTrueAction(flag) }
                    // clickable sits before padding, so the whole row, including its 16 dp inner
                    // margin, is the tap target.
                    val optionModifier = optionBackground.clickable(enabled = clickEnabled, onClick = onOptionClick).padding(sixteen.dp)
                    val spaceBetween = Arrangement.SpaceBetween
                    Row(optionModifier, horizontalArrangement = spaceBetween, verticalAlignment = centerVertically) {

                    // Selection icon column
                    Column(modifier) {
                    // Reading flag.value here makes this column recompose on selection and choose
                    // between the two icon styles.
                    val selected = flag.value
                    if (selected) {
                        // In the selected case the icon is forced square, drawn on a white circle
                        // and tinted with primaryColor.
                        val selectedIconModifier = modifier.padding(end = sixteen.dp).aspectRatio(1.0f)
                            .background(colorResource(R.color.white), CircleShape)
                        val selectedIcon = AppIcons.selectedStateIcon()
                        val tint = primaryColor
                        val filter: ColorFilter
                        filter = ColorFilter.tint(tint)
                        Image(
                            selectedIcon,
                            null,
                            selectedIconModifier,
                            colorFilter = filter
                        )
                    } else {
                        // In the unselected case there is no background and the icon uses the
                        // gray_tint_icon tint. Both branches keep 16 dp to the right of the icon,
                        // so the text beside it does not shift when the selection changes.
                        val unselectedIconModifier = modifier.padding(end = sixteen.dp)
                        val unselectedIcon = AppIcons.unselectedStateIcon()
                        val tint = colorResource(R.color.gray_tint_icon)
                        val filter: ColorFilter
                        filter = ColorFilter.tint(tint)
                        Image(
                            unselectedIcon,
                            null,
                            unselectedIconModifier,
                            colorFilter = filter
                        )
                    }
                    }

                    // Option text column
                    Column(modifier) {
                    val optionTitleRowModifier = modifier.padding(bottom = four.dp)
                    Row(optionTitleRowModifier, verticalAlignment = centerVertically) {
                    Text(stringResource(R.string.txt_auth2fa_op_des_title), style = AppUtils.subtitleStyle())
                    // The weighted Spacer takes all free width in the title row, so the check
                    // icon, when shown, sits at the row's far end.
                    Spacer(modifier.weight(1.0f))
                    // showCheck comes from the caller and does not depend on flag. It only decides
                    // whether the 17 dp green check is drawn.
                    if (showCheck) {
                        val checkModifier = modifier.size(17.dp)
                        Icon(
                            painterResource(R.drawable.ic_check_circle_green), " ", checkModifier,
                            tint = colorResource(R.color.status_green)
                        )
                    }
                    }
                    // The option body text sits under its title, 4 dp lower because of the title
                    // row's bottom padding.
                    Text(stringResource(R.string.txt_auth2fa_op_des_body), style = AppUtils.bodyGrayStyle())
                    }
                    }
                    }
                    }
        }
}
