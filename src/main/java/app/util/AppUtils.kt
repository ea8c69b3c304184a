/*
 * Collects helpers for an Android app that uses both Views and Jetpack Compose: turning UTC date
 * strings into local display text, choosing typefaces, making terms text clickable, showing result
 * dialogs, finding kotlinx.serialization serializers for runtime values, settling swipe anchors,
 * checking indexes and moving bytes between okio buffers. Most helpers sit in the companion object
 * behind @JvmStatic or @JvmField, so Java callers reach them without an instance. The class body
 * has a few instance methods that forward to companion helpers. Date text goes through parseDate
 * or a local UTC SimpleDateFormat into a Date, then through formatDate or Calendar fields into the
 * output. Each date helper builds its own SimpleDateFormat, so no formatter is shared across
 * calls. The only mutable shared state is the cached icon, which the first call to
 * visibilityOffIcon fills in.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.compose.util.ComposeUtils
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import common.DateTexts
import common.TermsClickableSpan
import components.AppButtons
import app.ui.listeners.ResultDialogFragment
import java.nio.ByteBuffer
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource

/**
 * AppUtils has no instance fields, so its instance methods behave the same on any instance,
 * including the two held in the companion. They call companion members such as createTypeface,
 * parseDate and formatDate directly.
 */
class AppUtils {

    /**
     * Passes the call straight to WindowManager.updateViewLayout. popupView must already have been
     * added through this window manager, or the platform call throws.
     */
    fun updateViewLayout(
        windowManager: WindowManager,
        popupView: View,
        params: WindowManager.LayoutParams
    ) {
        windowManager.updateViewLayout(popupView, params)
    }

    fun setGestureExclusionRects(composeView: View, widthPx: Int, heightPx: Int) {}

    // Sums the scroll deltas of all changes and scales them by the negated 64 dp step.
    fun Density.calculateMouseWheelScroll(event: PointerEvent): Offset {
        var scrollAmount = Offset.Zero
        val changes: List<PointerInputChange> = event.changes
        for (index in 0 until changes.size) {
            // Adds up the scrollDelta of every pointer change in the event, so a single event that
            // carries several changes scrolls by their sum.
            scrollAmount += changes[index].scrollDelta
        }
        // Worked example: one change with scrollDelta (0, 1) at density 2 gives 64.dp = 128 px, so
        // the result is (0, -128). The negative factor reverses the sign of the wheel delta.
        return scrollAmount * -64.dp.toPx()
    }

    /**
     * Writes into the Rect the caller passes in rather than returning a new one, so one Rect can
     * be reused across calls.
     */
    fun getWindowVisibleDisplayFrame(composeView: View, outFrame: Rect) {
        composeView.getWindowVisibleDisplayFrame(outFrame)
    }

    /**
     * With no family name, createTypeface returns Typeface.DEFAULT for FontWeight.Normal with
     * style 0, and Typeface.defaultFromStyle for any other combination.
     */
    fun createDefault(weight: FontWeight, fontStyle: Int): Typeface =
        createTypeface(null, weight, fontStyle)

    fun createNamed(
        fontFamily: GenericFontFamily,
        weight: FontWeight,
        fontStyle: Int
    ): Typeface {
        val familyName = fontFamily.name
        // Integer division buckets the weight. 350 gives 3 and the "-light" suffix, 500 gives 5
        // and "-medium", 700 gives 7 and the plain family name, 900 gives 9 and "-black". Weights
        // of 1100 and above fall into the else branch.
        val weightConstant = weight.weight / 100
        // Worked example: GenericFontFamily "sans-serif" at weight 300 gives the name
        // "sans-serif-light". At weight 400 or 700 it stays "sans-serif".
        val baseName = when (weightConstant) {
            in 0..1 -> "$familyName-thin"
            in 2..3 -> "$familyName-light"
            4 -> familyName
            5 -> "$familyName-medium"
            in 6..7 -> familyName
            in 8..10 -> "$familyName-black"
            else -> familyName
        }
        var typeface: Typeface? = null
        // baseName can only be empty when familyName is empty and the weight maps to the plain
        // name. In that case typeface stays null, and the fallback builds from the empty name,
        // which createTypeface treats as no family.
        if (baseName.isNotEmpty()) {
            typeface = createTypeface(baseName, weight, fontStyle)
            val defaultTypeface = Typeface.create(Typeface.DEFAULT, ComposeUtils.androidTypefaceStyle(weight, fontStyle))
            // A suffixed name whose typeface equals the default typeface for this style, or equals
            // the one built with no family, is treated as not found. Clearing typeface makes the
            // return fall back to the plain family name.
            if (typeface == defaultTypeface || typeface == createTypeface(
                    null,
                    weight,
                    fontStyle
                )
            ) {
                typeface = null
            }
        }
        return typeface ?: createTypeface(familyName, weight, fontStyle)
    }

    /**
     * Reads dateText with parseDate's defaults, so it must be yyyy-MM-dd'T'HH:mm:ss followed by a
     * literal Z, in UTC. The result is then formatted in timeZone. Example: "...T10:00:00Z" with
     * pattern "HH:mm" in a zone two hours ahead gives "12:00". A mismatched input throws
     * ParseException.
     */
    fun formatDateInstance(dateText: String, format: String, timeZone: TimeZone): String {
        return formatDate(parseDate(dateText), format, timeZone)
    }

    /**
     * The JvmField and JvmStatic annotations expose these members as static fields and methods on
     * AppUtils for Java code.
     */
    companion object {
        /**
         * Cache for visibilityOffIcon(). It is null until the first call to that method, then
         * holds the built vector so later calls return the same instance.
         */
        @JvmField
        var visibilityOffIcon: ImageVector? = null

        /**
         * Two separate instances. Because AppUtils keeps no state, both behave the same.
         */
        @JvmField
        val defaultInstance: AppUtils = AppUtils()

        @JvmField
        val alternateInstance: AppUtils = AppUtils()

        /**
         * When an attribute array like this is passed to obtainStyledAttributes, each value in the
         * returned TypedArray sits at the same position as its id here. Code that reads by index
         * therefore depends on this order.
         */
        @JvmField
        val cornerShapeAttrs: IntArray = intArrayOf(
            R.attr.cornerFamily,
            R.attr.cornerSize,
            R.attr.cornerSizeBottomLeft,
            R.attr.cornerSizeBottomRight,
            R.attr.cornerSizeTopLeft,
            R.attr.cornerSizeTopRight
        )

        /**
         * Mixes platform android.R.attr ids with the app's R.attr ids. fontFamily and lineHeight
         * each appear in both forms, as separate entries with separate indexes.
         */
        @JvmField
        val textAppearanceAttrs: IntArray = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.letterSpacing,
            android.R.attr.fontFeatureSettings,
            android.R.attr.fontVariationSettings,
            android.R.attr.lineHeight,
            android.R.attr.textFontWeight,
            R.attr.fontFamily,
            R.attr.lineHeight
        )

        /**
         * Only colorBackground and the first fontFamily come from android.R.attr. The rest,
         * including a second fontFamily, are the app's R.attr ids.
         */
        @JvmField
        val themeAttrs: IntArray = intArrayOf(
            android.R.attr.colorBackground,
            android.R.attr.fontFamily,
            R.attr.colorError,
            R.attr.colorOnBackground,
            R.attr.colorOnError,
            R.attr.colorOnPrimary,
            R.attr.colorOnSecondary,
            R.attr.colorOnSurface,
            R.attr.colorPrimary,
            R.attr.colorPrimaryVariant,
            R.attr.colorSecondary,
            R.attr.colorSecondaryVariant,
            R.attr.colorSurface,
            R.attr.fontFamily,
            R.attr.isLightTheme,
            R.attr.isMaterialTheme,
            R.attr.shapeAppearanceLargeComponent,
            R.attr.shapeAppearanceMediumComponent,
            R.attr.shapeAppearanceSmallComponent,
            R.attr.textAppearanceBody1,
            R.attr.textAppearanceBody2,
            R.attr.textAppearanceButton,
            R.attr.textAppearanceCaption,
            R.attr.textAppearanceHeadline1,
            R.attr.textAppearanceHeadline2,
            R.attr.textAppearanceHeadline3,
            R.attr.textAppearanceHeadline4,
            R.attr.textAppearanceHeadline5,
            R.attr.textAppearanceHeadline6,
            R.attr.textAppearanceOverline,
            R.attr.textAppearanceSubtitle1,
            R.attr.textAppearanceSubtitle2
        )

        @JvmStatic
        fun formatDate(date: Date, dateFormat: String, timeZone: TimeZone): String {
            // Builds a new formatter per call in the default locale. Text fields such as MMMM
            // follow the device language, while the zone comes from the caller.
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            sdf.timeZone = timeZone
            return sdf.format(date)
        }

        /** A platform date (UTC, yyyy-MM-dd'T'HH:mm:ss) shown in [dateFormat] in the IANA zone [timeZone]. */
        @JvmStatic
        fun formatDate(date: String, dateFormat: String, timeZone: String): String =
            formatDate(parseDate(date, "yyyy-MM-dd'T'HH:mm:ss"), dateFormat, TimeZone.getTimeZone(timeZone))

        @JvmStatic
        fun formatDateDefaultZone(date: Date, dateFormat: String): String {
            // Reads the default zone at call time, so a change to the device zone shows on the
            // next call.
            val defaultZone = TimeZone.getDefault()
            return formatDate(date, dateFormat, defaultZone)
        }

        @JvmStatic
        fun formatUtcTimestamp(timestampMillis: Long): String {
            // The Calendar only carries timestampMillis. The 'Z' in the pattern is a quoted
            // literal, so the trailing Z matches the value only because the formatter zone is set
            // to UTC.
            val utc = TimeZone.getTimeZone("UTC")
            val calendar = Calendar.getInstance().apply {
                timeInMillis = timestampMillis
            }
            return formatDate(
                calendar.time,
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                utc
            )
        }

        @JvmStatic
        fun setClickableTermsText(
            textView: TextView,
            stringId: Int,
            activityName: String,
            policyType: Int,
        ) {
            // The cast requires the resource to contain styling such as annotation spans, so that
            // getText returns a SpannedString. A plain string resource makes this line throw
            // ClassCastException.
            val text = textView.context.getText(stringId) as SpannedString
            val spannableString = SpannableString(text)
            // Span offsets are read from the original text and applied to the copy.
            // SpannableString keeps the same characters, so the indexes line up.
            val annotations = text.getSpans(
                0,
                text.length,
                Annotation::class.java
            )
            val clickableSpan = TermsClickableSpan(textView, activityName, policyType)
            // Only the first annotation whose value is "terms_conditions" becomes clickable, and
            // other annotations are ignored. Without a match the text is still set, but nothing in
            // it responds to taps.
            annotations.find { it.value == "terms_conditions" }?.let { annotation ->
                spannableString.setSpan(
                    clickableSpan,
                    text.getSpanStart(
                        annotation
                    ), text.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Colors the same range as the clickable span with dark_gray_tint_icon, so the
                // linked words look different from the rest.
                textView.context?.let { parentContext ->
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                parentContext,
                                R.color.dark_gray_tint_icon
                            )
                        ),
                        text.getSpanStart(annotation),
                        text.getSpanEnd(annotation),
                        0
                    )
                }
            }
            textView.text = spannableString
            // LinkMovementMethod routes taps on the TextView to the clickable span. Without it the
            // span is drawn, but clicks never reach TermsClickableSpan.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        @JvmStatic
        fun currentUtcTimestamp(): String {
            // Same output shape as formatUtcTimestamp, but for the current time. The literal Z is
            // correct only because the zone is forced to UTC.
            return SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())
        }

        @JvmStatic
        fun formatDateWithMonthNames(
            dateString: String,
            format: String,
            timezoneId: String?,
            monthNames: Array<String>,
        ): String {
            try {
                // The input has no zone marker and is read as UTC. SimpleDateFormat.parse(String)
                // may stop before the end of the text, so trailing characters after the seconds do
                // not cause a failure.
                val utcDateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = utcDateFormat.parse(dateString)
                if (date != null) {
                    // A null timezoneId means UTC. On API 26 and later, ZoneId.of throws for an
                    // unknown id, and the catch turns that into "". On older releases
                    // TimeZone.getTimeZone falls back to GMT for an unknown id.
                    val calendar = Calendar.getInstance(
                        timezoneId?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                TimeZone.getTimeZone(ZoneId.of(it))
                            } else {
                                TimeZone.getTimeZone(it)
                            }
                        } ?: TimeZone.getTimeZone("UTC")
                    )
                    calendar.timeInMillis = date.time
                    // The day argument is an Int when it is 10 or more and a String such as "05"
                    // below that. Only a %s placeholder accepts both, and a %d placeholder throws,
                    // which the catch turns into "". monthNames is indexed by Calendar.MONTH from
                    // 0 to 11, so it needs twelve entries.
                    return String.format(
                        format,
                        if (calendar.get(Calendar.DAY_OF_MONTH) >= 10) calendar.get(Calendar.DAY_OF_MONTH) else "0${
                            calendar.get(
                                Calendar.DAY_OF_MONTH
                            )
                        }",
                        monthNames[calendar.get(Calendar.MONTH)].lowercase(Locale.getDefault()),
                        calendar.get(Calendar.YEAR)
                    )
                }
            } catch (_: Exception) {
            }
            // Reached on any parse or format failure, so callers receive an empty string rather
            // than an exception.
            return ""
        }

        @JvmStatic
        fun formatTimeOfDay(dateString: String, format: String, timezoneId: String?): String {
            try {
                // Works the same way as formatDateWithMonthNames, but pulls out hour and minute.
                val utcDateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = utcDateFormat.parse(dateString)
                if (date != null) {
                    val calendar = Calendar.getInstance(
                        timezoneId?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                TimeZone.getTimeZone(ZoneId.of(it))
                            } else {
                                TimeZone.getTimeZone(it)
                            }
                        } ?: TimeZone.getTimeZone("UTC")
                    )
                    calendar.timeInMillis = date.time
                    // Worked example: "...T07:05:00" with a null timezoneId gives "07" and "05",
                    // so a format of "%s:%s" yields "07:05". A zone three hours ahead of UTC gives
                    // "10:05". The format must use %s for the same mixed Int or String reason as
                    // the day above.
                    return String.format(
                        format,
                        if (calendar.get(Calendar.HOUR_OF_DAY) >= 10) calendar.get(Calendar.HOUR_OF_DAY) else "0${
                            calendar.get(
                                Calendar.HOUR_OF_DAY
                            )
                        }",
                        if (calendar.get(Calendar.MINUTE) >= 10) calendar.get(Calendar.MINUTE) else "0${
                            calendar.get(
                                Calendar.MINUTE
                            )
                        }"
                    )
                }
            } catch (_: Exception) {
            }
            return ""
        }

        @JvmStatic
        fun localeFromTag(localeTag: String): Locale {
            // es_ES and en_US map to language-only locales. The ca_ES, eu_ES and gl_ES entries
            // pass "ESP" as the country. Any tag not listed, including an empty one, falls back to
            // Locale("es").
            return when (localeTag) {
                "ca_ES" -> Locale("ca", "ESP")
                "es_ES" -> Locale("es")
                "en_US" -> Locale("en")
                "pt_BR" -> Locale("pt", "BR")
                "pt_PT" -> Locale("pt", "PT")
                "eu_ES" -> Locale("eu", "ESP")
                "gl_ES" -> Locale("gl", "ESP")
                "it_IT" -> Locale.ITALY
                else -> Locale("es")
            }
        }

        @JvmStatic
        fun visibilityOffIcon(): ImageVector {
            // Returns the cached vector when present, so the path below is built at most once per
            // process unless two first calls overlap.
            visibilityOffIcon?.let { return it }

            // A 24 by 24 dp default size over a 24 by 24 viewport maps one path unit to one dp.
            val builder = ImageVector.Builder("Filled.VisibilityOff", 24.dp, 24.dp, 24.0f, 24.0f)
            val fill = SolidColor(ComposeColor.Black)
            val path = PathBuilder()
            path.moveTo(12.0f, 7.0f)
            path.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
            path.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
            path.lineToRelative(2.92f, 2.92f)
            path.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
            path.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
            path.lineToRelative(2.16f, 2.16f)
            path.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
            path.close()

            path.moveTo(2.0f, 4.27f)
            path.lineToRelative(2.28f, 2.28f)
            path.lineToRelative(0.46f, 0.46f)
            path.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
            path.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
            path.lineToRelative(0.42f, 0.42f)
            path.lineTo(19.73f, 22.0f)
            path.lineTo(21.0f, 20.73f)
            path.lineTo(3.27f, 3.0f)
            path.lineTo(2.0f, 4.27f)
            path.close()

            path.moveTo(7.53f, 9.8f)
            path.lineToRelative(1.55f, 1.55f)
            path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
            path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
            path.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
            path.lineToRelative(1.55f, 1.55f)
            path.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            path.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
            path.close()

            path.moveTo(11.84f, 9.02f)
            path.lineToRelative(3.15f, 3.15f)
            path.lineToRelative(0.02f, -0.16f)
            path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
            path.lineToRelative(-0.17f, 0.01f)
            path.close()

            // All four closed subpaths go into a single node list with one black fill.
            builder.addPath(path.nodes, fill = fill)
            // Stores the result in the companion field before returning it, which fills the cache
            // checked at the top.
            return builder.build().also { visibilityOffIcon = it }
        }

        @JvmStatic
        fun showTryAgainDialog(context: Context, fragmentManager: FragmentManager) {
            val title = context.getString(R.string.txt_ops)
            val message = context.getString(R.string.txt_something_didnt_go_well)
            val description = context.getString(R.string.msg_impossible_to_perform_the_action)
            val encourage = context.getString(R.string.txt_password_update_error_message_2)
            val buttonText = context.getString(R.string.btn_txt_try_again)

            // Uses the DOUBLE_TEXT layout at ERROR level with a single button text. No listener is
            // passed, so what the button does is left to ResultDialogFragment.
            val resultData: ResultData = ResultData(
                title = title,
                subtitle = message,
                text1 = description,
                text2 = encourage,
                textButton1 = buttonText,
                type = TypeResultScreen.DOUBLE_TEXT,
                level = LevelResultScreen.ERROR
            )

            // resultData is assigned before show. The tag lets callers find this dialog through
            // findFragmentByTag.
            ResultDialogFragment().apply {
                this.resultData = resultData
            }.show(
                fragmentManager,
                "TRY_AGAIN_DIALOG"
            )
        }

        @JvmStatic
        fun showLeaveWithoutSavingDialog(
            context: Context,
            fragmentManager: FragmentManager,
            onResultScreenOptions: ResultDialogFragment.ResultListener,
        ) {
            val title = context.getString(R.string.txt_warning)
            val message = context.getString(R.string.txt_going_to_leave_without_saving)
            val description = context.getString(R.string.txt_are_you_sure_leave)
            val buttonText = context.getString(R.string.txt_yes_leave)
            val upperButtonText = context.getString(R.string.txt_no_leave_and_editing)

            // Supplies two button texts for the DOUBLE_BUTTON_TEXT layout. Only listener1 is set,
            // and it receives the caller's ResultListener.
            val resultData: ResultData = ResultData(
                title = title,
                subtitle = message,
                text1 = description,
                textButton1 = buttonText,
                textButton2 = upperButtonText,
                type = TypeResultScreen.DOUBLE_BUTTON_TEXT,
                level = LevelResultScreen.WARNING,
                listener1 = onResultScreenOptions
            )

            ResultDialogFragment().apply {
                this.resultData = resultData
            }.show(
                fragmentManager,
                "LEAVE_WITHOUT_SAVING_DIALOG"
            )
        }

        @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
        @JvmStatic
        fun serializerFor(value: Any, module: SerializersModule): KSerializer<*> {
            // Lists, sets and maps get their element serializer from collectionSerializer, which
            // calls back into this function per element. Nested values such as a list of maps
            // therefore resolve one level at a time. Other values try the module's contextual
            // serializer, then the class's serializer, and finally serializer(), which throws
            // SerializationException when the class has none.
            return when (value) {
                is List<*> -> ListSerializer(collectionSerializer(value, module))
                is Array<*> -> {
                    val elementSerializer = value.firstOrNull()?.let {
                        serializerFor(
                            it,
                            module
                        )
                    }
                    elementSerializer ?: ListSerializer(String.serializer())
                }

                is Set<*> -> SetSerializer(collectionSerializer(value, module))
                is Map<*, *> -> MapSerializer(
                    collectionSerializer(value.keys, module),
                    collectionSerializer(value.values, module)
                )

                else -> module.getContextual(value::class)
                    ?: value::class.serializerOrNull()
                    ?: value::class.serializer()
            }
        }

        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun collectionSerializer(
            values: Collection<*>,
            module: SerializersModule,
        ): KSerializer<*> {
            // Nulls are dropped before choosing the element serializer, so an empty or all-null
            // collection falls back to String.serializer(). The presence of nulls is checked again
            // below.
            val candidateSerializers = values
                .filterNotNull()
                .map { serializerFor(it, module) }
                .distinctBy { it.descriptor.serialName }
            // Worked example: listOf(1, "a") yields the Int and String serializers with different
            // serial names, so error throws IllegalStateException. Elements whose serializers
            // share a serial name count as one type.
            if (candidateSerializers.size > 1) {
                error("Serializing collections of different element types is not yet supported. Selected serializers: ${candidateSerializers.map { it.descriptor.serialName }}")
            }
            // An empty or all-null collection has no candidates and falls back to
            // String.serializer(). With nulls present, that becomes a nullable String serializer.
            val elementSerializer = candidateSerializers.singleOrNull() ?: String.serializer()
            // A serializer that is already nullable is kept as it is. Otherwise any null element
            // wraps it with .nullable, so listOf(1, null) gets a nullable Int element serializer.
            return if (elementSerializer.descriptor.isNullable) {
                elementSerializer
            } else if (values.any { it == null }) {
                @Suppress("UNCHECKED_CAST")
                (elementSerializer as KSerializer<Any>).nullable
            } else {
                elementSerializer
            }
        }

        @JvmStatic
        fun parseColorOrWhite(colorCode: String?): Int {
            // Accepts "#RRGGBB" or "RRGGBB". Example: "ff0000" becomes "#ff0000". Null, other
            // lengths such as eight-digit ARGB, and non-hex characters that make parseColor throw
            // all return opaque white.
            return try {
                if (colorCode != null) {
                    if (colorCode.startsWith("#") && colorCode.removePrefix("#").length == 6) {
                        Color.parseColor(colorCode)
                    } else if (!colorCode.startsWith("#") && colorCode.length == 6) {
                        Color.parseColor("#$colorCode")
                    } else {
                        Color.parseColor("#FFFFFF")
                    }
                } else {
                    Color.parseColor("#FFFFFF")
                }
            } catch (_: Exception) {
                Color.parseColor("#FFFFFF")
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size - 1, so size 0 rejects every index,
            // including 0.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Position indexes may equal size, the slot after the last element. With size 3, index
            // 3 passes and 4 throws.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order. fromIndex 4 and toIndex 2 with size 5 pass the
            // bounds check, then throw IllegalArgumentException. An empty range where fromIndex
            // equals toIndex is allowed.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun reformatDate(dateString: String, inputDateFormat: String): String {
            // Both formatters use the default locale and zone. A dateString that does not match
            // inputDateFormat throws ParseException. Output is always yyyy-MM-dd.
            val inputFormat = SimpleDateFormat(inputDateFormat)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = inputFormat.parse(dateString)
            return outputFormat.format(date)
        }

        @JvmStatic
        fun formatDayMonthUpper(
            context: Context,
            dateString: String,
        ): String {
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
            // Parsing and the Calendar below both use the default zone, so the day and month read
            // back match the input text.
            val date = dateFormat.parse(dateString)
            return date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = it
                // Pads the day to two digits and keeps the first three letters of the month name
                // in upper case. A day of 7 gives "07" followed by those letters. A month name
                // shorter than three characters makes substring throw.
                String.format(
                    "%s %s",
                    if (calendar[Calendar.DAY_OF_MONTH] < 10) "0${calendar[Calendar.DAY_OF_MONTH]}" else calendar[Calendar.DAY_OF_MONTH].toString(),
                    DateTexts.monthNames(context)[calendar[Calendar.MONTH]]
                        .substring(0, 3)
                        .uppercase(Locale.getDefault())
                )
            } ?: dateString
        }

        @JvmStatic
        fun formatDayMonthLower(
            context: Context,
            dateString: String,
        ): String {
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
            val date = dateFormat.parse(dateString)
            return date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = it
                // txt_format_date receives three arguments: the padded day as a String, the
                // lower-cased month name and the year as an Int.
                String.format(
                    context.getString(R.string.txt_format_date),
                    if (calendar[Calendar.DAY_OF_MONTH] < 10) "0${calendar[Calendar.DAY_OF_MONTH]}" else calendar[Calendar.DAY_OF_MONTH].toString(),
                    DateTexts.monthNames(context)[calendar[Calendar.MONTH]].lowercase(Locale.getDefault()),
                    calendar[Calendar.YEAR]
                )
            } ?: dateString
        }

        @JvmStatic
        fun createTypeface(
            familyName: String?,
            weight: FontWeight,
            fontStyle: Int
        ): Typeface {
            // With no family, style 0 and weight FontWeight.Normal, the shared Typeface.DEFAULT is
            // returned without building a style. An empty family name is treated like null.
            return if (fontStyle == 0 && weight == FontWeight.Normal &&
                (familyName == null || familyName.isEmpty())
            ) {
                Typeface.DEFAULT
            } else {
                // Reached when the style is not plain or a family is given. The int style comes
                // from ComposeUtils.androidTypefaceStyle.
                val style = ComposeUtils.androidTypefaceStyle(weight, fontStyle)
                if (familyName == null || familyName.isEmpty()) {
                    // With no usable family name, the platform default typeface is used in the
                    // requested style. Otherwise the family is looked up by name.
                    Typeface.defaultFromStyle(style)
                } else {
                    Typeface.create(familyName, style)
                }
            }
        }

        @JvmStatic
        fun parseDate(
            dateText: String,
            patter: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
            timeZone: TimeZone = TimeZone.getTimeZone("UTC")
        ): Date {
            // With the defaults, input must end with a literal Z and is read as UTC. A mismatch
            // throws ParseException. The patter argument replaces both the layout and the meaning
            // of any trailing Z.
            val parser = SimpleDateFormat(patter, Locale.getDefault()).apply {
                this.timeZone = timeZone
            }
            return parser.parse(dateText)
        }

        @JvmStatic
        fun parseDateWithFormat(dateText: String, patter: String): Date {
            // No zone is set, so the text is read in the device default zone, unlike parseDate.
            val parser = SimpleDateFormat(patter, Locale.getDefault())
            return parser.parse(dateText)
        }

        @JvmStatic
        fun parseCalendar(isoDate: String): Calendar {
            // The default locale and zone apply. Fields missing from the pattern stay zero, so the
            // Calendar points to local midnight of that day.
            val format = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            calendar.time = format.parse(isoDate)
            return calendar
        }

        @JvmStatic
        fun toggleableStateModifier(
            state: ToggleableState,
            interactionSource: MutableInteractionSource,
            indication: Indication?,
            enabled: Boolean,
            role: Role?,
            onClick: () -> Unit,
        ): Modifier {
            // Starts from an empty Modifier, so the result holds only the tri-state toggle.
            // Callers must chain it onto their own modifier with then.
            val modifier = Modifier
            return modifier.triStateToggleable(state, interactionSource, indication, enabled, role, onClick)
        }

        @Composable
        @JvmStatic
        fun buttonWithText(
            modifier: Modifier = Modifier,
            text: String,
            icon: Painter? = null,
            enable: Boolean = true,
            backgroundColor: ComposeColor,
            onBackgroundColor: ComposeColor,
            onClickButton: () -> Unit,
        ) {
            // Box with a gray background holding the button.
            Box(modifier = modifier.fillMaxWidth().background(colorResource(R.color.gray))) {
                // Gives the button 16 dp of space inside the gray Box. Whether an icon is passed
                // decides which AppButtons variant is drawn.
                val padded = Modifier.padding(16.dp)
                if (icon == null) {
                    AppButtons.textButton(
                        modifier = padded,
                        text = text,
                        onClickButton = onClickButton,
                        enable = enable,
                        backgroundColor = backgroundColor,
                        onBackgroundColor = onBackgroundColor
                    )
                } else {
                    AppButtons.iconTextButton(
                        modifier = padded,
                        text = text,
                        icon = icon,
                        backgroundColor = backgroundColor,
                        onBackgroundColor = onBackgroundColor,
                        onClickButton = onClickButton
                    )
                }
            }
        }

        // Picks the anchor to settle on from the anchors around the offset, the velocity and the thresholds.
        @JvmStatic
        fun findTargetAnchor(
            offset: Float,
            lastValue: Float,
            anchors: Set<Float>,
            thresholds: (Float, Float) -> Float,
            velocity: Float,
            velocityThreshold: Float,
        ): Float {
            // The 0.001 tolerance treats an offset that sits on an anchor as both its lower and
            // upper neighbor. The bounds then collapse to that single anchor.
            val lower = anchors.filter { it <= offset + 0.001 }.maxOrNull()
            val upper = anchors.filter { it >= offset - 0.001 }.minOrNull()
            val bounds = if (lower == null) {
                if (upper != null) listOf(upper) else emptyList()
            } else if (upper == null) {
                listOf(lower)
            } else if (lower == upper) {
                listOf(lower)
            } else {
                listOf(lower, upper)
            }
            // No anchors returns lastValue unchanged. A single neighbor, as when the offset lies
            // beyond the outermost anchor, returns that neighbor.
            return when (bounds.size) {
                0 -> lastValue
                1 -> bounds[0]
                else -> {
                    val lowerBound = bounds[0]
                    val upperBound = bounds[1]
                    // Moving forward: a velocity at or above the threshold jumps to the upper
                    // anchor. Otherwise the threshold point decides. Worked example: anchors 0 and
                    // 100, offset 60, lastValue 0, velocity 0 and a threshold of 50 give 100,
                    // because 60 is not below 50.
                    if (lastValue <= offset) {
                        if (velocity >= velocityThreshold) {
                            upperBound
                        } else if (offset < thresholds(lowerBound, upperBound)) {
                            lowerBound
                        } else {
                            upperBound
                        }
                    } else {
                        // Moving back, the threshold function gets its arguments in swapped order,
                        // from upper to lower. Example: offset 40 with a threshold of 50 settles
                        // on the lower anchor.
                        if (velocity <= -velocityThreshold) {
                            lowerBound
                        } else if (offset > thresholds(upperBound, lowerBound)) {
                            upperBound
                        } else {
                            lowerBound
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun anchorForState(state: Any?, anchors: Map<Float, *>): Float? {
            // Returns the key of the first entry, in the map's iteration order, whose value equals
            // state. It returns null when no anchor maps to state.
            return anchors.entries.firstOrNull { it.value == state }?.key
        }

        @JvmStatic
        fun StringBuilder.appendValue(value: Any?, transform: ((Any?) -> CharSequence)?) {
            // A transform takes priority over every other case. A null value reaches append
            // unchanged, and StringBuilder appends the text "null" for it.
            val text = when {
                transform != null -> transform.invoke(value)
                value == null || value is CharSequence -> value
                value is Char -> value.toString()
                else -> value.toString()
            }
            append(text)
        }

        @JvmStatic
        fun Modifier.borderWithStroke(border: BorderStroke, shape: Shape): Modifier {
            // Splits the BorderStroke into its width and brush for the Compose border modifier.
            return border(border.width, border.brush, shape)
        }

        @JvmStatic
        fun Modifier.border(width: Dp, color: ComposeColor, shape: RoundedCornerShape): Modifier {
            // Wraps the single color in a SolidColor and delegates to the brush-based border.
            val brush = SolidColor(color)
            return border(width, brush, shape)
        }

        @OptIn(ExperimentalMaterialApi::class)
        @JvmStatic
        fun <T> Modifier.swipeable(
            state: SwipeableState<T>,
            anchors: Map<Float, T>,
            orientation: Orientation,
            enabled: Boolean = true,
            reverseDirection: Boolean = false,
            interactionSource: MutableInteractionSource? = null,
            thresholds: (T, T) -> ThresholdConfig = { _, _ -> FixedThreshold(56.dp) },
            velocityThreshold: Dp = SwipeableDefaults.VelocityThreshold,
        ): Modifier {
            val anchorValues = anchors.keys
            // Resistance spans the distance between the outermost anchors.
            val resistance = if (anchorValues.size > 1) {
                // Worked example: anchors at 0 and 300 give a basis of 300 with both factors at
                // 10. With zero or one anchor, no resistance is applied.
                ResistanceConfig(anchorValues.maxOrNull()!! - anchorValues.minOrNull()!!, 10.0f, 10.0f)
            } else {
                null
            }
            // Passes everything to Material's swipeable together with the computed resistance. The
            // default thresholds use a fixed 56 dp distance between anchors.
            return swipeable(
                state,
                anchors,
                orientation,
                enabled,
                reverseDirection,
                interactionSource,
                thresholds,
                resistance,
                velocityThreshold
            )
        }

        @JvmStatic
        fun removeAccents(text: String): String {
            val normalizedString = Normalizer.normalize(text, Normalizer.Form.NFD)
            val pattern = Pattern.compile("\\p{Mn}+")
            // NFD splits accented letters into a base letter plus combining marks, and this
            // pattern deletes the marks. So "café" becomes "cafe" and "ñ" becomes "n". Letters
            // without a decomposition, such as "ø", stay as they are.
            return pattern.matcher(normalizedString).replaceAll("")
        }

        // Fills unspecified style values with defaults and resolves the text direction against the layout direction.
        @JvmStatic
        fun mapTextStyle(baseStyle: TextStyle, direction: LayoutDirection): TextStyle {
            return resolveDefaults(baseStyle, direction)
        }

        @JvmStatic
        fun removeIfPresent(navController: NavController, directions: NavDirections) {
            // Navigates only when the current destination defines the action. A null current
            // destination or an unknown action id makes the call do nothing, instead of letting
            // navigate throw.
            if (navController.currentDestination?.getAction(directions.actionId) != null) {
                navController.navigate(directions)
            }
        }

        @JvmStatic
        fun insetOffset(by: Float, input: CornerRadius): CornerRadius {
            // Shrinks each radius by the same amount and clamps it at zero. Worked example: radii
            // (8, 4) inset by 5 become (3, 0).
            val storedNx = (input.x - by).coerceAtLeast(minimumValue = 0f)
            val storedNy = (input.y - by).coerceAtLeast(minimumValue = 0f)
            return CornerRadius(storedNx, storedNy)
        }

        @JvmStatic
        fun Buffer.readInto(dst: ByteBuffer, limit: Int): Int {
            // It returns 0 without touching dst when the buffer holds nothing.
            if (exhausted()) return 0
            var totalRead = 0
            while (true) {
                // Each read copies at most the buffer's first segment, and no more than dst has
                // room for.
                val remaining = read(dst)
                // read returns -1 once the buffer is empty and 0 when dst has no room left, so
                // either case ends the loop.
                if (remaining <= 0) {
                    break
                }

                totalRead += remaining
                // limit is checked only after a read, so the total can pass it. Worked example:
                // with limit 10 and a first segment of 8192 bytes, a large enough dst receives all
                // 8192 bytes in one read.
                if (!dst.hasRemaining() || totalRead >= limit) {
                    break
                }
            }
            return totalRead
        }

        @JvmStatic
        fun Buffer.appendBuffer(other: Buffer, maxSize: Int): Int {
            // Caps the transfer at maxSize. Worked example: other holds 100 bytes with maxSize 40,
            // so 40 bytes move into this buffer and 60 stay in other.
            val size = minOf(other.size, maxSize.toLong()).toInt()
            write(other, size.toLong())
            return size
        }

        @JvmStatic
        fun BufferedSink.writeFrom(src: Buffer, length: Int) {
            // A length of 0 or less writes nothing.
            if (length <= 0) return
            // Moves length bytes out of src, so src shrinks by that amount. src must hold at least
            // length bytes.
            write(src, length.toLong())
        }

        @JvmStatic
        fun BufferedSink.writeAll(src: Buffer) {
            // The whole readable content of src is written.
            writeFrom(src, src.size.toInt())
        }

        @JvmStatic
        fun wrapBytes(content: ByteArray): BufferedSource {
            // Wraps the whole array and writes its remaining bytes into a new Buffer. The Buffer
            // is returned as a source ready to read from the first byte.
            val buffer = ByteBuffer.wrap(content, 0, content.size)
            return Buffer().apply { write(buffer) }
        }
    }
}
