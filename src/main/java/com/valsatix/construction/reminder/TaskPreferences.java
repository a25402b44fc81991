/*
 * Preference activity whose onCreate only runs the PreferenceActivity setup and adds no entries of
 * its own.
 */
package com.valsatix.construction.reminder;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class TaskPreferences extends PreferenceActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
