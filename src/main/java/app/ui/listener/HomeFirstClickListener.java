/*
 * Click handler that passes the activity it was built with to
 * HomeActivity.launchCreateApplication; that static method holds all of the navigation logic.
 */
package app.ui.listener;

import android.view.View;

import com.ixlazo.niwasmanagement.ui.HomeActivity;

public class HomeFirstClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeFirstClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.launchCreateApplication(activity);
    }
}
