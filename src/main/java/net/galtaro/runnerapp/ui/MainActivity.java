/*
 * Shows the activity_main layout when created, after BaseActivity's own onCreate has run.
 */
package net.galtaro.runnerapp.ui;

import android.os.Bundle;

import net.galtaro.runnerapp.R;

import app.runner.core.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
