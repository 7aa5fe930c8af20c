/*
 * Collects the paths and total size of files on the device's system partitions, saves them as JSON
 * in default shared preferences, and starts RunningActivity with an uploader id once the user has
 * consented and a network is up. onCreate runs the listings in the background with the upload
 * button disabled, then either starts RunningActivity at once, if consent was saved earlier and
 * Wi-Fi is active, or re-enables the button. The button handler checks the consent box and the
 * network, asks for confirmation on non-Wi-Fi networks, saves consent and launches. The listing
 * helpers share the static lists and totalSize, so each listing clears its list before refilling
 * it.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class MainActivity extends AppCompatActivity {
    private static final boolean DEBUG = true;
    public static final String TAG = "PreUploader.GUI";
    /**
     * Static so the static dialog handler can read it; onCreate sets it before any launch path can
     * run.
     */
    private static String UPLOADER_UUID;
    /**
     * Byte total of the files in listOfFiles only; recursiveListing never adds to it.
     */
    private static long totalSize;
    private static List<String> listOfFiles = new ArrayList<>();
    private static List<String> recursiveListing = new ArrayList<>();
    private Context mContext;

    /**
     * Runs generateAndCheckUUID off the main thread and leaves the result in uuid, which stays
     * empty until doInBackground finishes.
     */
    private static class UUIDGenerator extends AsyncTask<Void, String, Void> {
        public String uuid;

        private UUIDGenerator() {
            this.uuid = "";
        }

        @Override
        protected Void doInBackground(Void... voids) {
            this.uuid = generateAndCheckUUID();
            return null;
        }

        // Asks the server up to three times whether a random UUID is accepted.
        private String generateAndCheckUUID() {
            String candidate = UUID.randomUUID().toString();
            // Each refused or failed attempt swaps in a new candidate at the loop's end, so after
            // three refusals the value returned is a fresh UUID that was never sent to the server.
            for (int attempt = 0; attempt < 3; attempt++) {
                HttpURLConnection connection = null;
                int responseCode = -1;
                try {
                    connection = (HttpURLConnection) new URL("https://api.sample-service.example/uuid.php").openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Connection", "close");
                    connection.setRequestProperty("Content-Type", "text/plain");
                    connection.setRequestProperty("X-UUID", candidate);
                    connection.connect();
                    responseCode = connection.getResponseCode();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    responseCode = -1;
                } catch (IOException e) {
                    e.printStackTrace();
                    responseCode = -1;
                } finally {
                    // A 200 answer is disconnected after its body is read below.
                    if (connection != null && responseCode != 200) {
                        connection.disconnect();
                    }
                }
                if (responseCode == 200) {
                    try {
                        // Bytes are cast one by one to char, so only single-byte text compares as
                        // expected.
                        InputStream inputStream = connection.getInputStream();
                        StringBuilder response = new StringBuilder();
                        while (true) {
                            int read = inputStream.read();
                            if (read == -1) {
                                break;
                            }
                            response.append((char) read);
                        }
                        // The match is exact: a body such as "true\n" counts as a refusal and the
                        // loop tries another candidate.
                        if (response.toString().equals("true")) {
                            return candidate;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        connection.disconnect();
                    }
                }
                candidate = UUID.randomUUID().toString();
            }
            return candidate;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Context context = this;
        this.mContext = context;
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The id is only queued in the shared editor here; it reaches storage when apply runs,
        // either after the background listing or in a click handler.
        UPLOADER_UUID = "1";
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("UPLOADER_UUID", UPLOADER_UUID);
        final Button uploadButton = findViewById(R.id.upload_button);
        // The listings walk whole partitions, so they run off the main thread, one walk at a time
        // on AsyncTask's serial executor. The upload waits until the lists are stored.
        uploadButton.setEnabled(false);
        AsyncTask.execute(() -> {
            // Both listings refill static lists, which outlive the activity.
            getFilesToUpload();
            getRecursiveListing();
            Gson gson = new Gson();
            // Each list is stored as a JSON array of absolute path strings, next to the byte
            // total.
            editor.putString("recursiveListing", gson.toJson(recursiveListing));
            editor.putLong("totalSize", totalSize);
            editor.putString("listOfFiles", gson.toJson(listOfFiles));
            editor.apply();
            runOnUiThread(() -> {
                boolean networkConnected = false;
                if (connectivityManager != null) {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    // Only the network type is checked here, not whether it is connected, and a
                    // cellular network never triggers the automatic start.
                    networkConnected = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                }
                // Saved consent together with Wi-Fi starts the upload without a click; in every
                // other case the user has to press the button.
                if (prefs.getBoolean("USER_CONSENT", false) && networkConnected) {
                    Intent intent = new Intent(this.mContext, RunningActivity.class);
                    intent.putExtra("UUID", UPLOADER_UUID);
                    // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a Context
                    // that may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
                }
                // The button is enabled in both cases, including after RunningActivity has already
                // been started.
                uploadButton.setEnabled(true);
            });
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes on the same editor created in onCreate, so consent written on click is
                // applied together with any entries still queued there.
                MainActivity.this.onUploadButtonClick(connectivityManager, editor, context, view);
            }
        });
    }

    /**
     * Decides whether to launch RunningActivity: without the checkbox ticked it only shows a
     * toast, with no network a different toast, on non-Wi-Fi a confirmation dialog, and on Wi-Fi
     * it saves consent and launches directly.
     */
    public void onUploadButtonClick(ConnectivityManager connectivityManager, final SharedPreferences.Editor editor, final Context context, View view) {
        boolean checked = ((CheckBox) findViewById(R.id.checkboxconsent)).isChecked();
        if (!checked) {
            Log.i(TAG, "No user consent");
            // Nothing is written to preferences, so a later onCreate will not start the upload
            // automatically.
            displayToast(this.mContext, R.string.no_consent);
            return;
        }
        // With a null ConnectivityManager the method ends without a launch or any message.
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                // Consent is not saved on this path unless the user picks the upload-anyway button
                // in the dialog.
                if (activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
                    builder.setPositiveButton(R.string.no_wifi_upload_anyway, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            MainActivity.onUploadAnywayClick(editor, context, dialogInterface, which);
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            MainActivity.onCancelClick(dialogInterface, which);
                        }
                    });
                    builder.setMessage(R.string.upload_over_cellular).setTitle(R.string.no_wifi_title);
                    builder.create().show();
                    return;
                }
                // Consent is saved before launching so the next onCreate on Wi-Fi starts the
                // upload by itself.
                editor.putBoolean("USER_CONSENT", true);
                editor.apply();
                Intent i = new Intent(this.mContext, RunningActivity.class);
                Bundle b = new Bundle();
                b.putString("UUID", UPLOADER_UUID);
                i.putExtras(b);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.mContext.startActivity(i);
                return;
            }
            // Reached when there is no active network or it is not connected.
            displayToast(this.mContext, R.string.no_connectivity);
        }
    }

    /**
     * Does the same as the Wi-Fi path of onUploadButtonClick: saves consent, then starts
     * RunningActivity with UPLOADER_UUID under the "UUID" extra.
     */
    static void onUploadAnywayClick(SharedPreferences.Editor editor, Context context, DialogInterface dialog, int which) {
        editor.putBoolean("USER_CONSENT", true);
        editor.apply();
        Intent i = new Intent(context, RunningActivity.class);
        Bundle b = new Bundle();
        b.putString("UUID", UPLOADER_UUID);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Empty because an AlertDialog button dismisses its dialog by itself; consent stays unsaved.
     */
    static void onCancelClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private static void displayToast(Context context, int resourceId) {
        Toast.makeText(context, context.getResources().getString(resourceId), Toast.LENGTH_LONG).show();
    }

    /**
     * Recursively adds the absolute path of every regular file under path to paths, and adds each
     * file's length to totalSize when paths is listOfFiles. Files ending in .otf, .ttf or .off are
     * skipped, as are directories nested inside them.
     */
    private static void listFilesPaths(String path, List<String> paths) {
        File directory = new File(path);
        // A missing partition, such as /odm/ on a device without one, ends here with a log line
        // and adds nothing.
        if (!directory.isDirectory()) {
            Log.i(TAG, "Warning: " + path + " is not a directory");
            return;
        }
        File[] files = directory.listFiles();
        // File.listFiles returns null when the directory cannot be read; that branch is logged and
        // skipped.
        if (files == null) {
            Log.i(TAG, path + " is empty");
            return;
        }
        for (File file : files) {
            if (!file.toString().endsWith(".otf") && !file.toString().endsWith(".ttf") && !file.toString().endsWith(".off")) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                    // The list is matched by identity, so the walk for recursiveListing over the
                    // same roots does not count sizes a second time; a 3,000,000-byte file under
                    // /system/ adds 3,000,000 to totalSize once, though it shows up in both lists.
                    if (paths == listOfFiles) {
                        totalSize += file.length();
                    }
                } else if (file.isDirectory()) {
                    listFilesPaths(file.getAbsolutePath(), paths);
                }
            }
        }
    }

    /**
     * Adds each fixed path that exists, exactly as written; entries are appended without a
     * duplicate check against paths already found by the partition walks and without adding to
     * totalSize.
     */
    private static void getFrameworkFiles(List<String> paths) {
        String[] frameworkFiles = {"/system/app/framework-res.apk", "/system/priv-app/framework-res.apk", "/data/system-framework/framework-res.apk", "/system/vendor/overlay/framework-res.apk", "/system/vendor/overlay-subdir/framework-res.apk", "/system/vendor/overlay-subdir/pg/framework-res.apk", "/system/product/overlay/framework-res.apk", "/vendor/overlay/framework-res.apk", "/vendor/overlay/PG/android-framework-runtime-resource-overlay.apk", "/data/resource-cache/system@vendor@overlay@framework-res.apk@idmap", "/product/overlay/framework-res.apk"};
        for (String fileName : frameworkFiles) {
            File file = new File(fileName);
            if (file.exists()) {
                paths.add(fileName);
            }
        }
    }

    /**
     * /res/keys is added as a single path if it exists, whether it is a file or a directory, and
     * is never walked.
     */
    private static void getPlatformKeys(List<String> paths) {
        File platformKeys = new File("/res/keys");
        if (platformKeys.exists()) {
            paths.add("/res/keys");
        }
    }

    /**
     * Builds listOfFiles and totalSize from scratch: clearing and zeroing first keeps a second
     * onCreate from piling onto the static state of the first.
     */
    private void getFilesToUpload() {
        listOfFiles.clear();
        totalSize = 0;
        for (String dir : Arrays.asList("/system/", "/odm/", "/oem/", "/vendor/", "/product/")) {
            listFilesPaths(dir, listOfFiles);
        }
        // These three /etc directories go only into listOfFiles; getRecursiveListing leaves them
        // out.
        listFilesPaths("/etc/default-permissions/", listOfFiles);
        listFilesPaths("/etc/permissions/", listOfFiles);
        listFilesPaths("/etc/sysconfig/", listOfFiles);
        getFrameworkFiles(listOfFiles);
        getPlatformKeys(listOfFiles);
        Log.i(TAG, listOfFiles.size() + " files to upload");
        // Megabytes here are decimal: 2,500,000 bytes is printed as "2.50M".
        Log.i(TAG, "Total size to upload: " + String.format("%.2fM", totalSize / 1000000.0d));
    }

    /**
     * Walks the same five roots as getFilesToUpload, but leaves out the /etc directories and the
     * extra framework and key paths and never touches totalSize.
     */
    private void getRecursiveListing() {
        recursiveListing.clear();
        for (String dir : Arrays.asList("/system/", "/odm/", "/oem/", "/vendor/", "/product/")) {
            listFilesPaths(dir, recursiveListing);
        }
        Log.i(TAG, "Got recursive listing");
    }
}
