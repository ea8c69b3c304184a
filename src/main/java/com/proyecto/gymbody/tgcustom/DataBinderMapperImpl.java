/*
 * Two lookup tables are filled once when the class loads, from one list of layout calls that turn
 * each name into the tag "layout/<name>_0" and store it both ways. getDataBinder uses the
 * id-to-tag table to reject unknown layouts and to check the inflated root's tag, then picks the
 * binding class through an if-chain on the layout id. getLayoutId runs the other table from a tag
 * back to an id, and convertBrIdToString reads a third table of BR ids to names.
 * collectDependencies adds the data binding library's base-adapters mapper alongside this one.
 */
package com.proyecto.gymbody.tgcustom;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.BloodPressureTestBindingImpl;
import app.ui.binding.CooperTestBindingImpl;
import app.ui.binding.DownloadItemBindingImpl;
import app.ui.binding.FlexibilityTestBindingImpl;
import app.ui.binding.MeasurementsInfoBindingImpl;
import app.ui.binding.SnackHealthTestBindingImpl;
import app.ui.binding.WeightHistoryItemBindingImpl;
import app.ui.booking.BookingDetailBindingImpl;
import app.ui.booking.CloseDialogBindingImpl;
import app.ui.booking.LoadingListBindingImpl;
import app.ui.booking.TimetableBookingBindingImpl;
import app.ui.booking.TimetableListBindingImpl;
import app.ui.booking.WaitingOptionsBindingImpl;
import jf.SingleSelectorItemBinding;
import ui.binding.AddNewElementButtonBinding;
import ui.binding.SeriesRowBinding;
import ui.binding.SingleSelectorPairBinding;
import ui.binding.SnackbarTrainingProgressBinding;
import ui.binding.TrainingSessionsBinding;
import ui.binding.WorkoutCalendarBinding;
import ui.binding.WorkoutsListBinding;

/**
 * The app's layout-to-binding table. A layout's root carries the tag "layout/<name>_0", and the
 * binding is built only when the inflated root still carries it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are full tags, so getLayoutId must be given "layout/fragment_cooper_test_0", not
     * "fragment_cooper_test".
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    /**
     * Reverse of LAYOUT_IDS; SparseArray.get gives null for an id that was never registered.
     */
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        // A layout needs both a line here and a branch in getDataBinder: without the line,
        // getDataBinder returns null before reaching its branch, and without the branch, it passes
        // the tag check and still returns null.
        layout("fragment_blood_pressure_test", R.layout.fragment_blood_pressure_test);
        layout("fragment_cooper_test", R.layout.fragment_cooper_test);
        layout("fragment_flexibility_test", R.layout.fragment_flexibility_test);
        layout("fragment_measurements_info", R.layout.fragment_measurements_info);
        layout("content_measurements_test", R.layout.content_measurements_test);
        layout("item_resource_download", R.layout.item_resource_download);
        layout("item_weiging_history", R.layout.item_weiging_history);
        layout("snackbar_health_test", R.layout.snackbar_health_test);
        layout("content_add_new_element_custom", R.layout.content_add_new_element_custom);
        layout("item_serie_delete", R.layout.item_serie_delete);
        layout("itemview_edit_serie", R.layout.itemview_edit_serie);
        layout("content_workout_details_header", R.layout.content_workout_details_header);
        layout("content_workout_details_footer", R.layout.content_workout_details_footer);
        layout("fragment_sessions_training", R.layout.fragment_sessions_training);
        layout("snackbar_training_progress", R.layout.snackbar_training_progress);
        layout("fragment_selector_pair", R.layout.fragment_selector_pair);
        layout("single_selector_item", R.layout.single_selector_item);
        layout("item_workout_calendar", R.layout.item_workout_calendar);
        layout("fragment_workouts_list", R.layout.fragment_workouts_list);
        layout("item_booking_detail", R.layout.item_booking_detail);
        layout("dialog_schedule_description", R.layout.dialog_schedule_description);
        layout("fragment_my_reservations", R.layout.fragment_my_reservations);
        layout("fragment_timetable_booking", R.layout.fragment_timetable_booking);
        layout("fragment_timetable_booking_list", R.layout.fragment_timetable_booking_list);
        layout("dialog_waiting_list_options", R.layout.dialog_waiting_list_options);
        layout("exercise_search", R.layout.exercise_search);
        layout("item_option_button_with_text_custom", R.layout.item_option_button_with_text_custom);
    }

    private static void layout(String name, int layoutId) {
        // Example: the name "fragment_cooper_test" gives the tag "layout/fragment_cooper_test_0".
        String tag = "layout/" + name + "_0";
        // put replaces an earlier entry, so a name listed twice keeps its last id, and an id
        // listed twice keeps its last tag.
        LAYOUT_IDS.put(tag, layoutId);
        // The same tag string is stored as the value, so getDataBinder compares against exactly
        // what getLayoutId accepts.
        LAYOUT_TAGS.put(layoutId, tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Layouts outside this table return null before the view is touched, so their views need
        // no tag.
        String expected = LAYOUT_TAGS.get(layoutId);
        if (expected == null) {
            return null;
        }
        Object tag = view.getTag();
        // A registered layout whose root has no tag is an error, not a null result.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // String.equals is also false for any non-String tag, so such a tag throws too; for
        // example, the id fragment_cooper_test with a root tagged
        // "layout/fragment_flexibility_test_0" lands here.
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        // The branches compare distinct resource ids, so their order doesn't change which one
        // matches.
        if (layoutId == R.layout.fragment_blood_pressure_test) {
            return new BloodPressureTestBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_cooper_test) {
            return new CooperTestBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_flexibility_test) {
            return new FlexibilityTestBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_measurements_info) {
            return new MeasurementsInfoBindingImpl(component, view);
        } else if (layoutId == R.layout.content_measurements_test) {
            // Classes in other packages that have no import, here and below, are named in full.
            return new healthtest.databinding.ContentMeasurementsTestBinding(component, view);
        } else if (layoutId == R.layout.item_resource_download) {
            return new DownloadItemBindingImpl(component, view);
        } else if (layoutId == R.layout.item_weiging_history) {
            return new WeightHistoryItemBindingImpl(component, view);
        } else if (layoutId == R.layout.snackbar_health_test) {
            return new SnackHealthTestBindingImpl(component, view);
        } else if (layoutId == R.layout.content_add_new_element_custom) {
            return new AddNewElementButtonBinding(component, view);
        } else if (layoutId == R.layout.item_serie_delete) {
            // Both series-row layouts, item_serie_delete and itemview_edit_serie, build a
            // SeriesRowBinding, so that class is constructed from the views of either one.
            return new SeriesRowBinding(component, view);
        } else if (layoutId == R.layout.itemview_edit_serie) {
            return new SeriesRowBinding(component, view);
        } else if (layoutId == R.layout.content_workout_details_header) {
            return new ui.binding.WorkoutHeaderBinding(component, view);
        } else if (layoutId == R.layout.content_workout_details_footer) {
            return new ui.binding.WorkoutFooterBinding(component, view);
        } else if (layoutId == R.layout.fragment_sessions_training) {
            return new TrainingSessionsBinding(component, view);
        } else if (layoutId == R.layout.snackbar_training_progress) {
            return new SnackbarTrainingProgressBinding(component, view);
        } else if (layoutId == R.layout.fragment_selector_pair) {
            return new SingleSelectorPairBinding(component, view);
        } else if (layoutId == R.layout.single_selector_item) {
            return new SingleSelectorItemBinding(component, view);
        } else if (layoutId == R.layout.item_workout_calendar) {
            return new WorkoutCalendarBinding(component, view);
        } else if (layoutId == R.layout.fragment_workouts_list) {
            return new WorkoutsListBinding(component, view);
        } else if (layoutId == R.layout.item_booking_detail) {
            return new BookingDetailBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_schedule_description) {
            return new CloseDialogBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_my_reservations) {
            return new LoadingListBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_timetable_booking) {
            return new TimetableBookingBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_timetable_booking_list) {
            return new TimetableListBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_waiting_list_options) {
            return new WaitingOptionsBindingImpl(component, view);
        } else if (layoutId == R.layout.exercise_search) {
            return new ui.binding.ExerciseSearchFilterBinding(component, view);
        } else if (layoutId == R.layout.item_option_button_with_text_custom) {
            return new ui.binding.OptionButtonWithTextBinding(component, view);
        }
        // Reached only by a registered layout that has no branch above.
        return null;
    }

    /**
     * No layout of the app has a merge root, so none binds to several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0; resource ids are never 0, so 0 means no layout.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Gives null for any id that has no name in BR_NAMES.
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh base-adapters mapper is made on every call, in a list sized for one.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Static initialisers run in textual order, so this table is filled after the layout table;
     * the layout block never reads it.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Keys are the BR constants themselves, so each name stays tied to its id if BR's
        // numbering changes.
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.buttonColor, "buttonColor");
        BR_NAMES.put(BR.color, "color");
        BR_NAMES.put(BR.colorValue, "colorValue");
        BR_NAMES.put(BR.iconIndex, "iconIndex");
        BR_NAMES.put(BR.index, "index");
        BR_NAMES.put(BR.loadingState, "loadingState");
        BR_NAMES.put(BR.position, "position");
        BR_NAMES.put(BR.primaryValue, "primaryValue");
        BR_NAMES.put(BR.progressValue, "progressValue");
        BR_NAMES.put(BR.secondaryValue, "secondaryValue");
        BR_NAMES.put(BR.selectedIndex, "selectedIndex");
        BR_NAMES.put(BR.selectedValue, "selectedValue");
        BR_NAMES.put(BR.textColor, "textColor");
        BR_NAMES.put(BR.tintValue, "tintValue");
    }
}
