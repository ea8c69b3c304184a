package animation

import android.view.View
import android.view.animation.AnimationUtils

/** Starts a view's animation from its resource; [name] names the view for the app's logs. */
object ViewAnimations {
    @JvmStatic
    fun animate(view: View, name: String, animation: Int, startOffset: Int) {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, animation).apply {
            this.startOffset = startOffset.toLong()
        })
    }
}
