/*
 * Typed holder for the activity_privacy_policy layout. Four public final fields keep the title
 * bar, its return button, the title text and the WebView. The static inflate and bind overloads
 * create or attach a holder for that layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
    @NonNull
    public final Button btnPrivacyReturn;
    @NonNull
    public final RelativeLayout rlPrivacyTitle;
    @NonNull
    public final TextView tvPrivacyTitle;
    @NonNull
    public final WebView wbPrivacyPolicy;

    /**
     * Parameters match the field order. A subclass supplies each view already cast to these types,
     * and each field is set once here.
     */
    protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnPrivacyReturn, RelativeLayout rlPrivacyTitle,
        TextView tvPrivacyTitle, WebView wbPrivacyPolicy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrivacyReturn = btnPrivacyReturn;
        this.rlPrivacyTitle = rlPrivacyTitle;
        this.tvPrivacyTitle = tvPrivacyTitle;
        this.wbPrivacyPolicy = wbPrivacyPolicy;
    }

    /**
     * When attachToRoot is true, the new views are added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.activity_privacy_policy is named only here, in the two-argument twin and in the
        // component bind overload.
        return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflating with no parent and without attaching returns the root detached.
        return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, null, false, component);
    }

    public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        // The general ViewDataBinding result is cast to this type, so a mismatched binding for
        // this layout id would throw ClassCastException.
        return (ActivityPrivacyPolicyBinding)bind(component, view, R.layout.activity_privacy_policy);
    }
}
