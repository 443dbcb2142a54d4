/*
 * Shows the preferences from pref_setting and links the haptic feedback switch to the app-wide
 * HapticUtils flag and the host activity. A user toggle sets HapticUtils and, under
 * SettingActivity, forwards the value to the service. updateHapticSwitch goes the other way,
 * mirroring the service state into the switch and the flag.
 */
package com.vivo.smartremote.ui;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.vivo.smartremote.utils.HapticUtils;

public class SettingPreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    private static final String PREF_HAPTIC_FEEDBACK = "haptic_feedback";
    private SwitchPreference hapticPreference;

    private void initHapticPreference() {
        // Null when the XML has no preference with this key; then no change listener is attached.
        hapticPreference = findPreference(PREF_HAPTIC_FEEDBACK);
        if (hapticPreference != null) {
            hapticPreference.setOnPreferenceChangeListener(this);
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        setPreferencesFromResource(com.vivo.smartremote.R.xml.pref_setting, s);
        initHapticPreference();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        switch (key) {
            case PREF_HAPTIC_FEEDBACK:
                Boolean isHapticFeedback = (Boolean) newValue;
                HapticUtils.setHapticEnabled(isHapticFeedback);
                if (getActivity() instanceof SettingActivity) {
                    ((SettingActivity) getActivity()).setHapticFeedback(isHapticFeedback);
                }
                break;
            default:
                break;
        }
        // Returning true accepts and stores the new value after the flag and the service have been
        // told.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }

    /**
     * setChecked does not call the change listener, so mirroring the service state here does not
     * send it back to the service.
     */
    public void updateHapticSwitch(boolean enabled) {
        hapticPreference.setChecked(enabled);
        HapticUtils.setHapticEnabled(enabled);
    }
}
