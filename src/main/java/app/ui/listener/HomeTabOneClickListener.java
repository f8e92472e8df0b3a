/*
 * Click handler that calls HomeActivity.launchAreaList with its stored activity and index 1;
 * HomeTabZeroClickListener is the same with index 0.
 */
package app.ui.listener;

import android.view.View;

import com.ixlazo.niwasmanagement.ui.HomeActivity;

public class HomeTabOneClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeTabOneClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.launchAreaList(activity, 1);
    }
}
