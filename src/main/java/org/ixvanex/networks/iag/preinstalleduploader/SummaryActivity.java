/*
 * Shows a summary of the files listed in shared preferences, counting apk files, native libraries
 * and certificate paths, and lists the packages of those apks that have a hash in the local
 * database. Tapping a listed app opens a detail dialog built from the certificate text and
 * permissions stored for that hash. On start, a question dialog is shown; confirming it posts the
 * answers to the upload server on a background task, which records completion in preferences. A
 * separate button posts an email address the same way. Both uploads read the static uploader id
 * set in onCreate, and showInfo reads the database handle that onCreate opens and onDestroy
 * closes.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.datatheorem.android.trustkit.TrustKit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.ixvanex.networks.iag.preinstalleduploader.adapters.DeclaredPermsAdapter;
import org.ixvanex.networks.iag.preinstalleduploader.adapters.RequestedPermsAdapter;
import org.ixvanex.networks.iag.preinstalleduploader.adapters.SummaryAppsListAdapter;
import org.ixvanex.networks.iag.preinstalleduploader.database.AppsDbHelper;

/**
 * appsList is filled once in onCreate and read by list position in the item click listener, so its
 * order must stay the same as the adapter's.
 */
public class SummaryActivity extends AppCompatActivity {

    private static final String TAG = "PreUploader.Summary";
    private final static boolean DEBUG = true;

    private Context mContext;

    private SharedPreferences sharedPrefs;

    ProgressBar progressBar;
    AppsDbHelper dbHelper;
    SQLiteDatabase db;

    /**
     * Static so the static nested upload tasks can send it as the X-UUID header; onCreate sets it
     * from preferences, and it is an empty string if no id was ever stored.
     */
    private static String UPLOADER_UUID;
    /**
     * Read from the "NEWS COUNT" preference; when it is 0, the second summary line is hidden
     * instead of filled.
     */
    int newFilesCount = 0;
    final ArrayList<AppRepresentation> appsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "Received intent");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);

        mContext = this;
        Resources res = getResources();

        List<String> myFiles = new ArrayList<>();
        final List<String> packages = new ArrayList<>();
        final ListView apps_list = findViewById(R.id.apps_list);

        TextView summary0 = findViewById(R.id.summary_layout_text0);
        TextView summary1 = findViewById(R.id.summary_layout_text1);
        TextView summary2 = findViewById(R.id.summary_layout_text2);

        TextView table_apps_nb = findViewById(R.id.table_apps_nb);
        TextView table_certs_nb = findViewById(R.id.table_certs_nb);
        TextView table_libs_nb = findViewById(R.id.table_libs_nb);

        progressBar = findViewById(R.id.loadingBar);
        progressBar.setVisibility(View.GONE);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The preference keys must match the ones written by the code that stores the file list
        // and counters.
        newFilesCount = sharedPrefs.getInt("NEWS COUNT", 0);
        UPLOADER_UUID = sharedPrefs.getString("UPLOADER_UUID", "");

        Gson gson = new Gson();
        String json = sharedPrefs.getString ("listOfFiles","");

        // If the preference is missing or empty, myFiles stays the empty list above, so the else
        // branch still runs and shows a total of 0 with all counts at 0.
        if(json!=null && !json.equals(""))
            myFiles = gson.fromJson(json, new TypeToken<List<String>>() {}.getType());

        // myFiles is null only if the stored JSON parses to null; then the new-apps line and the
        // apps list are hidden and the count table keeps its layout text.
        if(myFiles == null) {
            summary2.setVisibility(View.GONE);
            apps_list.setVisibility(View.GONE);
        }
        else {
            PackageManager pm = getApplicationContext().getPackageManager();
            int nb_apps = 0, nb_certs = 0, nb_libs = 0;
            // Each path is classified by suffix. For example, "/system/app/X.apk" counts as an
            // app, "libfoo.so" as a library, and a path containing "/cacert" as a certificate. Any
            // other path is counted only in the total myFiles.size().
            for(String file : myFiles) {
                if(file.endsWith(".apk")) {
                    // Only packageName is used. An apk whose archive cannot be read is still
                    // counted in nb_apps but adds no package, so nb_apps can exceed
                    // packages.size().
                    PackageInfo pi = pm.getPackageArchiveInfo(file, PackageManager.GET_ACTIVITIES);
                    if(pi != null) {
                        packages.add(pi.packageName);
                    }
                    nb_apps++;
                    continue;
                } else if(file.endsWith(".so") || file.endsWith(".ko") || file.endsWith(".a")) {
                    nb_libs++;
                    continue;
                }
                else {
                    if(file.contains("/cacert"))
                        nb_certs++;
                }
            }

            // appsList is built from packages in this order, so the displayed list is alphabetical
            // too.
            Collections.sort(packages); // sort packages in alphabetical order
            // set the texts of the views
            summary0.setText(res.getString(R.string.summary_text0, myFiles.size()));
            table_apps_nb.setText(String.valueOf(nb_apps));
            table_certs_nb.setText(String.valueOf(nb_certs));
            table_libs_nb.setText(String.valueOf(nb_libs));
        }

        if(newFilesCount == 0)
            summary1.setVisibility(View.GONE);
        else
            summary1.setText(res.getString(R.string.summary_text1, newFilesCount));

        // Ask some questions to the user from a dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = getLayoutInflater();
        // The builder is only used to create the dialog; the view, title and buttons are set on
        // the dialog itself.
        AlertDialog dialog = alert.create();
        final View dialogLayout = inflater.inflate(R.layout.dialog_user_questions, null);

        dialog.setView(dialogLayout);
        dialog.setTitle(getString(R.string.user_info_title));

        // A non-empty but invalid email only shows a toast. In that case nothing is uploaded and
        // "GET PROPS" is not set. An empty email is accepted.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                (dialog12, which) -> {

                    EditText   q1 = dialogLayout.findViewById(R.id.user_info_a_where);
                    EditText   q2 = dialogLayout.findViewById(R.id.user_info_a_why);
                    EditText   q4 = dialogLayout.findViewById(R.id.user_info_a_more);
                    RadioButton q5 = dialogLayout.findViewById(R.id.rooted_yes);
                    EditText e = dialogLayout.findViewById(R.id.user_email);

                    String email = e.getText().toString();
                    if(!email.equals("") && !isEmailValid(email)) {
                        Toast.makeText(mContext, R.string.invalid_email, Toast.LENGTH_LONG).show();
                    }
                    else {
                        // An empty address is replaced by a fixed marker, so the uploaded body
                        // always has five lines.
                        if (email.equals("")) email = "no email given";

                        String w = q1.getText().toString();
                        String y = q2.getText().toString();
                        String m = q4.getText().toString();
                        String r = q5.isChecked() ? "rooted" : "not rooted";

                        // The argument order is where, why, rooted state, more, email.
                        // UploadPhoneProperties writes them one per line in this order, which is
                        // not the order of the q1..q5 field names.
                        new UploadPhoneProperties(mContext).execute(w, y, r, m, email);

                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        // Set when the user submits, before the upload finishes. "GET PROPS
                        // COMPLETE" is written separately by the task once it has run.
                        editor.putBoolean("GET PROPS" , true);
                        editor.apply();
                    }
                });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog1, which) -> {
                    // DO NOTHING
                });

        // Shown on every onCreate; nothing here reads "GET PROPS" to skip it.
        dialog.show();


        dbHelper = new AppsDbHelper(mContext);
        // Kept open in a field because showInfo queries it on each list tap; onDestroy closes it
        // through dbHelper.
        db = dbHelper.getReadableDatabase();

        // map each package name to its stored hash
        HashMap<String, String> pkgs_and_hashes = AppsDbHelper.getPkgsAndHashes(db);
        // Packages with no stored hash are left out, so the list can be shorter than the apps
        // count. Two apks with the same package name give two entries.
        for (String pkg: packages) {
            String hash = pkgs_and_hashes.get(pkg);
            if(hash != null) {
                AppRepresentation app = new AppRepresentation(pkg, hash);
                appsList.add(app);
            }
        }

        // List of the apps found
        SummaryAppsListAdapter list = new SummaryAppsListAdapter(this, appsList);
        apps_list.setAdapter(list);

        // position indexes appsList directly. The spinner shown here is hidden again by the detail
        // dialog's OK button or by onResume.
        apps_list.setOnItemClickListener((parent, view, position, id) -> {
            progressBar.setVisibility(View.VISIBLE);
            showInfo(appsList.get(position));
        });

        // Send email button
        Button send_email_button = findViewById(R.id.summary_send_email_button);
        // Unlike the question dialog, an empty address is rejected here, because isEmailValid
        // fails on empty text.
        send_email_button.setOnClickListener(v0 -> {
            EditText email_ = findViewById(R.id.summary_user_email);
            String email = email_.getText().toString();

            if(!isEmailValid(email)) {
                Toast.makeText(mContext, R.string.invalid_email, Toast.LENGTH_LONG).show();
            }
            else {
                // The thank-you toast is shown as soon as the task starts, not when the server
                // answers; the result is only logged.
                new SendEmail().execute(email);
                Toast.makeText(mContext, R.string.summary_thanks, Toast.LENGTH_LONG).show();

                email_.getText().clear();

                // clear keyboard area and clear focus from editText
                View currentFocusedView = getCurrentFocus();
                // The keyboard is hidden and focus cleared only when an EditText currently has
                // focus.
                if(currentFocusedView != null && currentFocusedView instanceof EditText){
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if(imm != null)
                        imm.hideSoftInputFromWindow(email_.getWindowToken(), 0);
                    email_.clearFocus();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled so the activity is not finished
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar is looked up again and hidden, so a spinner left by an app tap is gone when the
        // screen returns to the foreground.
        progressBar = findViewById(R.id.loadingBar);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Closes the database that onCreate opened for showInfo.
        dbHelper.close();
        super.onDestroy();
    }

    // method to display information about an app
    private void showInfo(AppRepresentation app) {
        // The stored hash is the key for the certificate and permission lookups below; the package
        // name is used only for the installed-app icon and label.
        String hash = app.get_md5_hash();
        String pkg = app.get_pkg_name();
        boolean isFota = app.get_is_fota();
        ArrayList<String > certs = AppsDbHelper.getCertsForApp(db, hash);
        ArrayList<PermInfo.Permission> requestedPerms = AppsDbHelper.getRequestedPerms(db, hash);
        ArrayList<PermInfo.Permission> declaredPerms = AppsDbHelper.getDeclaredPerms(db, hash);

        Drawable app_logo = null;
        String app_name = null;
        PackageManager pm = null;

        try {
            pm = getPackageManager();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // If the package is not installed, the lookup throws, logo and name stay null, and the
        // package name is used as the title further down.
        if(pm != null) {
            try {
                app_logo = pm.getApplicationIcon(pkg);
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                app_name = pm.getApplicationLabel(info).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }


        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog dialog = alert.create();
        final View dialogLayout = inflater.inflate(R.layout.dialog_app_details, null);

        dialog.setView(dialogLayout);

        // set the app logo
        if(app_logo != null) {
            ImageView logo = dialogLayout.findViewById(R.id.dialog_app_logo);
            logo.setImageDrawable(app_logo);
        }
        // set app name and package
        if(app_name != null && app_name.length() > 0 && !app_name.equals(pkg)) {
            TextView app_name_view = dialogLayout.findViewById(R.id.dialog_app_detail_home_app_name);
            app_name_view.setText(app_name);

            TextView pkg_name = dialogLayout.findViewById(R.id.dialog_app_detail_home_pkg_name);
            pkg_name.setText(pkg);
        }
        else {
            TextView app_name_view = dialogLayout.findViewById(R.id.dialog_app_detail_home_app_name);
            app_name_view.setText(pkg);

            TextView pkg_name = dialogLayout.findViewById(R.id.dialog_app_detail_home_pkg_name);
            pkg_name.setText("");
            pkg_name.setVisibility(View.GONE);
        }

        // Joining and re-splitting turns every stored certificate string, which may hold many
        // lines, into one flat list of lines for the field scan below.
        StringBuilder sb = new StringBuilder();
        for (String s : certs)
        {
            sb.append(s);
            sb.append("\n");
        }
        String[] list = sb.toString().split("\n");
        boolean next_serial = false;
        String org_cert = "";
        for (String s : list) {
            // Leading whitespace is stripped so indented lines such as "    Not After : ..." still
            // match the prefix checks.
            s = s.replaceAll("^\\s+", "");
            Log.e("@@@@@", s);
            String new_serial;
            // Set by a bare "Serial Number:" line, because the value follows on the next line. If
            // several certificates are stored, the last match of each field wins.
            if(next_serial) {
                new_serial = "Serial Number: " + s;
                TextView cert_serial = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_details_serial);
                cert_serial.setText(new_serial);

                next_serial = false;
            }
            else if(s.startsWith("Version:")) {
                TextView cert_version = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_details_version);
                cert_version.setText(s);
            }
            else if(s.startsWith("Serial Number:")) {
                // a long serial value is on the next line, a short one on this line
                if(s.length() > "Serial Number:".length()) {
                    TextView cert_serial = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_details_serial);
                    cert_serial.setText(s);
                }
                else
                    next_serial = true;
            }
            else if(s.startsWith("Not Before")) {
                TextView cert_validity_not_before = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_details_validity_not_before);
                cert_validity_not_before.setText(s);
            }
            else if(s.startsWith("Not After")) {
                TextView cert_validity_not_after = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_details_validity_not_after);
                cert_validity_not_after.setText(s);
            }
            else if(s.startsWith("Issuer:")) {
                TextView cert_issuer = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_details_issuer);
                cert_issuer.setText(s);

            }
            else if(s.startsWith("Subject:")) {
                TextView cert_subject = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_details_subject);
                cert_subject.setText(s);

                // The subject is split on ", ", and a part starting with "O=" gives the text after
                // it. For "Subject: C=FR, O=Example Org, CN=x", org_cert becomes "Example Org".
                // With no such part, org_cert is the whole subject line.
                String[] attribute = s.split(", ");
                for(String attr : attribute) {
                    if(attr.startsWith("O="))
                        org_cert = attr.substring(2);
                }
                if(org_cert.equals(""))
                    org_cert = s;
            }
        }

        TextView cert_title = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_title);
        cert_title.setText(R.string.app_detail_cert_title);

        ConstraintLayout cert_layout = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_layout);
        // Each tap toggles the details: GONE or INVISIBLE becomes VISIBLE with an up chevron, and
        // VISIBLE becomes GONE with a down chevron.
        cert_layout.setOnClickListener(v -> {
            LinearLayout cert_details = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_details);
            ImageView cert_chevron = dialogLayout.findViewById(R.id.dialog_app_detail_home_cert_title_chevron);

            // show details of cert
            if(cert_details.getVisibility() == View.GONE || cert_details.getVisibility() == View.INVISIBLE) {
                cert_details.setVisibility(View.VISIBLE);

                cert_chevron.setImageResource(R.drawable.chevron_up);
            }
            // hide details of cert
            else if(cert_details.getVisibility() == View.VISIBLE) {
                cert_details.setVisibility(View.GONE);

                cert_chevron.setImageResource(R.drawable.chevron_down);
            }
        });

        // The FOTA label is made visible only for flagged apps; otherwise it keeps the visibility
        // set in the layout.
        if(isFota) {
            TextView is_fota = dialogLayout.findViewById(R.id.dialog_app_detail_home_is_fota);
            is_fota.setVisibility(View.VISIBLE);
        }

        // With no requested permissions, no click listener is set, the title is replaced by a
        // "none" text and the chevron is hidden, so the section cannot be expanded.
        if(requestedPerms.size() > 0) {
            final ListView reqperms_list = dialogLayout.findViewById(R.id.dialog_app_detail_requested_perms_list);
            final RequestedPermsAdapter reqperms_adapter = new RequestedPermsAdapter(mContext, requestedPerms);
            reqperms_list.setAdapter(reqperms_adapter);

            ConstraintLayout requested_perms_layout = dialogLayout.findViewById(R.id.dialog_app_detail_requested_perms_layout);
            requested_perms_layout.setOnClickListener(v -> {
                final ImageView reqperms_chevron = dialogLayout.findViewById(R.id.dialog_app_detail_requested_perms_chevron);

                // show details of reqperms
                if(reqperms_list.getVisibility() == View.GONE || reqperms_list.getVisibility() == View.INVISIBLE) {
                    reqperms_list.setVisibility(View.VISIBLE);

                    reqperms_chevron.setImageResource(R.drawable.chevron_up);
                }
                // hide details
                else if(reqperms_list.getVisibility() == View.VISIBLE) {
                    reqperms_list.setVisibility(View.GONE);

                    reqperms_chevron.setImageResource(R.drawable.chevron_down);
                }
            });
        }
        else {
            TextView requested_perms_title = dialogLayout.findViewById(R.id.dialog_app_detail_requested_perms_title);
            requested_perms_title.setText(R.string.app_request_no_perm);

            ImageView requested_perms_chevron = dialogLayout.findViewById(R.id.dialog_app_detail_requested_perms_chevron);
            requested_perms_chevron.setVisibility(View.GONE);
        }

        // declared permissions of this app
        if(declaredPerms.size() > 0) {
            final ListView decperms_list = dialogLayout.findViewById(R.id.dialog_app_detail_declared_perms_list);
            final DeclaredPermsAdapter decperms_adapter = new DeclaredPermsAdapter(mContext, declaredPerms);
            decperms_list.setAdapter(decperms_adapter);

            ConstraintLayout declared_perms_layout = dialogLayout.findViewById(R.id.dialog_app_detail_declared_perms_layout);
            declared_perms_layout.setOnClickListener(v -> {
                final ImageView decperms_chevron = dialogLayout.findViewById(R.id.dialog_app_detail_declared_perms_chevron);

                // show details of decperms
                if(decperms_list.getVisibility() == View.GONE || decperms_list.getVisibility() == View.INVISIBLE) {
                    decperms_list.setVisibility(View.VISIBLE);

                    decperms_chevron.setImageResource(R.drawable.chevron_up);
                }
                // hide details
                else if(decperms_list.getVisibility() == View.VISIBLE) {
                    decperms_list.setVisibility(View.GONE);

                    decperms_chevron.setImageResource(R.drawable.chevron_down);
                }
            });
        }
        else {
            TextView declared_perms_title = dialogLayout.findViewById(R.id.dialog_app_detail_declared_perms_title);
            declared_perms_title.setText(R.string.app_declare_no_perm);

            ImageView declared_perms_chevron = dialogLayout.findViewById(R.id.dialog_app_detail_declared_perms_chevron);
            declared_perms_chevron.setVisibility(View.GONE);
        }

        // OK hides the spinner that the list tap showed before opening this dialog.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                (dialog1, which) -> {
                    progressBar = findViewById(R.id.loadingBar);
                    progressBar.setVisibility(View.GONE);
                });

        dialog.show();


    }

    /**
     * Posts a single line holding the user's address. The X-EMAIL header marks the kind of upload,
     * and X-UUID identifies the uploader. The outcome is only logged; nothing is returned to the
     * activity.
     */
    private static class SendEmail extends AsyncTask<String, Void, Void> {

        @Override
        public Void doInBackground(String... args) {
            try {
                URL url = new URL(URLs.upload_url);
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();

                // trustkit
                TrustKit trustKit = TrustKit.getInstance();
                // The TrustKit socket factory for this host applies its pinning configuration to
                // the connection. It must be set before getOutputStream opens the connection.
                SSLSocketFactory sslSocketFactory = trustKit.getSSLSocketFactory(url.getHost());
                urlConnection.setSSLSocketFactory(sslSocketFactory);

                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setUseCaches(false);

                urlConnection.setAllowUserInteraction(false);

                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setRequestProperty("Content-Type", "text/plain");
                urlConnection.setRequestProperty("X-UUID", UPLOADER_UUID);
                urlConnection.setRequestProperty("X-EMAIL", "true");

                BufferedOutputStream bout = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(bout,"UTF-8"));
                // args[0] must be present; the body is the address followed by a newline.
                writer.write(args[0]+"\n");
                writer.flush();
                // close writer and stream
                writer.close();
                bout.close();

                // getResponseCode waits for the server's reply. Only 200 is logged as success, and
                // any other code is logged together with its message.
                int response_code = urlConnection.getResponseCode();
                String response_message = urlConnection.getResponseMessage();
                if(response_code==200) Log.i(TAG, "Send email: upload successful");
                else Log.i(TAG, "Send email: HTTP response is: " + response_code + " (" + response_message + ")");

            } catch (IOException e) {
                Log.e(TAG, "Could not send email: " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Rejects both empty text and text that does not match the platform's email address pattern.
     * For example, "user@" fails.
     */
    private boolean isEmailValid(String email) {

        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Holds a context so that onPostExecute, which runs on the main thread, can write the
     * completion flag to the default preferences.
     */
    private static class UploadPhoneProperties extends AsyncTask<String, Void, Void> {
        private Context context;


        private UploadPhoneProperties(Context context) {
            this.context = context;
        }

        @Override
        public Void doInBackground(String... args) {
            try {
                URL url = new URL(URLs.upload_url);
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();

                // trustkit
                TrustKit trustKit = TrustKit.getInstance();
                SSLSocketFactory sslSocketFactory = trustKit.getSSLSocketFactory(url.getHost());
                urlConnection.setSSLSocketFactory(sslSocketFactory);

                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setUseCaches(false);
                urlConnection.setAllowUserInteraction(false);

                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setRequestProperty("Content-Type", "text/plain");
                urlConnection.setRequestProperty("X-UUID", UPLOADER_UUID);
                // X-GET-PROPS marks this body as the question answers, in contrast to SendEmail's
                // X-EMAIL.
                urlConnection.setRequestProperty("X-GET-PROPS", "true");

                BufferedOutputStream bout = new BufferedOutputStream(urlConnection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(bout, "UTF-8"));
                // Each answer is written on its own line. An answer that contains a newline adds
                // extra lines, so the body then has more than five.
                for(String s : args)
                    writer.write(s+"\n");

                writer.flush();
                // close writer and stream
                writer.close();
                bout.close();

                int response_code = urlConnection.getResponseCode();
                String response_message = urlConnection.getResponseMessage();
                if(response_code==200) Log.i(TAG, "Get properties: upload successful");
                else Log.i(TAG, "Get properties: HTTP response is: " + response_code + " (" + response_message + ")");

            } catch (IOException e) {
                Log.e(TAG, "Could not upload phones properties: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // This runs after doInBackground even when the upload failed, because the IOException
            // is caught there. The flag therefore means the attempt finished, not that it
            // succeeded.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("GET PROPS COMPLETE" , true);
            editor.apply();

            Log.i(TAG, "Saved GET PROPS in shared preferences");
        }
    }
}
