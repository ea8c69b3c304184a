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
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.m1_2
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.platform.y2_2
import androidx.fragment.app.FragmentManager
import b1.r0_2
import b1.s0_2
import b1.v0_2
import b1.z_2
import c2.c0_2
import c2.u_2
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.getDate
import com.zalnerix.common.entities.uimodel.workout.program.getDistance
import com.zalnerix.common.entities.uimodel.workout.program.getHour
import com.zalnerix.common.entities.uimodel.workout.program.setDate
import com.zalnerix.common.entities.uimodel.workout.program.setDuration
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment
import common.DateTexts
import common.TermsClickableSpan
import components.AppButtons
import dialogs.ResultScreenDialog
import f0.j4_2
import f0.m6_2
import f0.s6_2
import f0.v6
import f0.w6_2
import i2.h_2
import i2.i_2
import java.nio.ByteBuffer
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.internal.s_2
import l2.v_2
import u.m0_2
import u.q0_2

class AppUtils : c0_2, v_2, q0_2 {

    override fun a(
        windowManager: WindowManager,
        popupView: View,
        params: WindowManager.LayoutParams
    ) {
        windowManager.updateViewLayout(popupView, params)
    }

    override fun b(composeView: View, widthPx: Int, heightPx: Int) {}

    // Sums the scroll deltas of all changes and scales them by the negated 64 unit step.
    override fun m1.c_2.c(event: m1.l_2): Long {
        var scrollAmount = a1.c_2.b
        val changes: List<m1.q_2> = event.a
        for (index in 0 until changes.size) {
            scrollAmount = a1.c_2.h(scrollAmount, changes[index].i)
        }
        return a1.c_2.i(-d0(64), scrollAmount)
    }

    override fun d(composeView: View, outFrame: Rect) {
        composeView.getWindowVisibleDisplayFrame(outFrame)
    }

    override fun e(weight: c2.x_2, fontStyle: Int): Typeface =
        createTypeface(null, weight, fontStyle)

    override fun l(
        fontFamily: c2.y_2,
        weight: c2.x_2,
        fontStyle: Int
    ): Typeface {
        val familyName = fontFamily.B
        // Weights are bucketed by hundreds. 100 to 199 gives "-thin" and 300 gives "-light". 400,
        // 600 and 700 keep the plain family. 500 gives "-medium" and 800 to 1000 give "-black".
        val weightConstant = weight.w / 100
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
        if (baseName.isNotEmpty()) {
            typeface = createTypeface(baseName, weight, fontStyle)
            val defaultTypeface = Typeface.create(Typeface.DEFAULT, c2.e_2.n(weight, fontStyle))
            // Typeface.create returns a default face when the family name is unknown. A result
            // equal to either default therefore means the suffixed family was not found, and the
            // plain family name is used instead.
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

    fun formatDateInstance(dateText: String, format: String, timeZone: TimeZone): String {
        // The text is read with the UTC pattern ending in a literal 'Z' and shown in timeZone. A
        // time of 10:00 in the text shows as 11:00 in a zone one hour ahead of UTC.
        return formatDate(parseDate(dateText), format, timeZone)
    }

    companion object {
        @JvmField
        var visibilityOffIcon: f1.c_2? = null

        @JvmField
        val emptyToken = s_2("EMPTY")

        @JvmField
        val offerSuccessToken = s_2("OFFER_SUCCESS")

        @JvmField
        val offerFailedToken = s_2("OFFER_FAILED")

        @JvmField
        val pollFailedToken = s_2("POLL_FAILED")

        @JvmField
        val enqueueFailedToken = s_2("ENQUEUE_FAILED")

        @JvmField
        val onCloseHandlerInvokedToken = s_2("ON_CLOSE_HANDLER_INVOKED")

        @JvmField
        val defaultInstance: AppUtils = AppUtils()

        @JvmField
        val alternateInstance: AppUtils = AppUtils()

        @JvmField
        val cornerShapeAttrs: IntArray = intArrayOf(
            R.attr.cornerFamily,
            R.attr.cornerSize,
            R.attr.cornerSizeBottomLeft,
            R.attr.cornerSizeBottomRight,
            R.attr.cornerSizeTopLeft,
            R.attr.cornerSizeTopRight
        )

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
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            sdf.timeZone = timeZone
            return sdf.format(date)
        }

        @JvmStatic
        fun formatDateDefaultZone(date: Date, dateFormat: String): String {
            val defaultZone = TimeZone.getDefault()
            return formatDate(date, dateFormat, defaultZone)
        }

        @JvmStatic
        fun formatUtcTimestamp(timestampMillis: Long): String {
            val utc = TimeZone.getTimeZone("UTC")
            val calendar = Calendar.getInstance().apply {
                timeInMillis = timestampMillis
            }
            // The literal 'Z' in the pattern is accurate here only because the formatter zone is
            // set to UTC.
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
            // getText returns a plain String for a resource without markup, and this cast then
            // throws. The string must contain at least one annotation.
            val text = textView.context.getText(stringId) as SpannedString
            val spannableString = SpannableString(text)
            val annotations = text.getSpans(
                0,
                text.length,
                Annotation::class.java
            )
            val clickableSpan = TermsClickableSpan(textView, activityName, policyType)
            // Only the first annotation whose value is "terms_conditions" is made clickable; other
            // annotations are ignored.
            annotations.find { it.value == "terms_conditions" }?.let { annotation ->
                spannableString.setSpan(
                    clickableSpan,
                    text.getSpanStart(
                        annotation
                    ), text.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.context?.let { parentContext ->
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            b3.a_2.b(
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
            // Without LinkMovementMethod the clickable span would be drawn but would not receive
            // taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        @JvmStatic
        fun currentUtcTimestamp(): String {
            return SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.getDefault()
            )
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
                val utcDateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                // DateFormat.parse(String) does not need to consume the whole text, so a trailing
                // "Z" or milliseconds after the seconds are ignored. The input itself is read as
                // UTC.
                val date = utcDateFormat.parse(dateString)
                if (date != null) {
                    val calendar = Calendar.getInstance(
                        timezoneId?.let {
                            // ZoneId.of throws for an unknown id, which ends in the empty result.
                            // TimeZone.getTimeZone silently falls back to GMT instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                TimeZone.getTimeZone(ZoneId.of(it))
                            } else {
                                TimeZone.getTimeZone(it)
                            }
                        } ?: TimeZone.getTimeZone("UTC")
                    )
                    calendar.timeInMillis = date.time
                    // Days below 10 are passed as a zero-padded String, others as an Int, so the
                    // first placeholder in format must be %s. A %d placeholder throws for
                    // single-digit days, and the catch turns that into "".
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
            // Any parse, zone or format failure, and a null parse result, all give an empty
            // string.
            return ""
        }

        @JvmStatic
        fun formatTimeOfDay(dateString: String, format: String, timezoneId: String?): String {
            try {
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
                    // Hour and minute each switch between a padded String and an Int, so both
                    // placeholders must be %s. For example, 9:05 is passed as "09" and "05", while
                    // 14:30 is passed as 14 and 30.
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
            // Unknown tags fall back to Spanish, the same result as "es_ES".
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
        fun visibilityOffIcon(): f1.c_2 {
            // The vector is built on the first call and the cached instance is returned
            // afterwards.
            visibilityOffIcon?.let { return it }

            val builder = f1.c_2.a_2("Filled.VisibilityOff")
            val fill = v0_2(z_2.b)
            val path = f1.d_2(0)
            path.g(12.0f, 7.0f)
            path.c(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
            path.c(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
            path.f(2.92f, 2.92f)
            path.c(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
            path.c(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
            path.c(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
            path.f(2.16f, 2.16f)
            path.b(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
            path.a()

            path.g(2.0f, 4.27f)
            path.f(2.28f, 2.28f)
            path.f(0.46f, 0.46f)
            path.b(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
            path.c(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
            path.c(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
            path.f(0.42f, 0.42f)
            path.e(19.73f, 22.0f)
            path.e(21.0f, 20.73f)
            path.e(3.27f, 3.0f)
            path.e(2.0f, 4.27f)
            path.a()

            path.g(7.53f, 9.8f)
            path.f(1.55f, 1.55f)
            path.c(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
            path.c(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
            path.c(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
            path.f(1.55f, 1.55f)
            path.c(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
            path.c(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            path.c(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
            path.a()

            path.g(11.84f, 9.02f)
            path.f(3.15f, 3.15f)
            path.f(0.02f, -0.16f)
            path.c(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
            path.f(-0.17f, 0.01f)
            path.a()

            f1.c_2.a_2.c(builder, path.a, fill)
            return builder.d().also { visibilityOffIcon = it }
        }

        @JvmStatic
        fun showTryAgainDialog(context: Context, fragmentManager: FragmentManager) {
            val title = context.getString(R.string.txt_ops)
            val message = context.getString(R.string.txt_something_didnt_go_well)
            val description = context.getString(R.string.msg_impossible_to_perform_the_action)
            val encourage = context.getString(R.string.txt_password_update_error_message_2)
            val buttonText = context.getString(R.string.btn_txt_try_again)

            val resultData: ResultData = ResultData(
                title = title,
                message = message,
                description = description,
                encourage = encourage,
                buttonText = buttonText,
                layout = TypeResultScreen.DOUBLE_TEXT,
                level = LevelResultScreen.ERROR
            )

            ResultScreenDialog().apply {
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
            onResultScreenOptions: RegisterActivityLogsInCalendarDetailsFragment.LeaveDialogListener,
        ) {
            val title = context.getString(R.string.txt_warning)
            val message = context.getString(R.string.txt_going_to_leave_without_saving)
            val description = context.getString(R.string.txt_are_you_sure_leave)
            val buttonText = context.getString(R.string.txt_yes_leave)
            val upperButtonText = context.getString(R.string.txt_no_leave_and_editing)

            val resultData: ResultData = ResultData(
                title = title,
                message = message,
                description = description,
                buttonText = buttonText,
                upperButtonText = upperButtonText,
                layout = TypeResultScreen.DOUBLE_BUTTON_TEXT,
                level = LevelResultScreen.WARNING,
                listener = onResultScreenOptions
            )

            ResultScreenDialog().apply {
                this.resultData = resultData
            }.show(
                fragmentManager,
                "LEAVE_WITHOUT_SAVING_DIALOG"
            )
        }

        @JvmStatic
        fun serializerFor(value: Any, module: a9.g_2): lw.b_2<*> {
            return when (value) {
                is qw.g_2 -> qw.m_2.a_5
                is List<*> -> pw.e_2(collectionSerializer(value, module))
                is Array<*> -> {
                    val elementSerializer = mv.m_2.u0(value)?.let {
                        serializerFor(
                            it,
                            module
                        )
                    }
                    elementSerializer ?: pw.e_2(pw.i1_2.a)
                }

                is Set<*> -> pw.k0_2(collectionSerializer(value, module))
                is Map<*, *> -> pw.i0_2(
                    collectionSerializer(value.keys, module),
                    collectionSerializer(value.values, module)
                )

                else -> module.z0(value::class, emptyList())
                    ?: t0_2.o0(value::class)
                    ?: c2.s_2.t0(value::class)
            }
        }

        @JvmStatic
        fun collectionSerializer(
            values: Collection<*>,
            module: a9.g_2,
        ): lw.b_2<*> {
            // Nulls are dropped before choosing the element serializer, so an empty or all-null
            // collection falls back to pw.i1_2.a. The presence of nulls is checked again below.
            val candidateSerializers = values
                .filterNotNull()
                .map { serializerFor(it, module) }
                .distinctBy { it.descriptor.a() }
            if (candidateSerializers.size > 1) {
                error("Serializing collections of different element types is not yet supported. Selected serializers: ${candidateSerializers.map { it.descriptor.a() }}")
            }
            val elementSerializer = candidateSerializers.singleOrNull() ?: pw.i1_2.a
            return if (elementSerializer.descriptor.c()) {
                elementSerializer
            } else if (values.any { it == null }) {
                c2.s_2.Y(elementSerializer)
            } else {
                elementSerializer
            }
        }

        @JvmStatic
        fun parseColorOrWhite(colorCode: String?): Int {
            return try {
                if (colorCode != null) {
                    // Only six-digit forms are accepted. Without a '#', exactly six characters are
                    // required, e.g. "ff0000" is parsed as "#ff0000". Null, other lengths and
                    // unparsable text all give white.
                    if (colorCode.startsWith("#") && gw.o.C0("#", colorCode).length == 6) {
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
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // index == size is allowed, unlike checkElementIndex, so the position just after the
            // last element is valid.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // The bounds are checked before the order, so fromIndex 5, toIndex 3 and size 2 throw
            // IndexOutOfBoundsException. Equal indexes describe an empty range and pass.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun reformatDate(dateString: String, inputDateFormat: String): String {
            val inputFormat = SimpleDateFormat(inputDateFormat)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd")
            // A parse failure throws ParseException. The output is always year-month-day in the
            // default zone.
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
            // A parse failure throws ParseException from parse. The day is zero-padded and the
            // month name is cut to its first three letters before uppercasing, so every month name
            // needs at least three characters.
            val date = dateFormat.parse(dateString)
            return date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = it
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
                // The localized txt_format_date string receives the padded day, the lowercased
                // month name and the year, in this order.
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
            weight: c2.x_2,
            fontStyle: Int
        ): Typeface {
            // With no family, style 0 and weight c2.x_2.I, the shared Typeface.DEFAULT is returned
            // without building a style. An empty family name is treated like null.
            return if (fontStyle == 0 && weight == c2.x_2.I &&
                (familyName == null || familyName.isEmpty())
            ) {
                Typeface.DEFAULT
            } else {
                val style = c2.e_2.n(weight, fontStyle)
                if (familyName == null || familyName.isEmpty()) {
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
            val parser = SimpleDateFormat(patter, Locale.getDefault()).apply {
                this.timeZone = timeZone
            }
            return parser.parse(dateText)
        }

        @JvmStatic
        fun parseDateWithFormat(dateText: String, patter: String): Date {
            val parser = SimpleDateFormat(patter, Locale.getDefault())
            return parser.parse(dateText)
        }

        @JvmStatic
        fun parseCalendar(isoDate: String): Calendar {
            // The calendar holds midnight of that day in the default zone.
            val format = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            calendar.time = format.parse(isoDate)
            return calendar
        }

        @JvmStatic
        fun toSportItem(
            info: WorkoutItemInProgram.SportInProgram,
            isPremium: Boolean,
            zoneId: TimeZone
        ): models.SportCalendarItem {
            return models.SportCalendarItem(
                R.string.txt_free_sport,
                info.name,
                isPremium,
                true,
                info.setDate(zoneId),
                info.getDate(zoneId),
                info.getHour(zoneId),
                info.duration ?: 0,
                info.setDuration(),
                info.distance,
                SportDistanceType.getType(info.distanceType),
                info.getDistance(isPremium),
                info.technicalNotes,
                info.description,
                info.anotations,
                info.imgUrl,
                null,
                null,
                null,
                null,
                1967104
            )
        }

        @JvmStatic
        fun toggleableStateModifier(
            state: w1.a_2,
            interactionSource: v.l_2,
            indication: i0.e_2?,
            enabled: Boolean,
            role: v1.h_2?,
            onClick: () -> Unit,
        ): w0.h_2 {
            val modifier = w0.h_2.a_2.w
            return u1_2.a(
                modifier,
                m1_2.I(
                    t.u_2.c(modifier, interactionSource, indication, enabled, role, onClick, 8),
                    false,
                    ToggleStateSemantics(state)
                )
            )
        }

        @JvmStatic
        fun buttonWithText(
            changed: Int,
            defaultMask: Int,
            backgroundColor: Long,
            onBackgroundColor: Long,
            parentComposer: l0.g_2,
            modifier: w0.h_2?,
            icon: e1.c_2?,
            text: String,
            onClickButton: () -> Unit,
            enable: Boolean,
        ) {
            val composer = parentComposer.p(-1092455897)
            val modifierDefault = defaultMask and 1
            var currentModifier = modifier
            // Each parameter owns a three-bit slot in dirty: modifier 0x0e, text 0x70, icon 0x380,
            // enable 0x1c00, backgroundColor 0xe000, onBackgroundColor 0x70000 and onClickButton
            // 0x380000. A slot that already carries bits in changed is kept as passed. Otherwise
            // it gets one of two values depending on the composer comparison.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.I(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // Bit 2 of defaultMask marks text as defaulted, and the icon uses bit 4. Both are
            // separate from the order of the parameters in the signature.
            if ((defaultMask and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.I(text)) 32 else 16)
            }
            val iconDefault = defaultMask and 4
            if (iconDefault != 0) {
                dirty = dirty or 0x80
            }
            val enableDefault = defaultMask and 8
            if (enableDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.c(enable)) 2048 else 1024)
            }
            if ((defaultMask and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.j(backgroundColor)) 16384 else 8192)
            }
            if ((defaultMask and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.j(onBackgroundColor)) 131072 else 65536)
            }
            if ((defaultMask and 0x40) != 0) {
                dirty = dirty or 1572864
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.I(onClickButton)) 1048576 else 524288)
            }
            val currentIcon: e1.c_2?
            var currentEnable = enable
            // The body is bypassed only when the icon is left to its default and every parameter
            // slot covered by mask 0x2db6db reads as the pattern 0x92492 (599186). In every other
            // case the defaults are resolved and the layout is emitted again.
            if (iconDefault == 4 && (0x2db6db and dirty) == 599186 && composer.s()) {
                composer.x()
                currentIcon = icon
            } else {
                val companion = w0.h_2.a_2.w
                if (modifierDefault != 0) {
                    currentModifier = companion
                }
                currentIcon = if (iconDefault != 0) null else icon
                if (enableDefault != 0) {
                    currentEnable = true
                }
                // Box with a gray background holding the button.
                val background = com.besthealth.bhBodyComposition120.a_2.e(
                    R.color.gray,
                    composer,
                    w.m1_2.f(currentModifier),
                    733328855
                )
                val measurePolicy = w.i_2.c(w0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val density = composer.H(e1_2.e_4) as j2.b_2
                val layoutDirection = composer.H(e1_2.k_3) as j2.j_2
                val viewConfiguration = composer.H(e1_2.o_2) as y2_2
                val nodeFactory = r1.f_2.a_2.b_4
                val content = p1.r_2.b(background)
                // This check must run before any node is created; a composer whose applier has
                // another type stops here with a NullPointerException.
                if (composer.a !is l0.d_2) {
                    pa.a_2.Z()
                    throw NullPointerException()
                }
                composer.r()
                if (composer.L) {
                    composer.y(nodeFactory)
                } else {
                    composer.A()
                }
                composer.x = false
                // Measure policy, density and layout direction are written in this order, after
                // the node has been created or reused above.
                pa.a_2.r0(composer, measurePolicy, r1.f_2.a_2.e_4)
                pa.a_2.r0(composer, density, r1.f_2.a_2.d_5)
                pa.a_2.r0(composer, layoutDirection, r1.f_2.a_2.f)
                androidx.fragment.app.d0_2.i(
                    0,
                    content,
                    b.c_2.f(composer, viewConfiguration, r1.f_2.a_2.g, composer),
                    composer,
                    2058660585,
                    -2137368960
                )
                if (currentIcon == null) {
                    composer.e(-1203942117)
                    val padded = pa.a_2.e0(companion, 16)
                    // This repacks the slots for the callee's parameter order. Text moves from
                    // 0x70 to 0x0e (dirty shr 3). Enable moves from 0x1c00 to 0x70 (dirty shr 6).
                    // Slot 0x380 is fixed at 0x180 for the padded modifier. Background moves from
                    // 0xe000 to 0x1c00, onBackground from 0x70000 to 0xe000, and onClick from
                    // 0x380000 to 0x70000.
                    val shifted = dirty shr 3
                    AppButtons.textButton(
                        (shifted and 0x70000) or ((shifted and 0xe) or 0x180 or ((dirty shr 6) and 0x70) or
                                (shifted and 0x1c00) or (0xe000 and shifted)),
                        0,
                        backgroundColor,
                        onBackgroundColor,
                        composer,
                        padded,
                        text,
                        onClickButton,
                        currentEnable
                    )
                    composer.T(false)
                } else {
                    composer.e(-1203941791)
                    val padded = pa.a_2.e0(companion, 16)
                    val shifted = dirty shr 3
                    // The icon variant keeps text at 0x70 and onClick at 0x380000. Only the two
                    // colours shift down one slot, and the low bits are fixed at 0x206. If
                    // parameters are reordered in either callee, these masks must be recomputed.
                    m1_2.g(
                        (dirty and 0x70) or 0x206 or (shifted and 0x1c00) or (shifted and 0xe000) or
                                (0x380000 and dirty),
                        32,
                        backgroundColor,
                        onBackgroundColor,
                        composer,
                        padded,
                        currentIcon,
                        text,
                        onClickButton,
                        false
                    )
                    composer.T(false)
                }
                com.besthealth.bhBodyComposition120.a_2.k(composer, false, false, true, false)
                composer.T(false)
            }
            val scope = composer.W()
            if (scope != null) {
                val restartModifier = currentModifier
                val restartIcon = currentIcon
                val restartEnable = currentEnable
                // The restart lambda captures the values resolved in this pass, so a re-run
                // receives the same modifier, icon and enable flag. It passes changed with its
                // lowest bit set.
                scope.d = { nextComposer: l0.g_2, _: Int ->
                    buttonWithText(
                        changed or 1,
                        defaultMask,
                        backgroundColor,
                        onBackgroundColor,
                        nextComposer,
                        restartModifier,
                        restartIcon,
                        text,
                        onClickButton,
                        restartEnable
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
            // The 0.001 tolerance lets an offset that sits on an anchor, within float error, count
            // as both lower and upper. Both then collapse into a single bound, and that anchor is
            // returned directly.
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
            // With no anchors the previous value is kept. With one bound it wins regardless of
            // velocity.
            return when (bounds.size) {
                0 -> lastValue
                1 -> bounds[0]
                else -> {
                    val lowerBound = bounds[0]
                    val upperBound = bounds[1]
                    // When lastValue <= offset, the drag is treated as moving toward the upper
                    // anchor. A velocity at or above velocityThreshold jumps there. Otherwise the
                    // offset must reach thresholds(lower, upper). Example: anchors {0, 100},
                    // lastValue 0, offset 60, velocity 0 and a threshold function returning 50
                    // give 100. An offset of 40 gives 0.
                    if (lastValue <= offset) {
                        if (velocity >= velocityThreshold) {
                            upperBound
                        } else if (offset < thresholds(lowerBound, upperBound)) {
                            lowerBound
                        } else {
                            upperBound
                        }
                    } else {
                        // The mirror case uses the negated velocity threshold and calls thresholds
                        // with the arguments swapped (upper, lower).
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
            // If several anchors map to equal states, the first in the map's iteration order wins.
            // It returns null when no anchor matches.
            return anchors.entries.firstOrNull { it.value == state }?.key
        }

        @JvmStatic
        fun StringBuilder.appendValue(value: Any?, transform: ((Any?) -> CharSequence)?) {
            val text = when {
                transform != null -> transform.invoke(value)
                // Null is passed to append as is, which writes the text "null".
                value == null || value is CharSequence -> value
                value is Char -> value.toString()
                else -> value.toString()
            }
            append(text)
        }

        @JvmStatic
        fun w0.h_2.borderWithStroke(border: t.r_2, shape: s0_2): w0.h_2 {
            return w0.g_2.a(this, u1_2.a_5, t.k_2(border.a, border.b, shape))
        }

        @JvmStatic
        fun w0.h_2.border(width: Float, color: Long, shape: c0.g_2): w0.h_2 {
            val brush = v0_2(color)
            return w0.g_2.a(this, u1_2.a_5, t.k_2(width, brush, shape))
        }

        @JvmStatic
        fun w0.h_2.swipeable(
            state: w6_2,
            anchors: Map<Float, *>,
            orientation: m0_2,
            enabled: Boolean = true,
            reverseDirection: Boolean = false,
            interactionSource: v.l_2? = null,
            thresholds: (Any?, Any?) -> Any? = s6_2.w,
            velocityThreshold: Float = m6_2.b,
        ): w0.h_2 {
            val anchorValues = anchors.keys
            // Resistance spans the distance between the outermost anchors.
            val resistance = if (anchorValues.size > 1) {
                j4_2(anchorValues.maxOrNull()!! - anchorValues.minOrNull()!!, 10.0f, 10.0f)
            } else {
                null
            }
            return w0.g_2.a(
                this,
                u1_2.a_5,
                v6(
                    velocityThreshold,
                    orientation,
                    interactionSource,
                    resistance,
                    state,
                    anchors,
                    thresholds,
                    enabled,
                    reverseDirection
                )
            )
        }

        @JvmStatic
        fun removeAccents(text: String): String {
            // NFD splits accented letters into a base letter plus combining marks (category Mn),
            // and those marks are removed. "canción" becomes "cancion", and "ñ" becomes "n".
            val normalizedString = Normalizer.normalize(text, Normalizer.Form.NFD)
            val pattern = Pattern.compile("\\p{Mn}+")
            return pattern.matcher(normalizedString).replaceAll("")
        }

        // Fills unspecified style values with defaults and resolves the text direction against the layout direction.
        @JvmStatic
        fun mapTextStyle(baseStyle: x1.x_2, direction: j2.j_2): x1.x_2 {
            val spanStyle = baseStyle.a
            val foreground = spanStyle.a.e(x1.s_2.w)
            val fontSize = if (t0_2.a0(spanStyle.b)) x1.t_2.a else spanStyle.b
            val fontWeight = spanStyle.c ?: c2.x_2.I
            val fontStyle = c2.t_2(spanStyle.d?.a ?: 0)
            val fontSynthesis = u_2(spanStyle.e_4?.a ?: 1)
            val fontFamily = spanStyle.f ?: c2.k_2.w
            val fontFeatureSettings = spanStyle.g ?: ""
            val letterSpacing = if (t0_2.a0(spanStyle.h)) x1.t_2.b else spanStyle.h
            val baselineShift = i2.a_2(spanStyle.i?.a ?: 0.0f)
            val geometricTransform = spanStyle.j ?: i2.n_2.c
            // With no locale list in the style, the current platform locale list is used.
            val localeList = spanStyle.k ?: e2.c_2(e2.f_2.a.b().map { e2.b_2(it) })
            val background = if (spanStyle.l != z_2.i) spanStyle.l else x1.t_2.c
            val decoration = spanStyle.m ?: i_2.b
            val shadow = spanStyle.n ?: r0_2.d
            val resolvedSpanStyle = x1.r_2(
                foreground,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                fontFeatureSettings,
                letterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                background,
                decoration,
                shadow,
                spanStyle.o
            )

            val paragraphStyle = baseStyle.b
            val textAlign = h_2(paragraphStyle.a?.a ?: 5)
            val textDirection = paragraphStyle.b
            // A direction value of 3 and a missing direction are both resolved against the layout
            // direction. Value 3 maps to 4 or 5, and a missing direction maps to 1 or 2, for
            // ordinals 0 and 1. Any other set value is kept.
            val resolvedDirection = if (textDirection != null && textDirection.a == 3) {
                when (direction.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
            } else if (textDirection == null) {
                when (direction.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                textDirection.a
            }
            val lineHeight = if (t0_2.a0(paragraphStyle.c)) x1.l_2.a else paragraphStyle.c
            val textIndent = paragraphStyle.d ?: i2.o.c
            val lineBreak = paragraphStyle.g ?: i2.e_2.d
            val hyphens = paragraphStyle.h ?: i2.d_2.a
            val resolvedParagraphStyle = x1.k_2(
                textAlign,
                i2.j_2(resolvedDirection),
                lineHeight,
                textIndent,
                paragraphStyle.e,
                paragraphStyle.f,
                lineBreak,
                hyphens
            )
            return x1.x_2(resolvedSpanStyle, resolvedParagraphStyle, baseStyle.c)
        }

        @JvmStatic
        fun removeIfPresent(navController: e4.o, directions: e4.x_2) {
            if (navController.e()?.h(directions.b()) != null) {
                navController.k(directions)
            }
        }

        @JvmStatic
        fun insetOffset(by: Float, input: Long): Long {
            // Each of the two values read from input is reduced by `by` and floored at 0. For
            // example, 10 and 3 with by = 5 give 5 and 0.
            val storedNx = (a1.a_2.b(input) - by).coerceAtLeast(minimumValue = 0f)
            val storedNy = (a1.a_2.c(input) - by).coerceAtLeast(minimumValue = 0f)
            return la.a_2.b(storedNx, storedNy)
        }

        @JvmStatic
        fun ku.p_2.readInto(dst: ByteBuffer, limit: Int): Int {
            // It returns 0 without touching dst when no head is obtained.
            var headRef = c3.b_2.J(this, 1) ?: return 0
            var totalRead = 0
            var headRemained = true
            try {
                while (true) {
                    val oldLimit = dst.limit()
                    val readable = headRef.x.c - headRef.x.b
                    // The destination limit is temporarily lowered so the copy takes at most the
                    // head's readable bytes. For example, position 10, limit 100 and 20 readable
                    // bytes give a limit of 30 and a remaining count of 20.
                    dst.limit(minOf(oldLimit, readable + dst.position()))

                    val remaining = dst.remaining()
                    la.a_2.t(headRef.w, dst, headRef.x.b)
                    // The caller's original limit is restored after every chunk.
                    dst.limit(oldLimit)

                    totalRead += remaining
                    // The limit is checked only between chunks, so the last chunk can carry
                    // totalRead past limit.
                    if (!dst.hasRemaining() || totalRead >= limit) {
                        break
                    }
                    // The flag is cleared around the advance so the finally block only hands back
                    // a head that this loop still holds when it exits.
                    headRemained = false
                    headRef = c3.b_2.K(this, headRef) ?: break
                    headRemained = true
                }
            } finally {
                if (headRemained) {
                    c3.b_2.u(this, headRef)
                }
            }
            return totalRead
        }

        @JvmStatic
        fun ku.e_2.appendBuffer(other: ku.e_2, maxSize: Int): Int {
            val otherState = other.x
            // At most maxSize bytes are moved, even if other holds more.
            val size = minOf(otherState.c - otherState.b, maxSize)
            val state = this.x
            val limit = state.a
            val writePosition = state.c
            val freeSpace = limit - writePosition
            // The extra branch is taken only when the free space before limit is not larger than
            // size. The bytes between limit and capacity then count as extra room. Example:
            // capacity 100, limit 92, write position 90 and size 5 give free space 2 and total
            // room 10. Because 90 + 5 passes 92, the limit is raised to 100.
            if (freeSpace <= size) {
                val capacity = this.y
                if (capacity - limit + freeSpace < size) {
                    throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
                }
                if (writePosition + size - limit > 0) {
                    state.a = capacity
                }
            }
            hu.b_2.a(other.w, this.w, otherState.b, size, writePosition)
            other.d(size)
            this.b(size)
            return size
        }

        @JvmStatic
        fun ku.r_2.writeFrom(src: ku.e_2, length: Int) {
            var remaining = length
            var current = c3.b_2.L(this, 1, null)
            try {
                while (true) {
                    // Each pass copies no more than the current segment can still take. The loop
                    // asks for a new segment only while bytes remain. A length of 0 or less
                    // returns after one empty copy.
                    val rc = minOf(remaining, current.x.a - current.x.c)
                    la.a_2.Y(current, src, rc)
                    remaining -= rc

                    if (remaining <= 0) return
                    current = c3.b_2.L(this, 1, current)
                }
            } finally {
                c3.b_2.n(this, current)
            }
        }

        @JvmStatic
        fun ku.r_2.writeAll(src: ku.e_2) {
            // The whole readable span of src is written, i.e. the distance from its read position
            // to its write position.
            writeFrom(src, src.x.c - src.x.b)
        }

        @JvmStatic
        fun wrapBytes(content: ByteArray): io.ktor.utils.io.a_2 {
            val buffer = ByteBuffer.wrap(content, 0, content.size)
            return io.ktor.utils.io.a_2(buffer)
        }
    }
}
