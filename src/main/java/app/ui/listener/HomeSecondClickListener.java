/*
 * Click handler that passes the activity it was built with to
 * HomeActivity.launchApplicationRequests; that static method holds all of the navigation logic.
 */
package app.ui.listener;

import android.view.View;

import com.ixlazo.niwasmanagement.ui.HomeActivity;

public class HomeSecondClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSecondClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.launchApplicationRequests(activity);
    }
}
