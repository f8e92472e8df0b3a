/*
 * Initializes the default Firebase app when Android creates this process's Application object.
 */
package com.ixlazo.niwasmanagement;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class NiwasApplication extends Application {
    @Override
    public void onCreate()
    {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
