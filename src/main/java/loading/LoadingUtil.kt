package loading

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The screen's loading overlay: a spinner in the screen's colour over a dimmed, untouchable
 * window, shown as a dialog fragment on the given FragmentManager.
 */
class LoadingUtil(private val fragmentManager: FragmentManager, @ColorInt private val color: Int) {

    private var showing = false

    fun show() {
        if (showing || fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved) return
        showing = true
        LoadingDialog().apply {
            arguments = Bundle().apply { putInt(ARG_COLOR, color) }
        }.show(fragmentManager, TAG)
    }

    fun hide() {
        showing = false
        (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun setLoadingState(loading: Boolean) {
        if (loading) show() else hide()
    }

    /** Ends the loading that a request of this screen started: true when it was showing. */
    fun verifyViewPagerItem(): Boolean {
        val wasShowing = showing || fragmentManager.findFragmentByTag(TAG) != null
        hide()
        return wasShowing
    }

    /** The overlay itself; it keeps its colour in its arguments, so the system can recreate it. */
    class LoadingDialog : DialogFragment() {
        init {
            isCancelable = false
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = requireContext()
            val spinner = ProgressBar(context).apply {
                isIndeterminate = true
                indeterminateTintList = ColorStateList.valueOf(requireArguments().getInt(ARG_COLOR))
            }
            val root = FrameLayout(context).apply {
                addView(spinner, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            return Dialog(context).apply {
                setContentView(root)
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    private companion object {
        const val TAG = "loading"
        const val ARG_COLOR = "color"
    }
}
