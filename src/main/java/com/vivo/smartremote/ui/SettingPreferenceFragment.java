package com.vivo.smartremote.ui;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.vivo.smartremote.utils.HapticUtils;

public class SettingPreferenceFragment extends PreferenceFragmentCompat implements Preference.e_2, Preference.d_2 {
    /**
     * Must match the switch key in pref_setting.
     */
    private static final String PREF_HAPTIC_FEEDBACK = "haptic_feedback";
    private SwitchPreference hapticPreference;

    private void initHapticPreference() {
        // Left null if the XML has no such key. updateHapticSwitch then cannot be used.
        hapticPreference = (SwitchPreference) findPreference(PREF_HAPTIC_FEEDBACK);
        if (hapticPreference != null) {
            hapticPreference.c1(this);
            hapticPreference.C();
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        h2(true);
        setPreferencesFromResource(com.vivo.smartremote.R.xml.pref_setting, s);
        initHapticPreference();
    }

    @Override
    public boolean d(Preference preference, Object newValue) {
        // Returns true for every key, including unknown ones.
        String key = preference.U();
        switch (key) {
            case PREF_HAPTIC_FEEDBACK:
                // The local HapticUtils flag is written first. The activity is told only when this
                // fragment is hosted by SettingActivity.
                Boolean isHapticFeedback = (Boolean) newValue;
                HapticUtils.setHapticEnabled(isHapticFeedback);
                if (s() instanceof SettingActivity) {
                    ((SettingActivity) s()).setHapticFeedback(isHapticFeedback);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean f(Preference preference) {
        return false;
    }

    /**
     * Mirrors the service state into both the switch and HapticUtils so the two agree.
     */
    public void updateHapticSwitch(boolean enabled) {
        hapticPreference.z1(enabled);
        HapticUtils.setHapticEnabled(enabled);
    }
}
