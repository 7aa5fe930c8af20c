/*
 * Hashes the files named in a Gson list from default preferences on a background task, asks the
 * collector which of those hashes it lacks, streams only those files up, then writes the metadata
 * of the listed APKs into the local database and opens the summary screen. The UUID from the
 * launching intent goes into a static field, which openPost reads for every request, so onCreate
 * must set it before the task starts. Progress travels as triples of string resource, count done
 * and total, which onProgressUpdate applies on the main thread. The number of new hashes goes to
 * preferences as "NEWS COUNT" for the summary screen.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.datatheorem.android.trustkit.TrustKit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.ixvanex.networks.iag.preinstalleduploader.database.AppsDbHelper;

/**
 * Upload screen. Off the main thread it hashes the files that MainActivity listed, asks the server
 * which hashes it lacks, uploads those files, records the listed APKs in Apps.db, then opens
 * SummaryActivity. A failed request is only logged and the next step still runs.
 */
public class RunningActivity extends AppCompatActivity {

    private static final String TAG = "PreUploader.Running";

    /**
     * Static so the nested static task can tag its requests without an activity reference.
     */
    private static String UPLOADER_UUID;

    /**
     * Written only from onProgressUpdate, which runs on the main thread.
     */
    TextView task;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running);

        task = findViewById(R.id.task);
        progressBar = findViewById(R.id.progressBar);

        // Must be assigned before execute below, because each request header in the task reads
        // this field.
        UPLOADER_UUID = getIntent().getStringExtra("UUID");

        // MainActivity stored the paths as a Gson-encoded list of strings.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Starting from an empty list means a missing or empty preference runs the task with zero
        // files: nothing is hashed, an empty body is still posted and the summary still opens.
        List<String> files = new ArrayList<>();
        String json = prefs.getString("listOfFiles", "");
        if(json != null && !json.equals(""))
            files = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());

        // The paths go to doInBackground as the varargs array; the task keeps the activity for
        // preferences, the database context and the views.
        new UploadFiles(this).execute(files.toArray(new String[0]));
    }

    /**
     * Opens a POST to url through TrustKit's socket factory for its host, tagged with the UUID.
     */
    private static HttpsURLConnection openPost(String url) throws IOException {
        URL u = new URL(url);
        HttpsURLConnection urlConnection = (HttpsURLConnection) u.openConnection();
        // The factory is chosen per host so TrustKit's pinning for that host applies; this relies
        // on the application having initialized TrustKit first.
        urlConnection.setSSLSocketFactory(TrustKit.getInstance().getSSLSocketFactory(u.getHost()));

        urlConnection.setDoInput(true);
        // Output must be enabled before getOutputStream can be used for the POST body.
        urlConnection.setDoOutput(true);
        urlConnection.setUseCaches(false);
        urlConnection.setAllowUserInteraction(false);

        urlConnection.setRequestMethod("POST");
        // Each request closes its own connection instead of keeping it open for reuse.
        urlConnection.setRequestProperty("Connection", "close");
        urlConnection.setRequestProperty("X-UUID", UPLOADER_UUID);
        return urlConnection;
    }

    /**
     * Returns the lowercase hex MD5 of a file, or null if it cannot be read.
     */
    static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8 KB chunks keeps memory flat however large the file is.
            byte[] buffer = new byte[8192];
            int read;
            while((read = in.read(buffer)) != -1)
                digest.update(buffer, 0, read);
            // The sign argument 1 keeps the digest positive, and %032x pads leading zeros: a
            // digest whose first byte is 0x0a prints as "0a…", still 32 characters, rather than
            // 31.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | GeneralSecurityException e) {
            Log.e(TAG, "Could not hash " + path + ": " + e.getMessage());
            // Null makes the caller leave the path out entirely, so an unreadable path is never
            // sent, uploaded or recorded in the database.
            return null;
        }
    }

    /**
     * Parameters are file paths, progress values are the triples described above, and there is no
     * result.
     */
    private static class UploadFiles extends AsyncTask<String, Integer, Void> {

        private final RunningActivity activity;

        private UploadFiles(RunningActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(String... files) {
            // 1. hash every listed file; the map keeps the listing order and drops repeated paths
            publishProgress(R.string.task_hashes, 0, files.length);
            // Two different paths with identical content get the same hash; if that hash is new,
            // both paths are uploaded.
            Map<String, String> hashes = new LinkedHashMap<>();
            for(int i = 0; i < files.length; i++) {
                String hash = md5(files[i]);
                if(hash != null)
                    hashes.put(files[i], hash);
                // Progress advances after failed reads too, so the bar always reaches
                // files.length.
                publishProgress(R.string.task_hashes, i + 1, files.length);
            }

            // The HashSet sends each distinct content once; if the request fails, the returned set
            // is empty and nothing is uploaded.
            Set<String> news = sendHashes(new HashSet<>(hashes.values()));
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            // The count is of distinct new hashes, not of files, so two identical new files count
            // as one.
            editor.putInt("NEWS COUNT", news.size());
            editor.apply();

            // 2. upload the files whose hash the server lacks
            List<String> toUpload = new ArrayList<>();
            for(Map.Entry<String, String> entry : hashes.entrySet())
                if(news.contains(entry.getValue()))
                    toUpload.add(entry.getKey());
            // The total resets to the number of files to upload, which may be zero.
            publishProgress(R.string.task_upload, 0, toUpload.size());
            for(int i = 0; i < toUpload.size(); i++) {
                uploadFile(toUpload.get(i));
                publishProgress(R.string.task_upload, i + 1, toUpload.size());
            }

            // 3. record the listed APKs, their certificates and permissions
            saveApps(activity, hashes);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is a string resource id, so setText(int) resolves it.
            activity.task.setText(values[0]);
            // The maximum is set before the progress because setProgress clamps to the current
            // maximum; going from hashing at 4 of 4 to uploading at 0 of 2 works in either order,
            // but a new value above the old maximum would be clipped.
            activity.progressBar.setMax(values[2]);
            activity.progressBar.setProgress(values[1]);
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Finishing after the start keeps Back from returning to this screen.
            activity.startActivity(new Intent(activity, SummaryActivity.class));
            activity.finish();
        }

        /**
         * Posts the hashes, one per line; the server answers with those it has not stored yet.
         */
        private static Set<String> sendHashes(Set<String> hashes) {
            // Always returns a non-null set, empty on any failure.
            Set<String> news = new HashSet<>();
            try {
                HttpsURLConnection urlConnection = openPost(URLs.hashes_url);
                urlConnection.setRequestProperty("Content-Type", "text/plain");

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));
                for(String hash : hashes)
                    writer.write(hash + "\n");
                // Closing the writer flushes and ends the request body, which must happen before
                // the response code is read.
                writer.close();

                int response_code = urlConnection.getResponseCode();
                // Any status other than 200 is treated as nothing new.
                if(response_code != 200) {
                    Log.i(TAG, "Send hashes: HTTP response is: " + response_code + " (" + urlConnection.getResponseMessage() + ")");
                    return news;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                String line;
                while((line = reader.readLine()) != null)
                    if(hashes.contains(line.trim()))
                        news.add(line.trim());
                reader.close();
                Log.i(TAG, news.size() + " new files");
            } catch (IOException e) {
                Log.e(TAG, "Could not send hashes: " + e.getMessage());
            }
            return news;
        }

        /**
         * Posts one file's bytes; X-FILE-PATH names the file on the device.
         */
        private static void uploadFile(String path) {
            try {
                File file = new File(path);
                HttpsURLConnection urlConnection = openPost(URLs.upload_url);
                urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
                urlConnection.setRequestProperty("X-FILE-PATH", path);
                // The body length is declared up front from the file size, so the body is streamed
                // without being buffered in memory.
                urlConnection.setFixedLengthStreamingMode(file.length());

                // Closing the output stream here completes the body before the status is
                // requested.
                try (InputStream in = new FileInputStream(file); OutputStream out = urlConnection.getOutputStream()) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while((read = in.read(buffer)) != -1)
                        out.write(buffer, 0, read);
                }

                int response_code = urlConnection.getResponseCode();
                // The status is only logged; a failed upload neither stops the loop nor changes
                // the news count.
                if(response_code == 200) Log.i(TAG, "Upload of " + path + " successful");
                else Log.i(TAG, "Upload of " + path + ": HTTP response is: " + response_code + " (" + urlConnection.getResponseMessage() + ")");
            } catch (IOException e) {
                Log.e(TAG, "Could not upload " + path + ": " + e.getMessage());
            }
        }
    }

    /**
     * Writes each listed APK that the package manager can parse to Apps.db under its MD5: the
     * package, the text of each signing certificate, and its requested and declared permissions.
     */
    static void saveApps(Context context, Map<String, String> hashes) {
        PackageManager pm = context.getPackageManager();
        // One writable database serves every entry and is closed after the loop.
        SQLiteDatabase db = new AppsDbHelper(context).getWritableDatabase();
        for(Map.Entry<String, String> entry : hashes.entrySet()) {
            // The suffix test is case-sensitive, so a path ending in ".APK" is skipped.
            if(!entry.getKey().endsWith(".apk"))
                continue;
            // Returns null for a file the package manager cannot parse as an APK; the two flags
            // fill permissions and signatures.
            PackageInfo pi = pm.getPackageArchiveInfo(entry.getKey(), PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
            if(pi == null) {
                Log.i(TAG, "Could not parse " + entry.getKey());
                continue;
            }
            String md5 = entry.getValue();
            // The app row is keyed by the file's MD5, which the certificate and permission rows
            // below also use.
            AppsDbHelper.addAppToDb(db, md5, pi.packageName);

            if(pi.signatures != null) {
                for(Signature signature : pi.signatures) {
                    try {
                        CertificateFactory factory = CertificateFactory.getInstance("X.509");
                        // Stores the certificate's text form; SummaryActivity later reads fields
                        // such as Subject and Serial Number out of that text.
                        String cert = factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray())).toString();
                        AppsDbHelper.addCertToDb(db, cert, md5);
                    } catch (GeneralSecurityException e) {
                        Log.e(TAG, "Could not read a certificate of " + pi.packageName + ": " + e.getMessage());
                    }
                }
            }
            if(pi.requestedPermissions != null) {
                for(String perm : pi.requestedPermissions) {
                    // The permission row records whether PermInfo treats the name as custom and
                    // its protection level; the second call links it to this app as requested.
                    AppsDbHelper.addPermToDb(db, perm, PermInfo.is_custom_perm(perm), PermInfo.get_protection_level(perm));
                    AppsDbHelper.addRequestedPermToDb(db, md5, perm);
                }
            }
            if(pi.permissions != null) {
                for(PermissionInfo perm : pi.permissions) {
                    // Permissions the APK defines itself are recorded the same way but linked as
                    // declared.
                    AppsDbHelper.addPermToDb(db, perm.name, PermInfo.is_custom_perm(perm.name), PermInfo.get_protection_level(perm.name));
                    AppsDbHelper.addDeclaredPermToDb(db, md5, perm.name);
                }
            }
        }
        db.close();
    }
}
