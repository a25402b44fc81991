/*
 * Stand-in for the old support library's ActionBarActivity, which no registry serves any more:
 * a plain Activity, whose platform action bar does the same job.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
