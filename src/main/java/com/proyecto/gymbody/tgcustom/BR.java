package com.proyecto.gymbody.tgcustom;

/**
 * Ids of the layout variables of the app's data bindings, in name order after _all (0).
 * setVariable and notifyPropertyChanged take these.
 */
public class BR {
    public static final int _all = 0;
    public static final int buttonColor = 1;
    public static final int color = 2;
    public static final int colorValue = 3;
    public static final int iconIndex = 4;
    public static final int index = 5;
    public static final int loadingState = 6;
    public static final int position = 7;
    public static final int primaryValue = 8;
    public static final int progressValue = 9;
    public static final int secondaryValue = 10;
    public static final int selectedIndex = 11;
    public static final int selectedValue = 12;
    public static final int textColor = 13;
    public static final int tintValue = 14;
    public static final int menuState = 15;
    public static final int statusValue = 16;
    public static final int switchState = 17;
}
