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
import android.text.style.MetricAffectingSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.platform.u2_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.m0_2

import b1.v0_2
import b1.z_2

import c2.c0_2
import c2.x_2

import chart.GaugeChartData

import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPermissionDataSettings

import app.exercise.ui.TextButtonLambda
import components.TextButtonRestartLambda

import d0.l1_2

import eb.f2_2
import eb.i2_2

import gauge.GaugeState

import java.io.File
import java.nio.ByteBuffer

import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

import kotlinx.coroutines.internal.s_2

import l0.a3_2

import p1.f0_2

import t.f3_2
import t.g3_2
import t.z2

import w.m1_2

import x1.a0_2
import x1.r_2
import x1.v_2
import x1.w_2
import x1.y_2

object ComposeUtils : b7.a_2, c0_2, f2_2, qd.c_2, y5.a_2 {

    @JvmField
    var visibilityIcon: f1.c_2? = null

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

    @JvmField
    val resumeToken = s_2("RESUME_TOKEN")

    @JvmField
    val unlockFail = s_2("UNLOCK_FAIL")

    @JvmField
    val lockedSymbol = s_2("LOCKED")

    @JvmField
    val unlockedSymbol = s_2("UNLOCKED")

    @JvmField
    val emptyLocked = kotlinx.coroutines.sync.b_2(lockedSymbol)

    @JvmField
    val emptyUnlocked = kotlinx.coroutines.sync.b_2(unlockedSymbol)

    @JvmField
    val zxingCameraPreviewAttrs = intArrayOf(
        R.attr.zxing_framing_rect_height,
        R.attr.zxing_framing_rect_width,
        R.attr.zxing_preview_scaling_strategy,
        R.attr.zxing_use_texture_view
    )

    @JvmField
    val zxingFinderAttrs = intArrayOf(
        R.attr.zxing_possible_result_points,
        R.attr.zxing_result_view,
        R.attr.zxing_viewfinder_laser,
        R.attr.zxing_viewfinder_laser_visibility,
        R.attr.zxing_viewfinder_mask
    )

    @JvmField
    val zxingScannerAttrs = intArrayOf(R.attr.zxing_scanner_layout)

    @JvmField
    val emptyElements = emptyArray<lw.b_2>()

    @JvmField
    val walletHeaderAttrs = intArrayOf(
        R.attr.edit_image_posibility,
        R.attr.image_left_header_assistant,
        R.attr.image_right_header_assistant,
        R.attr.is_wallet_view,
        R.attr.wallet_active
    )

    @JvmStatic
    fun <VM : ViewModel> Fragment.fragmentViewModels(
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory
    ): m0_2<VM> {
        return m0_2(viewModelClass, storeProducer, factoryProducer)
    }

    /**
     * Looks for [id] in the direct children of [view] and their descendants.
     */
    @JvmStatic
    fun findViewByIdRecursive(id: Int, view: View?): View? {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // findViewById on each child also matches the child itself, but the passed view is
                // never checked. A non-ViewGroup view yields null.
                view.getChildAt(i).findViewById<View>(id)?.let { return it }
            }
            return null
        } else return null
    }

    @JvmStatic
    fun TextPaint.measureTextBounds(text: CharSequence, start: Int, end: Int): Rect {
        if (text is Spanned) {
            val spanned = text
            // The scan starts at start-1 so that a span boundary exactly at start also counts.
            // When there is no boundary inside the range, the single-pass measurement below is
            // used.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
                val bounds = Rect() // result
                val r = Rect() // temp
                val tempPaint = TextPaint()
                var s = start
                while (s < end) {
                    val e = spanned.nextSpanTransition(s, end, MetricAffectingSpan::class.java)
                    val metricAffectingSpans = spanned.getSpans(s, e, MetricAffectingSpan::class.java)
                    // The paint is reset for each segment so that spans from earlier segments do
                    // not leak into it. Zero-length spans are skipped.
                    tempPaint.set(this)
                    for (metricAffectingSpan in metricAffectingSpans) {
                        if (spanned.getSpanStart(metricAffectingSpan) != spanned.getSpanEnd(
                                metricAffectingSpan
                            )
                        ) metricAffectingSpan.updateMeasureState(tempPaint)
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        y1.k_2.a(tempPaint, text, s, e, r)
                    } else {
                        // toString() drops the spans, which is why their effects are applied to
                        // tempPaint first.
                        tempPaint.getTextBounds(text.toString(), s, e, r)
                    }
                    // Segments are placed end to end, so left stays 0. Because top and bottom
                    // start at 0, the result always includes the baseline.
                    bounds.right += r.width() // accumulate width
                    bounds.top = minOf(bounds.top, r.top)
                    bounds.bottom = maxOf(bounds.bottom, r.bottom)
                    s = e
                }
                return bounds
            }
        } // else optimize simple cases
        val bounds = Rect()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            y1.k_2.a(this, text, start, end, bounds)
        } else {
            getTextBounds(text.toString(), start, end, bounds)
        }
        return bounds
    }

    /**
     * Returns the image loader provided by [local], falling back to the shared application one.
     */
    @JvmStatic
    fun ImageLoaderForNavigationState(local: a3_2, composer: l0.g_2): y4.g_2? {
        l0.d0_2.a_5
        var imageLoader = composer.H(local) as y4.g_2?
        if (imageLoader == null) {
            val context = composer.H(j0_2.b_4) as Context
            imageLoader = la.a_2.N
            if (imageLoader == null) {
                // Double-checked creation: the loader is read again under the lock, so threads
                // that miss at the same time create only one shared loader.
                synchronized(la.a_2.M) {
                    imageLoader = la.a_2.N
                    if (imageLoader == null) {
                        val applicationContext = context.applicationContext
                        // An application context that implements y4.h_2 supplies the loader
                        // itself.
                        val factory = if (applicationContext is y4.h_2) applicationContext else null
                        imageLoader = if (factory != null) {
                            factory.a()
                        } else {
                            u2_2.o(context)
                        }
                        la.a_2.N = imageLoader
                    }
                }
            }
        }
        return imageLoader
    }

    @JvmStatic
    fun Context.getDrawableOrThrow(@DrawableRes resId: Int): Drawable {
        return g.a_2.a(this, resId)
            ?: error("Invalid resource ID: $resId")
    }

    @JvmStatic
    fun countPartitions(parts: IntArray, w: Int, adjacentOnly: Boolean): Int {
        var n = parts.sum()
        var arrangements = 0

        var startBits = 0
        // The last part is never a loop variable. An empty or single-element parts array returns
        // 0.
        for (i in 0 until parts.count() - 1) {
            // The bit for part i is set before its first candidate start and cleared after it. A
            // part whose loop does not run (parts[i] <= 1) leaves its bit set, so the adjacentOnly
            // subtraction is skipped for all later parts.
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
                    for (interiorWidth in remaining - groupsLeft + 1 downTo w + 1) {
                        interiorArr += binomialCoefficient(remaining - interiorWidth - 1,
                            groupsLeft - 2)
                    }
                    // The count of over-wide interiors is multiplied by the number of remaining
                    // groups.
                    interiorArr *= (parts.count() - i - 1)
                    arr -= interiorArr
                } else {
                    if (remaining > w) arr -= 1
                }
                arrangements += arr
                partStart++
                startBits = startBits and (1 shl i).inv()
            }
            // After the loop partStart equals parts[i], or 1 when parts[i] <= 1. That amount is
            // taken off the total before the next part.
            n -= partStart
        }

        return arrangements
    }

    @JvmStatic
    fun getAvatarOrPhotoUrl(context: Context): String {

        val avatar = context.getSharedPreferences(
            "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
        ).getString("URL_AVATAR", "")
            ?.replace("\"", "")

        val photo = context.getSharedPreferences(
            "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
        ).getString("URL_PHOTO", "")
            ?.replace("\"", "")

        // The "" defaults keep the !! from failing when a key is absent. A non-empty avatar takes
        // precedence over the photo.
        return if (avatar!!.isEmpty()) photo!! else avatar
    }

    @JvmStatic
    fun getVisibilityIcon(): f1.c_2 {
        // Built once and cached in visibilityIcon. Later calls return the same instance.
        visibilityIcon?.let { return it }
        val builder = f1.c_2.a_2("Filled.Visibility")
        f1.n_2.a
        val fill = v0_2(z_2.b)
        val path = f1.d_2(0)
        path.g(12.0f, 4.5f)
        path.b(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
        path.c(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
        path.i(9.27f, -3.11f, 11.0f, -7.5f)
        path.c(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
        path.a()
        path.g(12.0f, 17.0f)
        path.c(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
        path.i(2.24f, -5.0f, 5.0f, -5.0f)
        path.i(5.0f, 2.24f, 5.0f, 5.0f)
        path.i(-2.24f, 5.0f, -5.0f, 5.0f)
        path.a()
        path.g(12.0f, 9.0f)
        path.c(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
        path.i(1.34f, 3.0f, 3.0f, 3.0f)
        path.i(3.0f, -1.34f, 3.0f, -3.0f)
        path.i(-1.34f, -3.0f, -3.0f, -3.0f)
        path.a()
        f1.c_2.a_2.c(builder, path.a, fill)
        return builder.d()
            .also { visibilityIcon = it }
    }

    /**
     * Differs from applyVerticalScroll only in the third flag passed to f3_2.
     */
    @JvmStatic
    fun w0.h_2.applyHorizontalScroll(state: g3_2): w0.h_2 =
        w0.g_2.a(this, u1_2.a_5, f3_2(state, null, false, false, true))

    @JvmStatic
    fun w0.h_2.applyVerticalScroll(state: g3_2): w0.h_2 =
        w0.g_2.a(this, u1_2.a_5, f3_2(state, null, true, false, true))

    @JvmStatic
    fun hasPremiumPermission(context: Context): Boolean {

        return try {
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

            // Loyalty alone grants access. Premium requires both the center flag and the member
            // flag.
            if (centerPermission.isActiveLoyalty
                || (centerPermission.isActivePremium
                        && memberPermission.isActiveServicePremiun)
            ) {
                return true
            }
            return false
        } catch (ex: Exception) {
            return false
        }
    }

    @JvmStatic
    fun lerpFloat(start: Float, end: Float, fraction: Float): Float {
        // A fraction outside [0, 1] extrapolates. Example: (10, 20, 0.25) gives 12.5, and a
        // fraction of 1 returns exactly end.
        return start * (1 - fraction) + end * fraction
    }

    /**
     * Calls [m2.h_2.a] with the defaults selected by [mask]; the last argument is always 0.
     */
    @JvmStatic
    fun m2.h_2.setPaddingWithDefaults(i: m2.i_2.a_2, p: Float, mask: Int) {
        a(i, if (mask and 2 != 0) 0.0f else p, 0.0f)
    }

    @JvmStatic
    fun MediaFormat.setIntegerIfValid(name: String, value: Int) {
        // -1 marks "not set", and the key is left out of the format.
        if (value != -1) {
            setInteger(name, value)
        }
    }

    @JvmStatic
    fun rememberScrollState(composer: l0.g_2): g3_2 {
        composer.e(-1464256199)
        l0.d0_2.a_5
        val inputs = arrayOf<Any>()
        val saver = g3_2.f
        val initial = 0
        composer.e(1157296644)
        val changed = composer.I(initial)
        var factory = composer.f()
        // The factory is cached in the slot and rebuilt only when the initial value changes. Every
        // composer.e call must be balanced by composer.F.
        if (changed || factory === l0.g_2.a_2.a) {
            factory = z2(0)
            composer.B(factory)
        }
        composer.F()
        @Suppress("UNCHECKED_CAST")
        val state = s5_2.y(inputs, saver, factory as () -> Any?, composer, 4) as g3_2
        composer.F()
        return state
    }

    @JvmStatic
    fun roundToInt(x: Float): Int {
        // Rounds halves away from zero: 2.5 becomes 3 and -2.5 becomes -3. toInt() truncates
        // toward zero, saturates outside the Int range and maps NaN to 0.
        val increasedByHalf = x + if (x >= 0) 0.5f else -0.5f
        return increasedByHalf.toInt()
    }

    @JvmStatic
    fun MediaFormat.setCodecSpecificData(data: List<ByteArray>) {
        for (index in 0 until data.size) {
            // Buffers are keyed csd-0, csd-1, … in list order. ByteBuffer.wrap shares each array
            // rather than copying it.
            setByteBuffer("csd-$index", ByteBuffer.wrap(data[index]))
        }
    }

    @JvmStatic
    fun Long.packedToIntSize(): Long = pa.a_2.g((this shr 32).toInt(), j2.i_2.b(this))

    @JvmStatic
    fun IntArray.sumBy(): Int {
        var sum = 0
        // Empty arrays give 0. The sum wraps on Int overflow.
        for (element in this) {
            sum += element
        }
        return sum
    }

    @JvmStatic
    fun fromHtmlCompat(stringWithHtmlTags: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For Android N and above, use FROM_HTML_MODE_LEGACY
            e0_2.a(stringWithHtmlTags)
        } else {
            // For Android versions below N, use the deprecated fromHtml method
            @Suppress("DEPRECATION")
            Html.fromHtml(stringWithHtmlTags)
        }
    }

    @JvmStatic
    fun putTypedValue(b: Bundle, value: Any) {
        // Int, Float, Boolean and every other type fall through to the string branch. All values
        // are stored under the key "value".
        when (value) {
            is Double -> b.putDouble("value", value)
            is Long -> b.putLong("value", value)
            else -> b.putString("value", value.toString())
        }
    }

    @JvmStatic
    fun getTypedValueOrDefault(b: Bundle, name: String, valueClass: Class<*>, default: Any?): Any? {
        // Both a missing key and a null value yield default. A present value of the wrong type
        // throws instead of being converted.
        return (b[name] ?: return default).also {
            if (!valueClass.isAssignableFrom(it.javaClass)) {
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
    fun getDensity(context: Context): j2.c_2 {
        val density = context.resources.displayMetrics.density
        return j2.c_2(
            density,
            context.resources.configuration.fontScale
        )
    }

    @JvmStatic
    fun createMutex(): kotlinx.coroutines.sync.d_2 {
        return kotlinx.coroutines.sync.d_2(false)
    }

    /**
     * Outlined button showing [textButton]; [color] is used for the text and the border while
     * [enabled] is true.
     */
    @JvmStatic
    fun ButtonWithText(
        changed: Int,
        defaults: Int,
        color: Long,
        composer: l0.g_2,
        modifier: w0.h_2?,
        textButton: String,
        onClickButton: () -> Unit,
        enabled: Boolean
    ) {
        val restartComposer = composer.p(-1800635509)
        // A defaulted parameter is marked as unchanged (6 = same-and-static). Otherwise it is
        // compared only when the caller's changed slot is still 0.
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (restartComposer.I(textButton)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (restartComposer.c(enabled)) 32 else 16
        }
        val modifierDefault = defaults and 4
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (restartComposer.I(modifier)) 256 else 128
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (restartComposer.j(color)) 2048 else 1024
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or if (restartComposer.I(onClickButton)) 16384 else 8192
        }
        // Each parameter has a 3-bit slot in dirty: textButton bits 0-2, enabled 3-5, modifier
        // 6-8, color 9-11, onClickButton 12-14. 9362 (0x2492) means every slot reads "unchanged",
        // so the body is skipped when the composer allows it.
        if ((dirty and 0xb6db) == 9362 && restartComposer.s()) {
            restartComposer.x()
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = w0.h_2.a_2.w
            }
            l0.d0_2.a_5
            restartComposer.e(2099426251)
            val textColor = if (enabled) color else a3.v0_2.T(R.color.corporate_text_color, restartComposer)
            restartComposer.T(false)
            val backgroundColor: Long
            if (enabled) {
                restartComposer.e(2099426405)
                backgroundColor = a3.v0_2.T(R.color.white, restartComposer)
                restartComposer.T(false)
            } else {
                restartComposer.e(2099426460)
                backgroundColor = a3.v0_2.T(R.color.gray, restartComposer)
                restartComposer.T(false)
            }
            restartComposer.e(2099426532)
            val borderColor = if (enabled) color else a3.v0_2.T(R.color.gray_tint_icon, restartComposer)
            restartComposer.T(false)
            val buttonModifier = m1_2.g(
                m1_2.f(resolvedModifier),
                androidx.compose.ui.platform.m1_2.u(R.dimen.button_height, restartComposer)
            )
            val colors = f0.t_2.c(backgroundColor, restartComposer, 6)
            val border = androidx.compose.ui.platform.m1_2.e(1, borderColor)
            val corner = t0_2.f(10)
            c0.h_2.a
            f0.x_2.b(
                onClickButton, buttonModifier, false, null, c0.g_2(corner, corner, corner, corner), border, colors,
                dd.b_2.x(restartComposer, -735726503, TextButtonLambda(dirty, textButton, textColor)),
                restartComposer, (dirty shr 12 and 0xe) or 0x30000000, 284
            )
        }
        val scope = restartComposer.W()
        if (scope != null) {
            // resolvedModifier is captured after any defaulting, so a restart reuses the resolved
            // value with the original changed and defaults flags.
            scope.d = TextButtonRestartLambda(
                changed, defaults, color, resolvedModifier, textButton, onClickButton, enabled
            )
        }
    }

    @JvmStatic
    fun createTextRange(start: Int, end: Int): Long {
        require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
        require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }

        w_2.c
        // start goes in the high 32 bits and end in the low 32. Example: (2, 5) gives
        // 0x0000000200000005. The mask keeps end's sign bits from overwriting start.
        return (end.toLong() and 0xFFFFFFFFL) or (start.toLong() shl 32)
    }

    /** Computes the rectangle of a selection handle at [offset]. */
    @JvmStatic
    fun computeSelectionHandleRect(
        density: f0_2,
        offset: Int,
        layoutResult: d2.f0_2,
        textLayout: v_2?,
        isLeft: Boolean,
        handleRectWidth: Int
    ): a1.d_2 {
        // With no layout, the rect falls back to a1.d_2.e.
        val rect: a1.d_2 = if (textLayout != null) {
            textLayout.c(layoutResult.b.b(offset))
        } else a1.d_2.e
        val handleWidth = density.o0(l1_2.b)
        val width = rect.a
        val left =
            if (isLeft) handleRectWidth - width - handleWidth else width
        val right =
            if (isLeft) handleRectWidth - width else handleWidth + width

        return a1.d_2(
            left,
            rect.b,
            right,
            rect.d
        )
    }

    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int {
        // When min > max, values below min return min before max is checked. Example: (4, 5, 3)
        // gives 5.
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
    fun createGaugeChartData(state: GaugeState): GaugeChartData {
        val min = state.limits.start
        val value = state.value
        val clampedValue = if (value < min) state.limits.start
            else if (value > state.limits.endInclusive) state.limits.endInclusive else value
        // The color is looked up with the unclamped value. Example: with limits 0..100 and value
        // 120, the chart shows 100, but the color comes from a range containing 120, or the danger
        // color if there is none.
        val color = state.ranges.firstOrNull { value in it.range }?.color
            ?: R.color.color_danger_status_health
        val limits = state.limits
        val ranges = state.ranges
        return GaugeChartData(clampedValue, state.value, color, 5, "%", ranges, limits)
    }

    /** Returns C(n, k). */
    @JvmStatic
    fun binomialCoefficient(n: Int, k: Int): Int {
        var n = n
        var smaller = n - k
        var larger = k
        if (smaller > larger) {
            val swap = smaller
            smaller = larger
            larger = swap
        }

        var c = 1
        var i = 1
        // Multiplies from n down to larger+1 and divides by 1, 2, … in step. Each partial result
        // is a product of consecutive integers divided by i!, so it stays exact. Example C(5,2):
        // 5/1=5, then 5*4/2=10. The product c*n must fit in Int.
        while (n > larger) {
            c *= n
            if (i <= smaller) {
                c /= i
                i += 1
            }
            n -= 1
        }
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
        // Scales are computed in Double, so a zero width or height gives Infinity, or NaN when the
        // minimum is also 0. Example: a 200x100 image with a 400x400 minimum gives 2.0 and 4.0.
        // Policy 1 returns 4.0, which covers both minimums; policy 2 returns 2.0.
        val widthScale = minWidth / width.toDouble()
        val heightScale = minHeight / height.toDouble()
        // Policy 0 throws, and any value other than 1 or 2 throws as well.
        if (policy == 0) {
            throw NullPointerException()
        }
        return when (policy - 1) {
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
        w_2.c
        val start = (range shr 32).toInt()
        val newStart = c2.s_2.B(start, 0, maxOffset)
        val newEnd = c2.s_2.B(w_2.c(range), 0, maxOffset)
        // The original Long is returned when neither end moves, which avoids repacking.
        return if (newStart == start && newEnd == w_2.c(range)) range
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
        weight: x_2,
        style: Int
    ): Typeface {
        // Only the unnamed, normal, x_2.I weight case returns the shared DEFAULT. Every other
        // combination builds a new typeface from the family, weight and italic flag (style == 1).
        return if (style == Typeface.NORMAL && weight == x_2.I &&
            (name == null || name.isEmpty())
        ) {
            Typeface.DEFAULT
        } else {
            val base = if (name != null) {
                Typeface.create(name, Typeface.NORMAL)
            } else Typeface.DEFAULT

            Typeface.create(
                base,
                weight.w, style == 1
            )
        }
    }

    @JvmStatic
    fun packIntPair(
        start: Int,
        end: Int
    ): Long {
        // No range checks here. A negative end is masked so it cannot overwrite start.
        return start.toLong() shl 32 or (end.toLong() and 0xFFFFFFFFL)
    }

    /**
     * Converts the annotated string to a [SpannableString] with its span styles, tts and url
     * annotations.
     */
    @JvmStatic
    fun x1.b_2.buildAnnotatedSpannable(
        density: j2.b_2,
        fontFamilyResolver: c2.k_2.a_2
    ): SpannableString {
        val string = SpannableString(this.w)
        val spanStyles = this.x
        for (i in 0 until spanStyles.size) {
            val range = spanStyles[i]
            val spanStyle = range.a
            val start = range.b
            val end = range.c
            val color = spanStyle.a()
            val fontSize = spanStyle.b

            val foreground = if (z_2.c(color, spanStyle.a())) spanStyle.a
                else if (color != z_2.i) i2.c_2(color) else i2.k_2.a_2.a
            s5_2.D(string, foreground.b(), start, end)
            s5_2.E(string, fontSize, density, start, end)
            var weight = spanStyle.c
            val style = spanStyle.d
            // If only a style is set, the weight defaults to x_2.I. If only a weight is set, the
            // style defaults to 0.
            if (weight != null || style != null) {
                if (weight == null) {
                    weight = x_2.I
                }
                val styleValue = style?.a ?: 0
                string.setSpan(
                    StyleSpan(c2.e_2.n(weight, styleValue)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val textDecoration = spanStyle.m
            if (textDecoration != null) {
                val mask = textDecoration.a
                // Tests each decoration bit separately, so underline (1) and strikethrough (2) can
                // both apply.
                if ((1 or mask) == mask) {
                    string.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if ((2 or mask) == mask) {
                    string.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val textGeometricTransform = spanStyle.j
            if (textGeometricTransform != null) {
                string.setSpan(
                    ScaleXSpan(textGeometricTransform.a),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            s5_2.F(string, spanStyle.k, start, end)
            s5_2.C(string, spanStyle.l, start, end)
        }

        val annotations = this.z
        val textLength = this.length
        val ttsRanges = ArrayList<x1.b_2.b_3<*>>(annotations.size)
        for (i in 0 until annotations.size) {
            val range = annotations[i] as x1.b_2.b_3<*>
            if (range.a is y_2 && x1.c_2.b(0, textLength, range.b, range.c)) {
                ttsRanges.add(range)
            }
        }
        for (i in 0 until ttsRanges.size) {
            val range = ttsRanges[i]
            val annotation = range.a as y_2
            // A TTS annotation of any other y_2 subtype throws.
            if (annotation !is a0_2) {
                throw NoWhenBranchMatchedException()
            }
            val tts = TtsSpan.VerbatimBuilder(annotation.a).build()
            string.setSpan(tts, range.b, range.c, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val urlTextLength = this.length
        val urlRanges = ArrayList<x1.b_2.b_3<*>>(annotations.size)
        for (i in 0 until annotations.size) {
            val range = annotations[i] as x1.b_2.b_3<*>
            if (range.a is x1.z_2 && x1.c_2.b(0, urlTextLength, range.b, range.c)) {
                urlRanges.add(range)
            }
        }
        for (i in 0 until urlRanges.size) {
            val range = urlRanges[i]
            val annotation = range.a as x1.z_2
            string.setSpan(URLSpan(annotation.a), range.b, range.c, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return string
    }

    override fun a(): Any? {
        i2_2.a
        return l9_2.x.a().k()
    }

    override fun c(key: u5.e_2, writer: w5.g_2) {}

    override fun e(fontWeight: x_2, fontStyle: Int): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    /**
     * Collapses repeated cycles of stack frames, keeping at most ten repetitions of each cycle.
     */
    override fun g(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Cycle detection: when an element reappears, the frames since its last index form a
        // candidate cycle. If the next cycleLength frames repeat it exactly, the whole block is
        // copied (while repeatCount < 10) and then skipped. Example: [A,B,A,B,A,B] copies A,B and
        // then two repeats, so nothing is dropped and the input array itself is returned.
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
                val cycleLength = index - previousIndex
                // Keeps the comparison below inside the array. A cycle that would run past the end
                // is treated as a plain frame.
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
                // repeatCount starts at 1 for the first occurrence, so up to nine more copies are
                // kept, ten in all. Later repeats are skipped without being copied.
                if (repeatCount < 10) {
                    System.arraycopy(elements, index, trimmed, count, cycleLength)
                    count += cycleLength
                    repeatCount++
                }
                next = cycleLength - 1 + index
            } else {
                trimmed[count] = elements[index]
                count++
                next = index
                repeatCount = 1
            }
            // Only the frame at which a cycle starts is re-indexed. The skipped frames keep their
            // older indices.
            lastIndexByElement[element] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // The input array is returned unchanged when no frame was dropped. Callers may get either
        // the same instance or a shorter copy.
        if (count < elements.size) {
            return result
        }
        return elements
    }

    override fun i(key: u5.e_2): File? {
        return null
    }

    override fun l(name: c2.y_2, fontWeight: x_2, fontStyle: Int): Typeface {
        return createTypeface(name.B, fontWeight, fontStyle)
    }
}
