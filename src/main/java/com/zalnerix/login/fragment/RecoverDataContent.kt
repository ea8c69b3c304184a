package com.zalnerix.login.fragment

import composeruntime.UiComposer
import recovery.RecoverAccessScreens

class RecoverDataContent(val fragment: RecoverDataAccessFragment) : (UiComposer, Int) -> Unit {
    override fun invoke(
        composer: UiComposer,
        changed: Int
    ) {
        // When nothing relevant changed and the composer may skip, the whole body is skipped.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // remembers the back action for as long as the fragment stays the same
            composer.startReplaceableGroup(1157296644)
            val fragmentChanged = composer.changed(fragment)
            var onBack = composer.rememberedValue()
            // The action is rebuilt when the fragment changes or nothing is remembered yet, so it
            // never keeps an older fragment.
            if (fragmentChanged || onBack === UiComposer.Empty) {
                onBack = RecoverDataRetryAction(fragment)
                composer.updateRememberedValue(onBack)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            RecoverAccessScreens.RecoverAccessResultScreen(onBack as () -> Unit, null, composer, 0, 2)
        }
    }
}
