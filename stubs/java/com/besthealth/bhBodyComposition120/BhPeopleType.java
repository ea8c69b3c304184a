package com.besthealth.bhBodyComposition120;

/** Stand-in for the BestHealth body-composition SDK's profile type. */
public enum BhPeopleType { NORMAL, ATHLETE }
