package com.zalnerix.charts

/** The points of a chart line: one label and one value per point, in order. */
data class LineData(val labels: List<String>, val values: List<Float>)
