/*
 * Click handler that calls HomeActivity.launchAreaList with its stored activity and index 0;
 * HomeTabOneClickListener is the same with index 1.
 */
package app.ui.listener;

import android.view.View;

import com.ixlazo.niwasmanagement.ui.HomeActivity;

public class HomeTabZeroClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeTabZeroClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.launchAreaList(activity, 0);
    }
}
