package com.syvonix.wallet.splash;

import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import com.syvonix.base.basemvvm.BaseActivity;
import com.syvonix.wallet.application.LauncherApplication;

public abstract class BaseSplashActivity extends BaseActivity {

    public SplashScreen splashScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        splashScreen = SplashScreen.installSplashScreen(this); // Handle the splash screen transition.
        super.onCreate(savedInstanceState);
        splashScreen.setKeepOnScreenCondition(BaseSplashActivity::shouldKeepSplash);
        initViews();
    }

    public abstract void initViews();

    /**
     * Runs once the application's start-up tasks have finished.
     */
    public abstract void onTaskFinish();

    public static boolean shouldKeepSplash() {
        // Return false to dismiss the splash, true to keep the splash
        return !LauncherApplication.isInitTaskFinished;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
