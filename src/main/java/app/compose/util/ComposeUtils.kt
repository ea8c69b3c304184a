/*
 * Gathers helpers for an app that mixes Android Views and Jetpack Compose: text measuring and span
 * conversion, typeface choice, packed-Long ranges and sizes, MediaFormat setters, Bundle values, a
 * few composables and some small math routines. Several routines share one packing layout, with
 * the first value (start or width) in the high 32 bits and the second (end or height) in the low
 * 32 bits. createTextRange, packIntPair, the Long coerceIn and packedToIntSize all use this
 * layout. Typeface work runs from createDefault and createNamed into createTypeface, and from
 * buildAnnotatedSpannable into androidTypefaceStyle. countPartitions relies on
 * binomialCoefficient. The only mutable state is the visibilityIcon cache field, and two helpers
 * read keys from the same private shared-preferences file.
 */
package app.compose.util

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import app.bodycomposition.HealthStatus

import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPermissionDataSettings

import gauge.GaugeState

import java.nio.ByteBuffer

import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.KSerializer

object ComposeUtils {

    /**
     * Cache for the icon that visibilityIcon() builds. It stays null until the first call, then
     * holds that instance. Because it is a public var, anything that assigns it changes what later
     * calls return.
     */
    @JvmField
    var visibilityIcon: ImageVector? = null

    /**
     * Attribute ids in a fixed order. When an array like this is passed to obtainStyledAttributes,
     * each value is read back by its position in the array, so reordering the entries changes
     * which attribute an index reads.
     */
    @JvmField
    val navActionAttrs = intArrayOf(
        android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim,
        R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo,
        R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState
    )

    @JvmField
    val navArgumentAttrs = intArrayOf(
        android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable
    )

    @JvmField
    val navDeepLinkAttrs = intArrayOf(
        android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri
    )

    @JvmField
    val navGraphAttrs = intArrayOf(R.attr.startDestination)

    @JvmField
    val navDestinationAttrs = intArrayOf(android.R.attr.label, android.R.attr.id, R.attr.route)

    @JvmField
    val classNameAttrs = intArrayOf(android.R.attr.name)

    @JvmField
    val fragmentNameAttrs = intArrayOf(android.R.attr.name)

    @JvmField
    val navHostAttrs = intArrayOf(R.attr.defaultNavHost)

    @JvmField
    val actionDescriptionAttrs = intArrayOf(R.attr.action_description_text)

    @JvmField
    val headerAttrs = intArrayOf(R.attr.text_subtitle, R.attr.text_title, R.attr.type_header)

    @JvmField
    val searchAttrs = intArrayOf(R.attr.legend_text, R.attr.search_hint)

    @JvmField
    val filterAttrs = intArrayOf(R.attr.type_filter)

    @JvmField
    val toolbarAttrs = intArrayOf(
        R.attr.color_component, R.attr.ic_back, R.attr.ic_close,
        R.attr.ic_left, R.attr.ic_right, R.attr.title_text
    )

    /**
     * One shared zero-length serializer array, so callers needing an empty one do not allocate a
     * new array each time.
     */
    @JvmField
    val emptyElements = emptyArray<KSerializer<*>>()

    @JvmField
    val walletHeaderAttrs = intArrayOf(
        R.attr.edit_image_posibility,
        R.attr.image_left_header_assistant,
        R.attr.image_right_header_assistant,
        R.attr.is_wallet_view,
        R.attr.wallet_active
    )

    /**
     * Only wraps the three arguments in a ViewModelLazy, which resolves the store and factory and
     * creates the ViewModel on the first access to value, not when this is called. The Fragment
     * receiver is not used.
     */
    @JvmStatic
    fun <VM : ViewModel> Fragment.fragmentViewModels(
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory
    ): ViewModelLazy<VM> {
        return ViewModelLazy(viewModelClass, storeProducer, factoryProducer)
    }

    /**
     * Looks for [id] in the direct children of [view] and their descendants.
     */
    @JvmStatic
    fun <T : View> findViewByIdRecursive(id: Int, view: View?): T? {
        // A null view or a view that is not a ViewGroup yields null at once. The id of view itself
        // is never compared, only the ids of its children and their subtrees.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // findViewById on each child checks the child and then its descendants, so the
                // first match in child order wins. An id that appears in two branches returns the
                // one under the lower child index.
                view.getChildAt(i).findViewById<T>(id)?.let { return it }
            }
            // Reached when no child subtree contains the id, including a ViewGroup with zero
            // children.
            return null
        } else return null
    }

    @JvmStatic
    fun TextPaint.measureTextBounds(text: CharSequence, start: Int, end: Int): Rect {
        if (text is Spanned) {
            val spanned = text
            // Starting one position before start makes a span boundary that falls exactly at start
            // count as well. If the next transition is end itself, no MetricAffectingSpan changes
            // within the range, and the plain single-paint path below gives the same result.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
                val bounds = Rect() // result
                val r = Rect() // temp
                val tempPaint = TextPaint()
                var s = start
                while (s < end) {
                    val e = spanned.nextSpanTransition(s, end, MetricAffectingSpan::class.java)
                    val metricAffectingSpans = spanned.getSpans(s, e, MetricAffectingSpan::class.java)
                    // Resetting from this paint on every run keeps a span from an earlier run from
                    // leaking its size or typeface into the next run.
                    tempPaint.set(this)
                    for (metricAffectingSpan in metricAffectingSpans) {
                        // Zero-length spans are skipped, so an empty span sitting at the run
                        // boundary cannot alter the measurement.
                        if (spanned.getSpanStart(metricAffectingSpan) != spanned.getSpanEnd(
                                metricAffectingSpan
                            )
                        ) metricAffectingSpan.updateMeasureState(tempPaint)
                    }
                    // The CharSequence overload of getTextBounds exists only from API 29 (Q).
                    // Older devices measure a String copy, which keeps the same indices but drops
                    // the spans, so the span effects come only from tempPaint.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        tempPaint.getTextBounds(text, s, e, r)
                    } else {
                        tempPaint.getTextBounds(text.toString(), s, e, r)
                    }
                    // Runs are laid side by side, so widths add while left stays 0. Example: runs
                    // 30 px and 20 px wide give right = 50.
                    bounds.right += r.width() // accumulate width
                    // bounds starts as an all-zero Rect, so top can only go to zero or above the
                    // baseline (negative) and bottom only to zero or below it. The union therefore
                    // always contains the baseline origin. Example: run tops -12 and -18 give top
                    // -18.
                    bounds.top = minOf(bounds.top, r.top)
                    bounds.bottom = maxOf(bounds.bottom, r.bottom)
                    s = e
                }
                return bounds
            }
        } // else optimize simple cases
        // Used when the text has no spans or no metric-affecting span changes in the range, so one
        // getTextBounds call with this paint is enough.
        val bounds = Rect()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getTextBounds(text, start, end, bounds)
        } else {
            getTextBounds(text.toString(), start, end, bounds)
        }
        return bounds
    }

    @JvmStatic
    fun Context.getDrawableOrThrow(@DrawableRes resId: Int): Drawable {
        // AppCompatResources can resolve vector drawables on older API levels. A null result turns
        // into an IllegalStateException through error(), with the id in the message.
        return AppCompatResources.getDrawable(this, resId)
            ?: error("Invalid resource ID: $resId")
    }

    @JvmStatic
    fun countPartitions(parts: IntArray, w: Int, adjacentOnly: Boolean): Int {
        // n starts as the total of all parts and shrinks after each part is handled. The inner
        // loop tries every start value from 1 up to, but not including, parts[i].
        var n = parts.sum()
        var arrangements = 0

        var startBits = 0
        for (i in 0 until parts.count() - 1) {
            // Bit i is set before the inner loop and cleared at the end of each pass, so startBits
            // is non-zero only on the first pass for each part. The adjacentOnly subtraction below
            // applies only when startBits is zero.
            startBits = startBits or (1 shl i)
            val partStartMax = parts[i]
            var partStart = 1
            while (partStart < partStartMax) {
                val remaining = n - partStart
                val groupsLeft = parts.count() - i - 1

                /** Arrangements if we ignored all constraints */
                var arr = binomialCoefficient(remaining - 1, groupsLeft - 1)

                if (adjacentOnly && startBits == 0) {
                    if ((remaining - groupsLeft - 1) >= groupsLeft - 1) {
                        arr -= binomialCoefficient(remaining - groupsLeft - 1, groupsLeft - 1)
                    }
                }

                if (groupsLeft > 1) {
                    var interiorArr = 0
                    // Sums, over each interior width above w, the splits in which one group takes
                    // that width. The total is then multiplied by the number of groups still left,
                    // and those cases are removed from arr. With groupsLeft - 2 at zero, each term
                    // is C(x, 0) = 1.
                    for (interiorWidth in remaining - groupsLeft + 1 downTo w + 1) {
                        interiorArr += binomialCoefficient(remaining - interiorWidth - 1,
                            groupsLeft - 2)
                    }
                    interiorArr *= (parts.count() - i - 1)
                    arr -= interiorArr
                } else {
                    // With a single group left it takes all remaining units, so exactly one
                    // arrangement is removed when that group would be wider than w.
                    if (remaining > w) arr -= 1
                }
                arrangements += arr
                partStart++
                startBits = startBits and (1 shl i).inv()
            }
            // After the inner loop, partStart equals parts[i] (or stays 1 when parts[i] is 1 or
            // less), and that amount is taken from n before the next part.
            n -= partStart
        }

        return arrangements
    }

    @JvmStatic
    fun getAvatarOrPhotoUrl(context: Context): String {

        // Both values come from the same private preferences file. Double-quote characters are
        // stripped, so a value stored as a JSON string literal comes back without its quotes.
        val avatar = context.getSharedPreferences(
            "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
        ).getString("URL_AVATAR", "")
            ?.replace("\"", "")

        val photo = context.getSharedPreferences(
            "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
        ).getString("URL_PHOTO", "")
            ?.replace("\"", "")

        // The avatar URL wins whenever it is non-empty, and the photo URL is only a fallback. A
        // missing avatar key reads as the "" default and so also falls back to the photo.
        return if (avatar!!.isEmpty()) photo!! else avatar
    }

    @JvmStatic
    fun visibilityIcon(): ImageVector {
        // Returns the cached instance when one exists, so the vector is built only once while the
        // field stays set.
        visibilityIcon?.let { return it }
        // The 24 dp size matches the 24 x 24 viewport, so one path unit is drawn as one dp.
        val builder = ImageVector.Builder("Filled.Visibility", 24.dp, 24.dp, 24.0f, 24.0f)
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        path.moveTo(12.0f, 4.5f)
        path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
        path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
        path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
        path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
        path.close()
        path.moveTo(12.0f, 17.0f)
        path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
        path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
        path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
        path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
        path.close()
        path.moveTo(12.0f, 9.0f)
        path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
        path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
        path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
        path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
        path.close()
        // All three closed subpaths go into one path node list with a solid black fill.
        builder.addPath(path.nodes, fill = fill)
        return builder.build()
            .also { visibilityIcon = it }
    }

    /**
     * Differs from applyVerticalScroll only in the direction it scrolls.
     */
    @JvmStatic
    fun Modifier.applyHorizontalScroll(state: ScrollState): Modifier =
        horizontalScroll(state)

    @JvmStatic
    fun Modifier.applyVerticalScroll(state: ScrollState): Modifier =
        verticalScroll(state)

    @JvmStatic
    fun hasPremiumPermission(context: Context): Boolean {

        return try {
            // Reads the member's permission JSON and the center's settings JSON from the shared
            // preferences file. A missing key becomes an empty string and then goes to the parser.
            val memberSettings = context.getSharedPreferences(
                "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
            ).getString("MEMBER_PERMISSION_SETTINGS", "").orEmpty()

            val memberPermission =
                Gson().fromJson(memberSettings, MemberPermissionDataSettings::class.java)

            val centerSettings = context.getSharedPreferences(
                "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
            ).getString("CENTER_SETTINGS_PERMISSION", "").orEmpty()

            val centerPermission =
                Gson().fromJson(centerSettings, CenterSettingAndPermissionDataSettings::class.java).centerPermission

            // Access is granted when the center has loyalty active, or when both the center's
            // premium and the member's premium service are active. Member premium alone is not
            // enough.
            if (centerPermission.isActiveLoyalty
                || (centerPermission.isActivePremium
                        && memberPermission.isActiveServicePremiun)
            ) {
                return true
            }
            return false
        } catch (ex: Exception) {
            // Any exception, for instance from parsing or from reading a field of a result that is
            // absent, makes the answer false rather than reaching the caller.
            return false
        }
    }

    @JvmStatic
    fun lerpFloat(start: Float, end: Float, fraction: Float): Float {
        // fraction 0 gives start and fraction 1 gives end, and values outside [0, 1] extrapolate.
        // Example: start 10, end 20, fraction 0.25 gives 10 × 0.75 + 20 × 0.25 = 12.5.
        return start * (1 - fraction) + end * fraction
    }

    /**
     * Calls [HorizontalAnchorable.linkTo] with the defaults selected by [mask]; the gone margin is
     * always 0.
     */
    @JvmStatic
    fun HorizontalAnchorable.setPaddingWithDefaults(i: ConstraintLayoutBaseScope.HorizontalAnchor, p: Float, mask: Int) {
        // Only bit value 2 of mask is tested. When it is set, the margin is 0 and p is ignored.
        // Example: mask 3 gives 0.dp, while mask 1 with p 8 gives 8.dp.
        linkTo(i, if (mask and 2 != 0) 0.0.dp else p.dp, 0.0.dp)
    }

    @JvmStatic
    fun MediaFormat.setIntegerIfValid(name: String, value: Int) {
        // -1 marks a value as unset, and the key is then left out of the format entirely rather
        // than stored as -1.
        if (value != -1) {
            setInteger(name, value)
        }
    }

    @Composable
    fun rememberScrollState(): ScrollState {
        // With no extra inputs, rememberSaveable keys the saved state only by its call position,
        // and ScrollState.Saver restores the scroll position after recreation.
        val inputs = arrayOf<Any>()
        val saver = ScrollState.Saver
        val initial = 0
        // The factory is remembered and rebuilt only when the initial value changes.
        val factory = remember(initial) { { ScrollState(initial) } }
        // The factory runs only when nothing is restored, giving a state scrolled to 0.
        val state = rememberSaveable(*inputs, saver = saver, init = factory)
        return state
    }

    @JvmStatic
    fun roundToInt(x: Float): Int {
        // Rounds half away from zero, because toInt() then truncates toward zero. Example: 2.5
        // becomes 3.0 and then 3, -2.5 becomes -3.0 and then -3, and -2.4 becomes -2.9 and then
        // -2.
        val increasedByHalf = x + if (x >= 0) 0.5f else -0.5f
        return increasedByHalf.toInt()
    }

    @JvmStatic
    fun MediaFormat.setCodecSpecificData(data: List<ByteArray>) {
        // The keys follow list order as "csd-0", "csd-1" and so on. Each ByteBuffer.wrap shares
        // the caller's array, so later changes to an array show through in the format.
        for (index in 0 until data.size) {
            setByteBuffer("csd-$index", ByteBuffer.wrap(data[index]))
        }
    }

    @JvmStatic
    fun Long.packedToIntSize(): IntSize = IntSize((this shr 32).toInt(), (this and 0xFFFFFFFFL).toInt())

    @JvmStatic
    fun IntArray.sumBy(): Int {
        // Sums in Int, so a total above Int.MAX_VALUE wraps around. An empty array gives 0.
        var sum = 0
        for (element in this) {
            sum += element
        }
        return sum
    }

    @JvmStatic
    fun fromHtmlCompat(stringWithHtmlTags: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For Android N and above, use FROM_HTML_MODE_LEGACY
            Html.fromHtml(stringWithHtmlTags, Html.FROM_HTML_MODE_LEGACY)
        } else {
            // For Android versions below N, use the deprecated fromHtml method
            @Suppress("DEPRECATION")
            Html.fromHtml(stringWithHtmlTags)
        }
    }

    @JvmStatic
    fun putTypedValue(b: Bundle, value: Any) {
        // Every value is stored under the fixed key "value", so each call replaces the previous
        // one. Only Double and Long keep their type. An Int such as 5 falls to the else branch and
        // is stored as the string "5".
        when (value) {
            is Double -> b.putDouble("value", value)
            is Long -> b.putLong("value", value)
            else -> b.putString("value", value.toString())
        }
    }

    @JvmStatic
    fun getTypedValueOrDefault(b: Bundle, name: String, valueClass: Class<*>, default: Any?): Any? {
        // A missing key or a stored null returns default without any type check. A present value
        // is returned unchanged when its class can be assigned to valueClass.
        return (b[name] ?: return default).also {
            if (!valueClass.isAssignableFrom(it.javaClass)) {
                // A stored value of the wrong class is an error instead of a fallback to default.
                // The message names the key, the expected class and the actual class.
                throw IllegalStateException(String.format(
                    "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    name,
                    valueClass.canonicalName,
                    it.javaClass.canonicalName
                ))
            }
        }
    }

    @JvmStatic
    fun getDensity(context: Context): Density {
        // The pixels-per-dp factor and the user's font scale together let dp and sp values be
        // turned into pixels outside a composition.
        val density = context.resources.displayMetrics.density
        return Density(
            density,
            context.resources.configuration.fontScale
        )
    }

    @JvmStatic
    fun createMutex(): Mutex {
        // false creates the mutex unlocked, so the first lock call gets it without suspending.
        return Mutex(false)
    }

    /**
     * Outlined button showing [textButton]; [color] is used for the text and the border while
     * [enabled] is true.
     */
    @Composable
    fun ButtonWithText(
        textButton: String,
        enabled: Boolean = true,
        modifier: Modifier = Modifier,
        color: Color,
        onClickButton: () -> Unit
    ) {
        val resolvedModifier = modifier
        // When enabled, text and border share the given color. When disabled, both ignore it and
        // use fixed resource colors, and the background turns gray.
        val textColor = if (enabled) color else colorResource(R.color.corporate_text_color)
        val backgroundColor: Color
        if (enabled) {
            backgroundColor = colorResource(R.color.white)
        } else {
            backgroundColor = colorResource(R.color.gray)
        }
        val borderColor = if (enabled) color else colorResource(R.color.gray_tint_icon)
        // The button always fills the available width and takes its height from a dimension
        // resource, on top of any modifier the caller passes.
        val buttonModifier = resolvedModifier.fillMaxWidth().height(dimensionResource(R.dimen.button_height))
        val colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor)
        val border = BorderStroke(1.dp, borderColor)
        // An Int CornerSize is a percentage of the shape's size, so the corners scale with the
        // button rather than staying at a fixed dp.
        val corner = CornerSize(10)
        OutlinedButton(
            onClick = onClickButton, modifier = buttonModifier,
            shape = RoundedCornerShape(corner, corner, corner, corner), border = border, colors = colors
        ) {
            Text(text = textButton, color = textColor)
        }
    }

    @JvmStatic
    fun createTextRange(start: Int, end: Int): Long {
        // Negative values are refused before packing, since a negative start shifted left would
        // corrupt the high half. Example: start 3, end 7 gives 0x0000000300000007.
        require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
        require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }

        return (end.toLong() and 0xFFFFFFFFL) or (start.toLong() shl 32)
    }

    /** The width of the cursor in Compose text fields. */
    private val DefaultCursorThickness = 2.dp

    /** Computes the rectangle of a selection handle at [offset]. */
    @JvmStatic
    fun computeSelectionHandleRect(
        density: Density,
        offset: Int,
        layoutResult: TransformedText,
        textLayout: TextLayoutResult?,
        isLeft: Boolean,
        handleRectWidth: Int
    ): ComposeRect {
        // With no layout, the rect falls back to ComposeRect.Zero.
        val rect: ComposeRect = if (textLayout != null) {
            // The offset is first mapped from original text into transformed text, such as masked
            // or formatted input, because the layout describes the transformed text.
            textLayout.getCursorRect(layoutResult.offsetMapping.originalToTransformed(offset))
        } else ComposeRect.Zero
        val handleWidth = with(density) { DefaultCursorThickness.toPx() }
        // Despite its name, width holds the cursor's x position, taken from the left edge of the
        // cursor rect.
        val width = rect.left
        // A left handle is mirrored inside a box handleRectWidth wide, and a right handle starts
        // at the cursor. Example: cursor x 40, handleRectWidth 100 and thickness 2 px give 58 to
        // 60 for a left handle and 40 to 42 for a right one.
        val left =
            if (isLeft) handleRectWidth - width - handleWidth else width
        val right =
            if (isLeft) handleRectWidth - width else handleWidth + width

        return ComposeRect(
            left,
            rect.top,
            right,
            rect.bottom
        )
    }

    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int {
        // Returns min first, so when min is greater than max every value below min comes back as
        // min. Example: coerceIn(15, 0, 10) gives 10 and coerceIn(-2, 0, 10) gives 0.
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    /**
     * Builds the chart data of [state]: the value clamped to the limits and the color of the first
     * range that contains it.
     */
    @JvmStatic
    fun createGaugeChartData(state: GaugeState): HealthStatus {
        val min = state.limits.start
        val value = state.value
        // Clamps to limits.start and limits.endInclusive for drawing. Example: limits 0..100 with
        // value 130 give a clamped value of 100.
        val clampedValue = if (value < min) state.limits.start
            else if (value > state.limits.endInclusive) state.limits.endInclusive else value
        // The color is chosen from the raw value, not the clamped one. A value outside every
        // range, or an empty range list, falls back to the danger color.
        val color = state.ranges.firstOrNull { value in it.range }?.color
            ?: R.color.color_danger_status_health
        val limits = state.limits
        val ranges = state.ranges
        // Both the clamped value and the original state.value are passed on, together with a fixed
        // 5 and a "%" string.
        return HealthStatus(clampedValue, state.value, color, 5, "%", ranges, limits)
    }

    /** Returns C(n, k). */
    @JvmStatic
    fun binomialCoefficient(n: Int, k: Int): Int {
        var n = n
        // The smaller of k and n - k is the divisor count. The numerator multiplies n down to
        // larger + 1, since C(n, k) = C(n, n - k).
        var smaller = n - k
        var larger = k
        if (smaller > larger) {
            val swap = smaller
            smaller = larger
            larger = swap
        }

        var c = 1
        var i = 1
        // Division is interleaved with multiplication so each step stays an exact integer.
        // Example: C(5, 2) gives smaller 2 and larger 3, then c goes 5/1 = 5, then 20/2 = 10.
        while (n > larger) {
            c *= n
            if (i <= smaller) {
                c /= i
                i += 1
            }
            n -= 1
        }
        // Finishes any divisors that were left when the numerator ran out of factors before the
        // divisor count did.
        while (i <= smaller) {
            c /= i
            i += 1
        }
        return c
    }

    /**
     * @param width width of image
     * @param height height of image
     * @param policy 1 takes the larger of both scales, 2 the smaller one
     */
    @JvmStatic
    fun computeScale(width: Int, height: Int, minWidth: Int, minHeight: Int, policy: Int): Double {
        // The scale is how much the image must grow or shrink to reach each minimum. Example: a
        // 200 × 100 image with minimum 100 × 100 gives 0.5 for width and 1.0 for height.
        val widthScale = minWidth / width.toDouble()
        val heightScale = minHeight / height.toDouble()
        // Policy 0 raises a NullPointerException, and any policy other than 1 or 2 raises
        // NoWhenBranchMatchedException.
        if (policy == 0) {
            throw NullPointerException()
        }
        return when (policy - 1) {
            // In the example, policy 1 returns 1.0, which covers both minimums, and policy 2
            // returns 0.5, which fits within at least one of them.
            0 -> max(widthScale, heightScale)
            1 -> min(widthScale, heightScale)
            else -> throw NoWhenBranchMatchedException()
        }
    }


    /**
     * Changes the values of a packed text range so that both fit in [0, maxOffset].
     */
    @JvmStatic
    fun coerceIn(range: Long, maxOffset: Int): Long {
        // Uses the createTextRange layout, with start in the high 32 bits and end in the low 32
        // bits. Each end of the range is clamped on its own.
        val start = (range shr 32).toInt()
        val newStart = start.coerceIn(0, maxOffset)
        val newEnd = (range and 0xFFFFFFFFL).toInt().coerceIn(0, maxOffset)
        // The same Long comes back when nothing changed. Example: start 3, end 12 and maxOffset 10
        // give a new range (3, 10).
        return if (newStart == start && newEnd == (range and 0xFFFFFFFFL).toInt()) range
        else createTextRange(newStart, newEnd)
    }

    /**
     * Create an instance of [Typeface] during font loading time.
     *
     * @param name family name. e.g. Roboto.
     * @param weight weight of the font.
     * @param style 0 for normal, 1 for italic.
     * @return a Typeface instance loaded from the given name, weight, and style
     */
    @JvmStatic
    fun createTypeface(
        name: String?,
        weight: FontWeight,
        style: Int
    ): Typeface {
        // Only the unnamed, normal, FontWeight.Normal case returns the shared DEFAULT. Every other
        // combination builds a new typeface from the family, weight and italic flag (style == 1).
        return if (style == Typeface.NORMAL && weight == FontWeight.Normal &&
            (name == null || name.isEmpty())
        ) {
            Typeface.DEFAULT
        } else {
            // A named family is first made with the NORMAL style, then weight and italic are
            // applied on top. Without a name, the default typeface is the base.
            val base = if (name != null) {
                Typeface.create(name, Typeface.NORMAL)
            } else Typeface.DEFAULT

            // The weight passes through as its number, such as 400 or 700, and italic is true only
            // for style 1.
            Typeface.create(
                base,
                weight.weight, style == 1
            )
        }
    }

    /**
     * The [Typeface] style of a weight and a font style (1 is italic): weights from 600 on are
     * bold.
     */
    @JvmStatic
    fun androidTypefaceStyle(weight: FontWeight, fontStyle: Int): Int {
        // The threshold is W600, so W500 and lighter weights give no bold flag. Example: W700 with
        // italic gives BOLD_ITALIC, and W500 with normal style gives NORMAL.
        val bold = weight >= FontWeight.W600
        val italic = fontStyle == FontStyle.Italic.value
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }

    @JvmStatic
    fun packIntPair(
        start: Int,
        end: Int
    ): Long {
        // Uses the same layout as createTextRange, with start in the high 32 bits and end masked
        // into the low 32 bits. Unlike that method, it does not check for negative values.
        return start.toLong() shl 32 or (end.toLong() and 0xFFFFFFFFL)
    }

    /**
     * Converts the annotated string to a [SpannableString] with its span styles, tts and url
     * annotations.
     */
    @OptIn(ExperimentalTextApi::class)
    @JvmStatic
    fun AnnotatedString.buildAnnotatedSpannable(
        density: Density,
        fontFamilyResolver: FontFamily.Resolver
    ): SpannableString {
        // Spans are added to a copy of the plain text. Each span covers the [start, end) range of
        // its style or annotation and is set EXCLUSIVE_EXCLUSIVE, so text typed at either edge
        // does not take on the span.
        val string = SpannableString(this.text)
        val spanStyles = this.spanStyles
        for (i in 0 until spanStyles.size) {
            val range = spanStyles[i]
            val spanStyle = range.item
            val start = range.start
            val end = range.end
            val color = spanStyle.color
            val fontSize = spanStyle.fontSize

            if (color.isSpecified) {
                // An unspecified color adds no span, so the text keeps the color set where it is
                // shown.
                string.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Sizes in sp become absolute pixel sizes, sizes in em a size relative to the text's.
            when (fontSize.type) {
                TextUnitType.Sp -> string.setSpan(
                    AbsoluteSizeSpan(with(density) { fontSize.roundToPx() }),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                TextUnitType.Em -> string.setSpan(
                    RelativeSizeSpan(fontSize.value),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                else -> {}
            }
            var weight = spanStyle.fontWeight
            val style = spanStyle.fontStyle
            // If only a style is set, the weight defaults to FontWeight.Normal. If only a weight is
            // set, the style defaults to FontStyle.Normal.
            if (weight != null || style != null) {
                if (weight == null) {
                    weight = FontWeight.Normal
                }
                // The combined weight and style become one StyleSpan of type normal, bold, italic
                // or bold italic, through androidTypefaceStyle.
                val styleValue = style ?: FontStyle.Normal
                string.setSpan(
                    StyleSpan(androidTypefaceStyle(weight, styleValue.value)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val textDecoration = spanStyle.textDecoration
            if (textDecoration != null) {
                // Tests each decoration separately, so underline and strikethrough can both apply.
                if (textDecoration.contains(TextDecoration.Underline)) {
                    string.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (textDecoration.contains(TextDecoration.LineThrough)) {
                    string.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val textGeometricTransform = spanStyle.textGeometricTransform
            if (textGeometricTransform != null) {
                // Only the horizontal scale of the transform becomes a span, and its skew is not
                // carried over.
                string.setSpan(
                    ScaleXSpan(textGeometricTransform.scaleX),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The Compose locales are joined into one comma-separated language-tag list, so their
            // order is kept in the platform LocaleList.
            spanStyle.localeList?.let { localeList ->
                string.setSpan(
                    LocaleSpan(android.os.LocaleList.forLanguageTags(localeList.joinToString(",") { it.toLanguageTag() })),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (spanStyle.background.isSpecified) {
                string.setSpan(
                    BackgroundColorSpan(spanStyle.background.toArgb()),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        val textLength = this.length
        // Only annotations that lie within the full text range are found, so a range starting at 0
        // and ending at the length covers them all.
        val ttsRanges = getTtsAnnotations(0, textLength)
        for (i in 0 until ttsRanges.size) {
            val range = ttsRanges[i]
            val annotation = range.item
            // A TTS annotation of any other subtype throws.
            if (annotation !is VerbatimTtsAnnotation) {
                throw NoWhenBranchMatchedException()
            }
            // The verbatim text becomes a TtsSpan, so text-to-speech reads that string in place of
            // the characters it covers.
            val tts = TtsSpan.VerbatimBuilder(annotation.verbatim).build()
            string.setSpan(tts, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val urlTextLength = this.length
        val urlRanges = getUrlAnnotations(0, urlTextLength)
        for (i in 0 until urlRanges.size) {
            val range = urlRanges[i]
            val annotation = range.item
            // URL annotations become clickable URLSpans over the same ranges. Nested or
            // overlapping ranges each get their own span.
            string.setSpan(URLSpan(annotation.url), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return string
    }

    fun createDefault(fontWeight: FontWeight, fontStyle: Int): Typeface {
        // A null name together with FontWeight.Normal and style 0 returns the shared
        // Typeface.DEFAULT. Any other weight or style builds a new typeface from the default base.
        return createTypeface(null, fontWeight, fontStyle)
    }

    /**
     * Collapses repeated cycles of stack frames, keeping at most ten repetitions of each cycle.
     */
    fun getTrimmedStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // For each frame, this records the index where it last started a kept run, used to look
        // for a repeating cycle beginning there. Frames are compared with equals.
        val lastIndexByElement = HashMap<StackTraceElement?, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        var repeatCount = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexByElement[element]
            var repeated = false
            if (previousIndex != null) {
                // A cycle is the stretch from the earlier occurrence up to just before this index.
                // It counts as a repeat only if the whole next stretch fits in the array and
                // matches frame by frame.
                val cycleLength = index - previousIndex
                if (index + cycleLength <= elements.size) {
                    repeated = true
                    for (offset in 0 until cycleLength) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                }
            }
            val next: Int
            if (previousIndex != null && repeated) {
                val cycleLength = index - previousIndex
                // The first occurrence plus up to nine copied repeats are kept, so ten in all.
                // Later repeats are skipped but still advance the index past the cycle.
                if (repeatCount < 10) {
                    System.arraycopy(elements, index, trimmed, count, cycleLength)
                    count += cycleLength
                    repeatCount++
                }
                // Example: A B A B A B C. At index 2, the cycle A B repeats, so it is copied and
                // index jumps to 4. The same happens at 4, and then C is copied. Seven frames are
                // kept.
                next = cycleLength - 1 + index
            } else {
                trimmed[count] = elements[index]
                count++
                next = index
                // Any frame that does not start a repeat resets the count, so a cycle broken by
                // other frames starts counting again at one.
                repeatCount = 1
            }
            lastIndexByElement[element] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // When nothing was dropped, the caller's own array is returned instead of the same-content
        // copy.
        if (count < elements.size) {
            return result
        }
        return elements
    }

    fun createNamed(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface {
        // The generic family's name, such as sans-serif, is used as the typeface family name, so
        // these families always take the named path of createTypeface.
        return createTypeface(name.name, fontWeight, fontStyle)
    }
}
