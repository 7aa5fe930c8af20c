/*
 * Seeds preferences with a listing, a news count and a UUID, and fills Apps.db directly before
 * launching SummaryActivity. It checks the counts shown, which database apps are listed and in
 * what order, and the detail dialog. That dialog splits certificate text into fields, colours
 * permissions by level and says when an app has none. It also checks that the questionnaire and
 * the email form reject bad addresses and post good answers to the collector stub.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;

import org.ixvanex.networks.iag.preinstalleduploader.database.AppsDbHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

public class SummaryActivityTest extends AppTestBase {
    static final String CAMERA = Path.of("src/test/resources/camera.apk").toAbsolutePath().toString();
    static final String BROWSER = Path.of("src/test/resources/browser.apk").toAbsolutePath().toString();
    /**
     * Mimics the text form of an X.509 certificate, with the lines the detail dialog reads.
     */
    static final String CERT = "Certificate:\n    Data:\n        Version: 3 (0x2)\n        Serial Number:\n"
            + "            5a:0f:3c:11:8e:72:d4:09:b1\n    Signature Algorithm: sha256WithRSAEncryption\n"
            + "        Issuer: C=US, O=Sample Vendor, CN=Vendor Apps\n        Validity\n"
            + "            Not Before: Jan  1 00:00:00 2020 GMT\n            Not After : Jan  1 00:00:00 2050 GMT\n"
            + "        Subject: C=US, O=Sample Vendor, CN=Vendor Apps\n";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * A fresh UUID per test lets the collector checks match only this test's posts.
     */
    private final String uuid = UUID.randomUUID().toString();

    private SummaryActivity launch(String listOfFiles, int news) {
        // commit is synchronous, so onCreate sees all three values.
        prefs.edit().putString("listOfFiles", listOfFiles).putInt("NEWS COUNT", news).putString("UPLOADER_UUID", uuid).commit();
        return Robolectric.buildActivity(SummaryActivity.class).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void countsFilesAppsLibrariesAndCertificates() {
        SummaryActivity activity = launch(new Gson().toJson(List.of(CAMERA, "/system/app/Broken.apk",
                "/system/lib/libc.so", "/vendor/lib/modules/wlan.ko", "/system/lib/libz.a",
                "/system/etc/security/cacerts/5ed36f99.0", "/system/etc/hosts")), 3);
        // The seven listed paths give 7 files, 3 new, 2 apps, 3 libraries and 1 certificate.
        assertEquals(activity.getString(R.string.summary_text0, 7), text(activity.getWindow().getDecorView(), R.id.summary_layout_text0));
        assertEquals(activity.getString(R.string.summary_text1, 3), text(activity.getWindow().getDecorView(), R.id.summary_layout_text1));
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.table_apps_nb));
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.table_libs_nb));
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.table_certs_nb));
    }

    @Test
    public void hidesTheNewsLineWhenNothingWasNewAndTheAppsWhenThereIsNoListing() {
        // The JSON "null" decodes to no listing; with a news count of 0 the news line is hidden
        // too.
        SummaryActivity activity = launch("null", 0);
        assertEquals(View.GONE, activity.findViewById(R.id.summary_layout_text1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.summary_layout_text2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.apps_list).getVisibility());
    }

    /**
     * Stores each given package under "hash-" plus its name; only the camera app gets a
     * certificate, three requested permissions and one custom declared permission at level 0, so
     * the browser has none.
     */
    private ListView appsList(String... pkgsInDb) {
        SQLiteDatabase db = new AppsDbHelper(app).getWritableDatabase();
        for (String pkg : pkgsInDb)
            AppsDbHelper.addAppToDb(db, "hash-" + pkg, pkg);
        AppsDbHelper.addCertToDb(db, CERT, "hash-com.example.camera");
        for (String perm : new String[]{"android.permission.CAMERA", "android.permission.INTERNET", "android.permission.READ_LOGS"}) {
            AppsDbHelper.addPermToDb(db, perm, PermInfo.is_custom_perm(perm), PermInfo.get_protection_level(perm));
            AppsDbHelper.addRequestedPermToDb(db, "hash-com.example.camera", perm);
        }
        AppsDbHelper.addPermToDb(db, "com.example.camera.SHOOT", true, 0);
        AppsDbHelper.addDeclaredPermToDb(db, "hash-com.example.camera", "com.example.camera.SHOOT");
        return launch(new Gson().toJson(List.of(CAMERA, BROWSER)), 0).findViewById(R.id.apps_list);
    }

    @Test
    public void listsOnlyTheScannedAppsStoredInTheDatabaseSorted() {
        // The unscanned package is in the database but not in the listing, so it is left out, and
        // the rest sort by package name: browser first, then camera.
        ListView list = appsList("com.example.camera", "com.example.browser", "com.example.notscanned");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("com.example.browser", ((AppRepresentation) list.getAdapter().getItem(0)).get_pkg_name());
        assertEquals("com.example.camera", ((AppRepresentation) list.getAdapter().getItem(1)).get_pkg_name());
    }

    private View details(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void detailsShowTheCertificateTheFotaMarkAndColouredPermissions() {
        // Position 1 is the camera app once the list is sorted.
        View dialog = details(appsList("com.example.camera", "com.example.browser"), 1);
        assertEquals("com.example.camera", text(dialog, R.id.dialog_app_detail_home_app_name));
        assertEquals("Version: 3 (0x2)", text(dialog, R.id.dialog_app_detail_home_cert_details_version));
        assertEquals("Serial Number: 5a:0f:3c:11:8e:72:d4:09:b1", text(dialog, R.id.dialog_app_detail_home_cert_details_serial));
        assertEquals("Not Before: Jan  1 00:00:00 2020 GMT", text(dialog, R.id.dialog_app_detail_home_cert_details_validity_not_before));
        assertEquals("Not After : Jan  1 00:00:00 2050 GMT", text(dialog, R.id.dialog_app_detail_home_cert_details_validity_not_after));
        assertEquals("Issuer: C=US, O=Sample Vendor, CN=Vendor Apps", text(dialog, R.id.dialog_app_detail_home_cert_details_issuer));
        assertEquals("Subject: C=US, O=Sample Vendor, CN=Vendor Apps", text(dialog, R.id.dialog_app_detail_home_cert_details_subject));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_app_detail_home_is_fota).getVisibility());

        View certDetails = dialog.findViewById(R.id.dialog_app_detail_home_cert_details);
        // The certificate details start hidden and tapping the certificate row shows them.
        assertEquals(View.GONE, certDetails.getVisibility());
        dialog.findViewById(R.id.dialog_app_detail_home_cert_layout).performClick();
        assertEquals(View.VISIBLE, certDetails.getVisibility());

        ListView requested = dialog.findViewById(R.id.dialog_app_detail_requested_perms_list);
        dialog.findViewById(R.id.dialog_app_detail_requested_perms_layout).performClick();
        assertEquals(View.VISIBLE, requested.getVisibility());
        // Rows come in name order, CAMERA, INTERNET, READ_LOGS, so their levels and colours line
        // up with these arrays.
        int[] colours = {R.color.high, R.color.low, R.color.moderate};
        String[] levels = {"dangerous", "normal", "signature"};
        for (int i = 0; i < 3; i++) {
            View row = requested.getAdapter().getView(i, null, requested);
            Spanned plevel = (Spanned) ((TextView) row.findViewById(R.id.requested_perms_list_element_plevel)).getText();
            // The label is the perm_plevel string followed by the level name.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.perm_plevel) + levels[i], plevel.toString());
            ForegroundColorSpan[] spans = plevel.getSpans(0, plevel.length(), ForegroundColorSpan.class);
            // The first foreground span carries the colour for that level.
            assertEquals(app.getColor(colours[i]), spans[0].getForegroundColor());
        }
        ListView declared = dialog.findViewById(R.id.dialog_app_detail_declared_perms_list);
        assertEquals("com.example.camera.SHOOT", text(declared.getAdapter().getView(0, null, declared), R.id.requested_perms_list_element_name));
    }

    @Test
    public void detailsSayWhenAnAppHasNoPermission() {
        // Position 0 is the browser, which has no permissions, so both titles use the
        // no-permission strings and the chevrons are hidden.
        View dialog = details(appsList("com.example.camera", "com.example.browser"), 0);
        assertEquals(app.getString(R.string.app_request_no_perm), text(dialog, R.id.dialog_app_detail_requested_perms_title));
        assertEquals(app.getString(R.string.app_declare_no_perm), text(dialog, R.id.dialog_app_detail_declared_perms_title));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_app_detail_requested_perms_chevron).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_app_detail_declared_perms_chevron).getVisibility());
    }

    @Test
    public void detailsShowAShortSerialFromItsOwnLine() {
        SQLiteDatabase db = new AppsDbHelper(app).getWritableDatabase();
        // Swaps the two-line serial for one that sits on the "Serial Number:" line itself, and
        // stores it for the browser.
        AppsDbHelper.addCertToDb(db, CERT.replaceAll("Serial Number:\n +5a:.*\n", "Serial Number: 1234567 (0x12d687)\n"),
                "hash-com.example.browser");
        View dialog = details(appsList("com.example.camera", "com.example.browser"), 0);
        // The short serial must be read from its own line, and the version line must still parse.
        assertEquals("Serial Number: 1234567 (0x12d687)", text(dialog, R.id.dialog_app_detail_home_cert_details_serial));
        assertEquals("Version: 3 (0x2)", text(dialog, R.id.dialog_app_detail_home_cert_details_version));
    }

    private void answer(String where, String email) {
        AlertDialog questions = ShadowAlertDialog.getLatestAlertDialog();
        View form = shadowOf(questions).getView();
        ((EditText) form.findViewById(R.id.user_info_a_where)).setText(where);
        ((EditText) form.findViewById(R.id.user_info_a_why)).setText("price");
        ((EditText) form.findViewById(R.id.user_info_a_more)).setText("none");
        ((RadioButton) form.findViewById(R.id.rooted_yes)).setChecked(true);
        ((EditText) form.findViewById(R.id.user_email)).setText(email);
        // Submits the questionnaire, then idles so the queued work runs.
        questions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void questionnairePostsTheAnswersAndRefusesAnInvalidEmail() throws Exception {
        launch("[]", 0);
        answer("shop " + uuid, "not an email");
        assertEquals(app.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        // An invalid email blocks the post and leaves "GET PROPS" unset.
        assertFalse(prefs.getBoolean("GET PROPS", false));

        launch("[]", 0);
        // An empty email is accepted and sent as "no email given".
        answer("shop " + uuid, "");
        assertTrue(prefs.getBoolean("GET PROPS", false));
        String props = waitForCollector("props.txt", "shop " + uuid);
        // The stub writes the UUID header and then the answers in the order where, why, rooted,
        // more, email.
        assertTrue(props, props.contains("X-UUID: " + uuid + "\nshop " + uuid + "\nprice\nrooted\nnone\nno email given\n"));
        // Polls up to 100 times, about 10 seconds, for the flag that is set once the post has
        // finished.
        for (int tries = 0; !prefs.getBoolean("GET PROPS COMPLETE", false) && tries < 100; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(prefs.getBoolean("GET PROPS COMPLETE", false));
    }

    @Test
    public void emailFormPostsAValidEmailAndRefusesAnInvalidOne() throws Exception {
        SummaryActivity activity = launch("[]", 0);
        EditText email = activity.findViewById(R.id.summary_user_email);
        View send = activity.findViewById(R.id.summary_send_email_button);
        // "nobody@" has no domain, so it is refused with a toast.
        email.setText("nobody@");
        send.performClick();
        assertEquals(app.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());

        email.setText(uuid + "@example.com");
        send.performClick();
        assertEquals(app.getString(R.string.summary_thanks), ShadowToast.getTextOfLatestToast());
        // An accepted address clears the field.
        assertEquals("", email.getText().toString());
        // The stub writes the UUID header line and then the address.
        assertTrue(waitForCollector("emails.txt", uuid).contains("X-UUID: " + uuid + "\n" + uuid + "@example.com\n"));
    }
}
