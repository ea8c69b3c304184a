/*
 * Inflates generic_text_settings_layout and wraps its CoordinatorLayout root, a ToolbarComponent
 * and two text views found by id. inflate looks the views up in a fixed order and stops at the
 * first one that is absent, putting that id's resource name in the thrown exception. getRoot
 * returns the root cast according to kind, which the only constructor sets to 1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.ui.ToolbarComponent;

import androidx.viewbinding.ViewBinding;

public final class GenericTextSettingsBinding implements ViewBinding {

    /**
     * Picks the cast in getRoot; it is always 1 from the constructor, so the CoordinatorLayout
     * branch is taken.
     */
    public final int kind;

    public final ViewGroup rootView;

    public final TextView messageText;

    public final TextView titleText;

    public GenericTextSettingsBinding(CoordinatorLayout coordinatorLayout, ToolbarComponent toolbarComponent, TextView textView, TextView textView2) {
        this.kind = 1;
        this.rootView = coordinatorLayout;
        this.toolbar = toolbarComponent;
        this.messageText = textView;
        this.titleText = textView2;
    }

    public static GenericTextSettingsBinding inflate(LayoutInflater layoutInflater) {

        // Inflated with a null parent and no attach, so the caller adds the root to a container
        // itself.
        View root = layoutInflater.inflate(R.layout.generic_text_settings_layout, (ViewGroup) null, false);
        // i holds the id currently being looked up, so the failure path can name exactly the view
        // that was not found.
        int i = R.id.toolbar_component;
        ToolbarComponent toolbarComponent = (ToolbarComponent) ViewBindings.findChildViewById(root, i);
        if (toolbarComponent != null) {

            i = R.id.tv_settings_generic_text_message;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
            if (textView != null) {

                i = R.id.tv_settings_generic_text_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(root, i);
                if (textView2 != null) {

                    // The cast assumes the layout's top element is a CoordinatorLayout.
                    return new GenericTextSettingsBinding((CoordinatorLayout) root, toolbarComponent, textView, textView2);
                }
            }
        }
        // Example: if the message view is absent, i still holds
        // R.id.tv_settings_generic_text_message, and its full resource name is appended to the
        // message.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // The only constructor sets kind to 1, which reaches the default branch and returns the
        // CoordinatorLayout.
        switch (this.kind) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (CoordinatorLayout) rootView;
        }
    }

    /**
     * Typed as View although the constructor stores a ToolbarComponent, so callers must cast it
     * back to use toolbar-specific methods.
     */
    public final View toolbar;

}
