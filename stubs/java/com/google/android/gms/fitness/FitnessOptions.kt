/*
 * Stand-in for Google Fit's FitnessOptions (the Fitness API can't be had here): the Google account
 * scopes an app asks for to read the member's fitness data.
 */
package com.google.android.gms.fitness

class FitnessOptions(val scopes: Set<String>)
