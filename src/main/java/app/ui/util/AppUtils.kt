/*
 * Collects the screens' Compose text styles, all built by one private style helper that reads the
 * colour resource during composition. It also holds colour lookups, icon shortcuts into AppIcons
 * and readers that turn EditText input into numbers. Styles and colours are composable and must be
 * called from composition, while the field readers and formatDateShort can be called anywhere. The
 * weight and height readers convert imperial input to metric using the two constants at the end.
 */
package app.ui.util

import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.proyecto.gymbody.tgcustom.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The app's Compose text styles, its colours read from resources, and a few icons and field
 * readers the screens share. Text is dark on light backgrounds; the "Gray" styles are for
 * secondary text and the corporate colour marks links, points and highlights.
 */
object AppUtils {

    /**
     * colorFromResource and resourceColor both forward here, so the three names return the same
     * colour for an id.
     */
    @Composable
    fun resolveColor(@ColorRes id: Int): Color = colorResource(id)

    @Composable
    fun colorFromResource(@ColorRes id: Int): Color = resolveColor(id)

    @Composable
    fun resourceColor(@ColorRes id: Int): Color = resolveColor(id)

    /**
     * Each call builds a new TextStyle. Size and weight vary per style, colour defaults to
     * corporate_text_color, and line height defaults to Unspecified, which leaves it to the font.
     * Example: bodyGrayStyle gives 14sp, normal weight, gray_tint_icon.
     */
    @Composable
    private fun style(
        size: TextUnit,
        weight: FontWeight = FontWeight.Normal,
        @ColorRes color: Int = R.color.corporate_text_color,
        lineHeight: TextUnit = TextUnit.Unspecified,
    ): TextStyle = TextStyle(
        color = resolveColor(color),
        fontSize = size,
        fontWeight = weight,
        lineHeight = lineHeight,
    )

    // Titles and headers
    @Composable fun titleTextStyle() = style(18.sp, FontWeight.Bold)
    @Composable fun titleStyle() = style(20.sp, FontWeight.Bold)
    @Composable fun titleH3Style() = style(24.sp, FontWeight.Bold)
    @Composable fun titleH4GrayStyle() = style(20.sp, FontWeight.Medium, R.color.gray_tint_icon)
    @Composable fun titleH5Style() = style(16.sp, FontWeight.Bold)
    @Composable fun headerTextStyle() = style(16.sp, FontWeight.SemiBold)
    @Composable fun headlineGrayStyle() = style(22.sp, FontWeight.Medium, R.color.gray_tint_icon)
    @Composable fun headlineLightStyle() = style(22.sp, FontWeight.Light)
    /**
     * headlineStyle is a composable property getter rather than a function, so it is read without
     * parentheses but still only inside composition.
     */
    val headlineStyle: TextStyle @Composable get() = style(22.sp, FontWeight.Bold)
    /**
     * Several names give identical styles, such as sectionTitleStyle and sectionTitleTextStyle
     * (16sp bold), or bodyTextStyle, bodyStyle and defaultTextStyle (14sp normal). Changing one
     * does not change its twin.
     */
    @Composable fun sectionTitleStyle() = style(16.sp, FontWeight.Bold)
    @Composable fun sectionTitleTextStyle() = style(16.sp, FontWeight.Bold)
    @Composable fun sectionLabelTextStyle() = style(12.sp, FontWeight.Bold, R.color.gray_tint_icon)
    @Composable fun cardTitleTextStyle() = style(16.sp, FontWeight.SemiBold)
    @Composable fun subtitleStyle() = style(16.sp, FontWeight.Medium)
    @Composable fun subtitleTextStyle() = style(16.sp, FontWeight.Medium)

    // Running text
    @Composable fun primaryTextStyle() = style(18.sp, FontWeight.Bold, lineHeight = 24.sp)
    @Composable fun secondaryTextStyle() = style(14.sp, lineHeight = 20.sp)
    @Composable fun bodyTextStyle() = style(14.sp)
    @Composable fun bodyStyle() = style(14.sp)
    @Composable fun bodyLightStyle() = style(14.sp, FontWeight.Light)
    @Composable fun bodyGrayStyle() = style(14.sp, color = R.color.gray_tint_icon)
    @Composable fun bodyGray1Style() = style(14.sp, color = R.color.dark_gray_tint_icon)
    @Composable fun bodyGray2Style() = style(13.sp, color = R.color.gray_tint_icon)
    @Composable fun bodyGrayStyleSmall() = style(12.sp, color = R.color.gray_tint_icon, lineHeight = 16.sp)
    val body2Style: TextStyle @Composable get() = style(13.sp)
    @Composable fun body2Gray1Style() = style(13.sp, color = R.color.dark_gray_tint_icon)
    @Composable fun textStyle() = style(16.sp)
    @Composable fun defaultTextStyle() = style(14.sp)
    /**
     * This property calls the function of the same name; Kotlin allows both because a property and
     * a function do not clash.
     */
    val defaultTextStyle: TextStyle @Composable get() = defaultTextStyle()
    @Composable fun contactTextStyle() = style(16.sp)
    @Composable fun placeTextStyle() = style(10.sp, FontWeight.Bold)
    @Composable fun currentExtendedTypography() = style(14.sp, FontWeight.Medium)

    // Small print
    @Composable fun captionTextStyle() = style(12.sp)
    @Composable fun captionStyle() = style(12.sp)
    @Composable fun captionGrayStyle() = style(12.sp, color = R.color.gray_tint_icon)
    val captionGrayStyle: TextStyle @Composable get() = captionGrayStyle()
    @Composable fun captionGrayStyleAlt() = style(12.sp, FontWeight.Medium, R.color.dark_gray_tint_icon)
    @Composable fun captionGrayBoldStyle() = style(12.sp, FontWeight.Bold, R.color.gray_tint_icon)
    @Composable fun smallGrayStyle() = style(10.sp, color = R.color.gray_tint_icon)
    /**
     * copy keeps every field of the base style and only adds 1.5sp letter spacing.
     */
    @Composable fun overlineGrayStyle() = style(10.sp, FontWeight.Medium, R.color.gray_tint_icon).copy(letterSpacing = 1.5.sp)
    @Composable fun labelTextStyle() = style(12.sp, FontWeight.Medium, R.color.gray_tint_icon)
    @Composable fun dateTextStyle() = style(12.sp, FontWeight.Medium)

    // Buttons, values and highlights
    @Composable fun buttonTextStyle() = style(14.sp, FontWeight.Bold)
    @Composable fun selectedButtonTextStyle() = style(14.sp, FontWeight.Bold, R.color.dark_gray_tint_icon)
    @Composable fun valueTextStyle() = style(16.sp, FontWeight.Bold)
    @Composable fun valueLargeStyle() = style(40.sp, FontWeight.Bold)
    @Composable fun valueMediumStyle() = style(32.sp, FontWeight.Bold)
    @Composable fun valueSmallStyle() = style(26.sp, FontWeight.Bold)
    @Composable fun pointsTextStyle() = style(14.sp, FontWeight.Bold, R.color.corporate_color)
    @Composable fun highlightTextStyle() = style(16.sp, FontWeight.Bold, R.color.corporate_color)
    /**
     * The underline is added the same way, on top of the 14sp medium corporate-colour style.
     */
    @Composable fun linkTextStyle() = style(14.sp, FontWeight.Medium, R.color.corporate_color)
        .copy(textDecoration = TextDecoration.Underline)

    /** The first item of a list: a circled "1". */
    fun firstItemIcon(): ImageVector = AppIcons.firstItemIcon()

    /**
     * Delegates to AppIcons, so it returns the same lazily built check icon.
     */
    fun checkIcon(): ImageVector = AppIcons.checkIcon()

    /** The first three letters of a day or month name, capitalised: "monday" gives "Mon". */
    fun formatDateShort(name: String): String =
        name.take(3).replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** A whole number typed in [field], 0 when empty or not a number. */
    fun readIntField(field: EditText): Int =
        field.text.toString().trim().toIntOrNull() ?: 0

    /**
     * The weight typed in [field] in kilograms, read with either decimal separator; with
     * [imperial] the field holds pounds.
     */
    fun readWeightField(field: EditText, imperial: Boolean): Double {
        // A comma becomes a dot before parsing, so "72,5" and "72.5" both give 72.5. Blank or
        // non-numeric text gives 0.0.
        val typed = field.text.toString().trim().replace(',', '.').toDoubleOrNull() ?: 0.0
        // With imperial set, pounds are multiplied by KG_PER_POUND: 100 lb gives 45.359237 kg.
        return if (imperial) typed * KG_PER_POUND else typed
    }

    /** The height in centimetres of the feet and inches typed in two fields; an empty one counts 0. */
    fun feetFromInchesFields(feetField: EditText, inchesField: EditText): Int {
        // Both fields go through readIntField, so decimals or stray text count as 0. Example: 5 ft
        // and 10 in give 70 inches.
        val inches = readIntField(feetField) * 12 + readIntField(inchesField)
        // 70 × 2.54 = 177.8, rounded to the nearest whole number, gives 178 cm.
        return (inches * CM_PER_INCH).roundToInt()
    }

    /**
     * These are the exact definitions of the pound and the inch. NumberUtils divides by the same
     * pound factor to go the other way.
     */
    private const val KG_PER_POUND = 0.45359237
    private const val CM_PER_INCH = 2.54
}
