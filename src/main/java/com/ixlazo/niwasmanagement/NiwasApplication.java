package com.ixlazo.niwasmanagement;

import android.app.Application;

import b.b.c.d_2;

public class NiwasApplication extends Application {
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Runs the library initialisation once per process, before any activity starts.
        d_2.a(this);
    }
}
