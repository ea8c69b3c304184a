/*
 * Immutable data class grouping a workout plan's objective, Borg scale, week summaries, sessions,
 * assigned staff and a separately stored session count.
 */
package com.zalnerix.common.entities.api.training

data class SessionsWorkout(
    val idObjetive: Int,
    val idScaleBorg: Int,
    val idWorkoutHeader: Int,
    val objetive: String,
    val objetiveDescription: String,
    val resumenWeeks: List<ResumenWeek>,
    val scaleBorg: String,
    val sessions: List<Session>,
    val staffAsigned: String,
    val totalSession: Int
)
