/*
 * An activity that adds nothing to Activity, not even a layout.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;

public class SettingBildschirm extends Activity {
}
