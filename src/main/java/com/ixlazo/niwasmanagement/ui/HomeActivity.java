/*
 * Main menu shown after login. Four text entries each get a click listener that is given this
 * activity. The static launch helpers let other classes call the open methods, which start the
 * create-application, application-requests or area-list screens. The options menu offers logout,
 * which signs out of Firebase and restarts at the login screen in a new task. Back asks for
 * confirmation before leaving.
 */
package com.ixlazo.niwasmanagement.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listener.HomeCancelDialogListener;
import app.ui.listener.HomeExitDialogListener;
import app.ui.listener.HomeFirstClickListener;
import app.ui.listener.HomeSecondClickListener;
import app.ui.listener.HomeTabOneClickListener;
import app.ui.listener.HomeTabZeroClickListener;

import com.google.firebase.auth.FirebaseAuth;
import com.ixlazo.niwasmanagement.R;

public class HomeActivity extends AppCompatActivity {
    public TextView createApplicationText, applicationRequestsText, availableQuartersText, occupiedQuartersText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        createApplicationText = findViewById(R.id.tvCreateApplication);
        applicationRequestsText = findViewById(R.id.tvApplicationRequests);
        availableQuartersText = findViewById(R.id.tvAvailableQuarters);
        occupiedQuartersText = findViewById(R.id.tvOccupiedQuarters);

        createApplicationText.setOnClickListener(new HomeFirstClickListener(this));
        applicationRequestsText.setOnClickListener(new HomeSecondClickListener(this));
        availableQuartersText.setOnClickListener(new HomeTabZeroClickListener(this));
        occupiedQuartersText.setOnClickListener(new HomeTabOneClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logout is the only menu item handled here.
        if (id == R.id.log_out) {
            FirebaseAuth.getInstance().signOut();
            Toast.makeText(this, "You have been logged out. ",Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from
            // the login screen cannot return to signed-in screens.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public static void launchCreateApplication(HomeActivity homeActivity) {
        homeActivity.openCreateApplication();
    }

    public static void launchAreaList(HomeActivity homeActivity, int i) {
        homeActivity.openAreaList(i);
    }

    public static void launchApplicationRequests(HomeActivity homeActivity) {
        homeActivity.openApplicationRequests();
    }

    /**
     * The flow number is passed as the FLOW extra, which AreaListActivity reads with -1 as the
     * default and hands to its adapter.
     */
    public final void openAreaList(int i) {
        Intent intent = new Intent(this, AreaListActivity.class);
        intent.putExtra("FLOW",i);
        startActivity(intent);
    }

    public final void openCreateApplication(){
        startActivity(new Intent(this, CreateApplicationActivity.class));
    }

    public final void openApplicationRequests(){
        startActivity(new Intent(this,ApplicationRequestsActivity.class));
    }

    /**
     * super is not called, so Back never closes the screen directly. Leaving is handled by
     * HomeExitDialogListener on the positive button, and HomeCancelDialogListener handles cancel.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exit_app);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new HomeExitDialogListener(this));
        builder.setNegativeButton(R.string.cancel, new HomeCancelDialogListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
