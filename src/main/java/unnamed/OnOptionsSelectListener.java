package unnamed;

import android.view.View;

/** Told which option the user picked (indexes of the up to three columns). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int option1, int option2, int option3, View v);
}
