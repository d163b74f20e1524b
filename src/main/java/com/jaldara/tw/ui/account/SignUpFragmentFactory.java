package com.jaldara.tw.ui.account;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.ui.pay.AccertifyViewModel;
import com.jaldara.tw.util.SharedPreferencesHelper;

/**
 * Builds the sign-up screen's AccertifyViewModel from the application and the app's preferences,
 * as the sign-in screen does inline. Only AccertifyViewModel may be requested through it.
 */
public class SignUpFragmentFactory implements ViewModelProvider.Factory {

    private final Fragment fragment;

    public SignUpFragmentFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * modelClass is never checked. Every request gets an AccertifyViewModel, so asking for any
     * other class makes the unchecked cast fail where the result is used.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // getInstance() is called before getPreferences() and its result is dropped. The call
        // matters only for its effect, so it must stay ahead of the constructor call below.
        SharedPreferencesHelper.getInstance();
        return (T) new AccertifyViewModel(StarbucksApplication.getInstance(), SharedPreferencesHelper.getPreferences());
    }
}
