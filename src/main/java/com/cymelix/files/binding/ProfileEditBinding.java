/*
 * Holds final references to the views of a profile-editing layout. These are header, body and
 * footer layouts, a name label and name input, a CircleImageView avatar with a separate ImageView
 * badge, and email and phone labels. As an abstract ViewDataBinding it has no binding logic; the
 * constructor only stores the nine views a subclass passes.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.CircleImageView;

public abstract class ProfileEditBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;

    public final LinearLayout bodyLayout;

    public final TextView nameLabel;

    public final LinearLayout footerLayout;

    public final EditText nameInput;

    public final ImageView avatarBadge;

    /**
     * CircleImageView comes from the app's share.custom package rather than the platform widgets.
     */
    public final CircleImageView avatarImage;

    public final TextView emailLabel;

    public final TextView phoneLabel;

    protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout headerLayout, LinearLayout bodyLayout, TextView nameLabel,
            LinearLayout footerLayout, EditText nameInput, ImageView avatarBadge,
            CircleImageView avatarImage, TextView emailLabel, TextView phoneLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.nameLabel = nameLabel;
        this.footerLayout = footerLayout;
        this.nameInput = nameInput;
        this.avatarBadge = avatarBadge;
        this.avatarImage = avatarImage;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
    }
}
