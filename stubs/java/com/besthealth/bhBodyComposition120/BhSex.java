package com.besthealth.bhBodyComposition120;

/** Stand-in for the BestHealth body-composition SDK's sex. */
public enum BhSex { MALE, FEMALE }
