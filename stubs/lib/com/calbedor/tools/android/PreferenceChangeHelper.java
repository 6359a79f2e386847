// Stand-in for the maker's tools library (not available here): each ListPreference shows its current entry as summary.
package com.calbedor.tools.android;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

public final class PreferenceChangeHelper {
	private static final Preference.OnPreferenceChangeListener LISTENER = (p, value) -> {
		ListPreference l = (ListPreference) p;
		int i = l.findIndexOfValue(String.valueOf(value));
		l.setSummary(i < 0 ? null : l.getEntries()[i]);
		return true;
	};

	public static void bind(PreferenceActivity activity) {
		bind(activity.getPreferenceScreen());
	}

	private static void bind(PreferenceGroup group) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference p = group.getPreference(i);
			if (p instanceof ListPreference) {
				p.setSummary(((ListPreference) p).getEntry());
				p.setOnPreferenceChangeListener(LISTENER);
			} else if (p instanceof PreferenceGroup) {
				bind((PreferenceGroup) p);
			}
		}
	}
}
