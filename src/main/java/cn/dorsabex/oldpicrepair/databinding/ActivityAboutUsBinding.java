/*
 * Holds direct references to the views of the about-us layout: a title view, a contact
 * LinearLayout and two text views. inflate builds the layout and passes its root to bind. bind
 * finds each required view by id and throws as soon as one is absent, naming its resource.
 */
package cn.dorsabex.oldpicrepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dorsabex.oldpicrepair.R;
import cn.dorsabex.oldpicrepair.view.CommonTitleView;

public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTitleView ctvTitle;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final TextView tvContactUs;

    @NonNull
    public final TextView tvVersion;

    private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
            @NonNull CommonTitleView ctvTitle, @NonNull LinearLayout llContact,
            @NonNull TextView tvContactUs, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ctvTitle = ctvTitle;
        this.llContact = llContact;
        this.tvContactUs = tvContactUs;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against, and the
        // view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and added afterwards. The parent can still supply
        // LayoutParams, while attachment depends only on attachToParent.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before the null check, so breaking out of the labelled block
        // leaves id on the first view that was not found.
        missingId: {
            id = R.id.ctv_title;
            CommonTitleView ctvTitle = rootView.findViewById(id);
            if (ctvTitle == null) {
                break missingId;
            }

            id = R.id.ll_contact;
            LinearLayout llContact = rootView.findViewById(id);
            if (llContact == null) {
                break missingId;
            }

            id = R.id.tv_contact_us;
            TextView tvContactUs = rootView.findViewById(id);
            if (tvContactUs == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityAboutUsBinding((LinearLayout) rootView, ctvTitle, llContact,
                    tvContactUs, tvVersion);
        }
        // The message carries the full resource name, for example
        // "cn.dorsabex.oldpicrepair:id/tv_version".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
