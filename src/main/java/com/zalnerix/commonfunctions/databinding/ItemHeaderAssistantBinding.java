/*
 * Finds the seven views of item_header_assistant, keeps them as fields, and exposes btnWallet to
 * code that only knows WalletButtonHolder. inflate builds the layout and hands it to bind, which
 * checks each view and stops at the first one that is absent.
 */
package com.zalnerix.commonfunctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.gymbody.tgcustom.R;

import databinding.WalletButtonHolder;

/**
 * The views of the assistant header: the tint behind it, the left and right icons, the avatar,
 * the action button over its background and the wallet button. inflate throws if any is absent.
 */
public final class ItemHeaderAssistantBinding implements ViewBinding, WalletButtonHolder {
    private final FrameLayout rootView;

    public final ImageView ivTint;

    public final ImageView ivLeftIcon;

    public final ImageView ivProfileAssistant;

    public final View viewBackground;

    public final ImageView ivActionButton;

    public final ImageView btnWallet;

    public final ImageView ivRightIcon;

    private ItemHeaderAssistantBinding(FrameLayout rootView, ImageView ivTint, ImageView ivLeftIcon,
            ImageView ivProfileAssistant, View viewBackground, ImageView ivActionButton,
            ImageView btnWallet, ImageView ivRightIcon) {
        this.rootView = rootView;
        this.ivTint = ivTint;
        this.ivLeftIcon = ivLeftIcon;
        this.ivProfileAssistant = ivProfileAssistant;
        this.viewBackground = viewBackground;
        this.ivActionButton = ivActionButton;
        this.btnWallet = btnWallet;
        this.ivRightIcon = ivRightIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Callers that hold only a WalletButtonHolder reach the wallet button through this, without
     * knowing the header's other views.
     */
    @Override
    public View getWalletButton() {
        return btnWallet;
    }

    public static ItemHeaderAssistantBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_assistant, parent, false);
        // With attachToParent true and a null parent, this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHeaderAssistantBinding bind(View root) {
        // The order matters because views[i] goes to the constructor by position. Index 3
        // (view_background) is the one kept as a plain View, and every other entry is cast to
        // ImageView.
        int[] ids = {R.id.iv_tint, R.id.iv_left_icon, R.id.iv_profile_assistant, R.id.view_background,
                R.id.iv_action_button, R.id.btn_wallet, R.id.iv_right_icon};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The message gives the missing view's resource name. For example, with iv_tint
                // present and iv_left_icon absent, the loop stops at i = 1 and names iv_left_icon.
                String missingId = root.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The layout's root must be a FrameLayout and each listed view of the type cast here, or a
        // ClassCastException is thrown.
        return new ItemHeaderAssistantBinding((FrameLayout) root, (ImageView) views[0],
                (ImageView) views[1], (ImageView) views[2], views[3], (ImageView) views[4],
                (ImageView) views[5], (ImageView) views[6]);
    }
}
