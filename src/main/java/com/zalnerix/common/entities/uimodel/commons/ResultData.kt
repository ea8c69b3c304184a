package com.zalnerix.common.entities.uimodel.commons

import app.ui.listeners.ResultDialogFragment

/**
 * What a ResultDialogFragment shows. title and subtitle fill the coloured band, text1 and text2
 * the body, textButton1 and textButton2 the buttons (a null text hides its button). The
 * satisfaction layout reads title1 to title4 and the three levelSatisfaction answers instead.
 * closeAction runs when the close icon is pressed, which shows only while isCancelable or a
 * closeAction is set.
 */
data class ResultData(
    var title: String? = null,
    var subtitle: String? = null,
    var text1: String? = null,
    var text2: String? = null,
    var textButton1: String? = null,
    var textButton2: String? = null,
    var title1: String? = null,
    var title2: String? = null,
    var title3: String? = null,
    var title4: String? = null,
    var type: TypeResultScreen? = null,
    var level: LevelResultScreen? = null,
    var levelSatisfaction1: Satisfaction? = null,
    var levelSatisfaction2: Satisfaction? = null,
    var levelSatisfaction3: Satisfaction? = null,
    var isCancelable: Boolean = false,
    var listener1: ResultDialogFragment.ResultListener? = null,
    var listener2: ResultDialogFragment.ResultListener? = null,
    var closeAction: ResultDialogFragment.ResultListener? = null,
    var satisfactionListener: ResultDialogFragment.SatisfactionListener? = null,
)
