/*
 * Stand-in for the launcher and the user, run by stubs/run under Robolectric (which stands in for
 * Android): starts MainActivity as the launcher would, on Wi-Fi, checks the consent box and presses
 * upload, lets RunningActivity run against the collector stub, then on SummaryActivity answers the
 * questionnaire (a wrong email first), opens an app's details and expands its sections, and sends
 * an email (an invalid one first). It prints each screen and dialog, and each toast. The app's
 * classes are created and joined by the app itself; this class only touches what a user can.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ixvanex.networks.iag.preinstalleduploader.MainActivity;
import org.ixvanex.networks.iag.preinstalleduploader.R;
import org.ixvanex.networks.iag.preinstalleduploader.RunningActivity;
import org.ixvanex.networks.iag.preinstalleduploader.SummaryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class Walkthrough {
    private int toasts;

    @Test
    public void walk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The user waits until the listing is done and the upload button is enabled.
        for (int tries = 0; tries < 600 && !main.findViewById(R.id.upload_button).isEnabled(); tries++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen("Main screen", main);
        user("checks the consent box and presses " + click(main.findViewById(R.id.checkboxconsent), main.findViewById(R.id.upload_button)));

        RunningActivity running = Robolectric.buildActivity(RunningActivity.class, waitForStart(main, 0)).setup().get();
        screen("Upload screen", running);
        Intent toSummary = waitForStart(running, 5 * 60);
        screen("Upload screen, at its end", running);

        ActivityController<SummaryActivity> controller = Robolectric.buildActivity(SummaryActivity.class, toSummary).setup();
        screen("Summary screen", controller.get());
        dialog("Questionnaire");
        answer("nobody@nowhere", "shows its toast; the dialog closes. The user turns the phone, and the questionnaire is back");
        controller.recreate();
        dialog("Questionnaire");
        answer("tester@example.com", "");

        SummaryActivity summary = controller.get();
        ListView apps = summary.findViewById(R.id.apps_list);
        user("opens the details of " + ((TextView) apps.getAdapter().getView(1, null, apps).findViewById(R.id.apps_list_element)).getText());
        shadowOf(apps).performItemClick(1);
        AlertDialog details = dialog("App details");
        View view = shadowOf(details).getView();
        user("expands the certificate and both permission lists");
        view.findViewById(R.id.dialog_app_detail_home_cert_layout).performClick();
        view.findViewById(R.id.dialog_app_detail_requested_perms_layout).performClick();
        view.findViewById(R.id.dialog_app_detail_declared_perms_layout).performClick();
        dialog("App details, expanded");
        details.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        EditText email = summary.findViewById(R.id.summary_user_email);
        for (String address : new String[]{"tester.example.com", "tester@example.com"}) {
            email.setText(address);
            user("types " + address + " in the email form and presses " + click(summary.findViewById(R.id.summary_send_email_button)));
        }
        waitForCollector("emails.txt");
        screen("Summary screen, at the end", summary);
    }

    private void user(String what) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n>> The user " + what);
        if (ShadowToast.shownToastCount() > toasts)
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
    }

    private static String click(View... views) {
        for (View view : views)
            view.performClick();
        return ((TextView) views[views.length - 1]).getText().toString();
    }

    private void answer(String email, String after) {
        View form = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        String[] answers = {"a phone shop", "its price", "no"};
        int[] fields = {R.id.user_info_a_where, R.id.user_info_a_why, R.id.user_info_a_more};
        for (int i = 0; i < fields.length; i++)
            ((EditText) form.findViewById(fields[i])).setText(answers[i]);
        ((EditText) form.findViewById(R.id.user_email)).setText(email);
        user("answers " + String.join(", ", answers) + ", leaves \"rooted\" unchecked, gives the email " + email
                + " and presses " + click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE))
                + (after.isEmpty() ? "" : ": it " + after));
    }

    private static Intent waitForStart(Activity activity, int seconds) throws InterruptedException {
        for (int tries = 0; tries <= seconds * 10; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("\n-- " + activity.getClass().getSimpleName() + " starts " + started.getComponent().getShortClassName());
                return started;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
    }

    private static void waitForCollector(String file) throws Exception {
        Path path = Path.of(System.getProperty("collector.dir"), file);
        for (int tries = 0; tries < 300 && !Files.exists(path); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void screen(String name, Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n== " + name + " (" + activity.getTitle() + ")");
        print(activity.findViewById(android.R.id.content), "   ");
    }

    private static AlertDialog dialog(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence title = shadowOf(dialog).getTitle();
        System.out.println("\n== " + name + " dialog" + (title == null || title.length() == 0 ? "" : ": " + title));
        if (shadowOf(dialog).getView() != null)
            print(shadowOf(dialog).getView(), "   ");
        for (int which : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE})
            if (dialog.getButton(which) != null && dialog.getButton(which).getVisibility() == View.VISIBLE)
                System.out.println("   (" + dialog.getButton(which).getText() + ")");
        return dialog;
    }

    /** Prints the texts that a view and its visible children show. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof ListView) {
            Adapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++)
                print(adapter.getView(i, null, (ViewGroup) view), indent + "- ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
        } else if (view instanceof CompoundButton) {
            System.out.println(indent + (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText());
        } else if (view instanceof Button) {
            System.out.println(indent + "(" + ((TextView) view).getText() + ")");
        } else if (view instanceof EditText && ((TextView) view).getText().length() == 0) {
            System.out.println(indent + "[" + ((TextView) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            System.out.println(indent + "progress " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax());
        }
    }
}
