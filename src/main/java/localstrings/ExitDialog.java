/*
 * Builds a yes/no exit prompt from the string resources of the activity passed in. The constructor
 * does not show it, so the caller must still call show().
 */
package localstrings;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calratro.class11thmathssolnhindi.R;

/**
 * Asks whether to leave: yes finishes the activity that made the dialog, no only dismisses it.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(final Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.exitMessage));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.exitYes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This finishes the captured activity itself, not just the dialog.
                activity.finish();
            }
        });
        // A null listener still closes the dialog, because AlertDialog dismisses itself after any
        // button click, so "no" leaves the activity running.
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.exitNo), (DialogInterface.OnClickListener) null);
    }
}
