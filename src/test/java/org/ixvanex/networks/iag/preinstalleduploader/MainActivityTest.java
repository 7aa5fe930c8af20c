/*
 * Builds MainActivity under Robolectric, waits for its listing to enable the upload button, then
 * checks how the consent box and the faked network type decide the outcome: a toast, a cellular
 * confirmation dialog, or starting RunningActivity with UUID "1". Each case also checks whether
 * USER_CONSENT was stored. The network is faked through the ConnectivityManager shadow.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

public class MainActivityTest extends AppTestBase {

    /**
     * Null means no active network at all.
     */
    static void setNetwork(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the listing is stored and the upload button is enabled. */
    private static MainActivity waitForListing(MainActivity activity) throws InterruptedException {
        // Polls up to 600 times, about 60 seconds; sleeping before each idle gives the background
        // listing time to post back.
        for (int tries = 0; tries < 600 && !activity.findViewById(R.id.upload_button).isEnabled(); tries++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.findViewById(R.id.upload_button).isEnabled());
        return activity;
    }

    private static MainActivity pressUpload(boolean consent) throws InterruptedException {
        MainActivity activity = waitForListing(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((CheckBox) activity.findViewById(R.id.checkboxconsent)).setChecked(consent);
        ((Button) activity.findViewById(R.id.upload_button)).performClick();
        return activity;
    }

    private static boolean consentSaved() {
        // Defaults to false when consent was never stored.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("USER_CONSENT", false);
    }

    private static void assertStartedRunningActivity(MainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RunningActivity.class.getName(), started.getComponent().getClassName());
        // Each start is expected to carry the UUID "1".
        assertEquals("1", started.getStringExtra("UUID"));
    }

    @Test
    public void uploadWithoutConsentShowsNoConsent() throws InterruptedException {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        MainActivity activity = pressUpload(false);
        assertEquals(activity.getString(R.string.no_consent), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void uploadWithoutNetworkShowsNoConnectivity() throws InterruptedException {
        setNetwork(null);
        MainActivity activity = pressUpload(true);
        assertEquals(activity.getString(R.string.no_connectivity), ShadowToast.getTextOfLatestToast());
        // Checked consent is not stored when there is no network.
        assertFalse(consentSaved());
    }

    @Test
    public void uploadOnWifiSavesConsentAndStartsUpload() throws InterruptedException {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        MainActivity activity = pressUpload(true);
        assertTrue(consentSaved());
        assertStartedRunningActivity(activity);
    }

    @Test
    public void uploadOnMobileAsksFirstThenUploadsAnyway() throws InterruptedException {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        MainActivity activity = pressUpload(true);
        // On mobile data nothing starts and nothing is stored until the dialog is confirmed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(consentSaved());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.upload_over_cellular), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consentSaved());
        assertStartedRunningActivity(activity);
    }

    @Test
    public void savedConsentOnWifiStartsUploadAtLaunch() throws InterruptedException {
        // commit writes synchronously, so the stored consent is visible before the activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("USER_CONSENT", true).commit();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        assertStartedRunningActivity(waitForListing(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void launchReturnsBeforeTheListingAndTheButtonWaitsForIt() throws InterruptedException {
        CountDownLatch walkerBusy = new CountDownLatch(1);
        // Keeps AsyncTask's serial executor busy, so a listing queued on it cannot finish until
        // the latch is released.
        AsyncTask.execute(() -> {
            try {
                walkerBusy.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The listing is not stored yet, which shows that setup returned without waiting for
            // it.
            assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("listOfFiles", null));
            assertFalse(activity.findViewById(R.id.upload_button).isEnabled());
        } finally {
            // Released in finally so the blocked thread never stays stuck and stalls later tests.
            walkerBusy.countDown();
        }
        waitForListing(activity);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString("UPLOADER_UUID", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("listOfFiles"));
    }
}
