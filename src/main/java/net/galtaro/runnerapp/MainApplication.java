/*
 * Application subclass that keeps a static reference to itself, ties the barcode scanner to the
 * activity lifecycle and handles logout. onCreate stores the instance, registers itself for
 * activity callbacks, initializes Firebase and, on one of the supported brands, binds a scanner
 * service connection. Each activity resume claims the scanner and each pause sends a release
 * request, so the scanner is held only while an activity is in the foreground. getAppPreferences
 * and logout read the static instance, so they depend on onCreate having run first.
 */
package net.galtaro.runnerapp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import app.core.repo.BranchRepository;
import app.core.repo.ShipmentRepository;
import app.core.repo.TripRepository;
import app.scan.HoneywellScanner;
import app.scan.ScannerEventRelay;
import app.scanner.Scanner;
import app.scanner.ScannerServiceConnection;
import app.scanner.ServiceProtocol;

import com.google.firebase.FirebaseApp;

import java.util.Objects;

import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks
{

    /**
     * Set in onCreate; until then getAppPreferences throws a NullPointerException because it reads
     * preferences through this field.
     */
    public static MainApplication instance;

    public MainApplication()
    {
    }

    /**
     * Clears every stored preference, drops the three cached repository objects by nulling their
     * static fields, then opens the login screen. The preference edit uses apply, which writes to
     * disk in the background, so the login screen can start before the write finishes.
     */
    public void logout()
    {
        getAppPreferences().edit().clear().apply();

        // drop the cached repository singletons
        Objects.requireNonNull(TripRepository.getInstance());
        TripRepository.instance = null;
        Objects.requireNonNull(BranchRepository.getInstance());
        BranchRepository.instance = null;
        Objects.requireNonNull(ShipmentRepository.getInstance());
        ShipmentRepository.instance = null;

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK
        // together with it removes every activity already in the task, so Back cannot return to
        // the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Activity a, Bundle bundle)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        // On any brand outside the supported list, pausing does nothing.
        if (ScannerVersionChecker.isSupportedScanner())
        {
            Scanner scanner;
            if (ScannerVersionChecker.isIntermec())
            {
                Objects.requireNonNull(HoneywellScanner.getInstance());
                scanner = HoneywellScanner.device;
            }
            else
            {
                Objects.requireNonNull(HoneywellScanner.getInstance());
                scanner = HoneywellScanner.device;
            }
            // With no device there is nothing to release, so the request is skipped.
            if (scanner == null)
            {
                return;
            }
            // The release pairs with the claim in onActivityResumed, freeing the scanner while no
            // activity is in the foreground.
            ServiceProtocol.throwIfError(scanner.sendRequest(ServiceProtocol.newRequest("scanner.release")));
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        // Claims the scanner on every resume when the brand is supported; the inner condition is
        // true for any brand.
        if (ScannerVersionChecker.isSupportedScanner())
        {
            if (ScannerVersionChecker.isIntermec() || true)
            {
                HoneywellScanner.getInstance().claimScanner();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set before the rest of setup, so any later call to getAppPreferences works.
        instance = this;
        // Registering here routes every activity's pause and resume through the scanner handling
        // above.
        registerActivityLifecycleCallbacks(this);

        FirebaseApp.initializeApp(this);
        HoneywellScanner honeywellScanner = HoneywellScanner.getInstance();
        Objects.requireNonNull(honeywellScanner);
        // The service is bound only when the brand is supported and also contains this one brand
        // name, so the other supported brand gets claim and release on pause and resume but no
        // binding.
        if (ScannerVersionChecker.isSupportedScanner() && Build.BRAND.contains("Honeywell"))
        {
            ScannerEventRelay callback = new ScannerEventRelay(honeywellScanner);
            // BIND_AUTO_CREATE starts the service if it is not already running; the relay is built
            // around the scanner singleton and passed to the connection as its callback.
            getApplicationContext()
                    .bindService(new Intent("com.honeywell.decode.DecodeService").setComponent(new ComponentName("com.intermec.datacollectionservice", "com.intermec.datacollectionservice.DataCollectionService")), new ScannerServiceConnection(getApplicationContext(), callback), BIND_AUTO_CREATE);
        }
    }

    public SharedPreferences getAppPreferences()
    {
        // Returns the app's private preferences file, the same one that logout clears.
        return this.instance.getSharedPreferences("preferencesV2", MODE_PRIVATE);
    }

}
