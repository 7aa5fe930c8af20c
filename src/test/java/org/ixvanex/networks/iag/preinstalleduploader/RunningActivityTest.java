/*
 * Runs RunningActivity end to end against the collector stub. Two temporary files get content
 * unique to the run; a copy of one is put in the stub's storage first, so only the other should
 * count as new. A missing path and a test APK are listed alongside them. The test then checks the
 * upload under the run's UUID, that "NEWS COUNT" equals the number of stored files, and the
 * package, certificate and permissions recorded for the APK.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.ixvanex.networks.iag.preinstalleduploader.database.AppsDbHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

public class RunningActivityTest extends AppTestBase {

    /**
     * Formats each permission as "name level" plus " custom" when flagged, so the whole list
     * compares as one string.
     */
    private static String names(List<PermInfo.Permission> perms) {
        List<String> names = new ArrayList<>();
        for (PermInfo.Permission perm : perms)
            names.add(perm.get_name() + " " + perm.get_plevel_str() + (perm.is_custom() ? " custom" : ""));
        return String.join(", ", names);
    }

    @Test
    public void uploadsWhatTheCollectorLacksRecordsTheAppsAndOpensTheSummary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uuid = UUID.randomUUID().toString();
        Path device = Files.createTempDirectory("device");
        // The UUID in the content makes the hash new on every run, so files stored by earlier runs
        // cannot make it look known.
        Path fresh = Files.writeString(device.resolve("fresh.txt"), "new " + uuid);
        Path known = Files.writeString(device.resolve("known.txt"), "known " + uuid);
        Files.createDirectories(COLLECTOR.resolve("files/earlier"));
        // A file with the same content already in the stub's storage is what should make its hash
        // come back as known.
        Files.copy(known, COLLECTOR.resolve("files/earlier/known-" + uuid));
        Path apk = Path.of("src/test/resources/camera.apk").toAbsolutePath();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("listOfFiles", new Gson().toJson(List.of(
                fresh.toString(), known.toString(), "/no/such/file", apk.toString()))).commit();
        RunningActivity activity = Robolectric.buildActivity(RunningActivity.class,
                new Intent(app, RunningActivity.class).putExtra("UUID", uuid)).setup().get();

        assertEquals(SummaryActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());

        Path stored = COLLECTOR.resolve("files").resolve(uuid);
        // The stub stores each upload under its UUID folder at the device path; the "." prefix
        // turns "/tmp/x/fresh.txt" into "./tmp/x/fresh.txt" so it resolves inside that folder.
        assertArrayEquals(Files.readAllBytes(fresh), Files.readAllBytes(stored.resolve("." + fresh)));
        assertFalse(Files.exists(stored.resolve("." + known)));
        try (Stream<Path> uploaded = Files.walk(stored)) {
            long count = uploaded.filter(Files::isRegularFile).count();
            assertTrue(count >= 1);
            // Every stored file must match one new hash, which also counts the APK if the stub did
            // not already have it.
            assertEquals(count, prefs.getInt("NEWS COUNT", -1));
        }

        SQLiteDatabase db = new AppsDbHelper(app).getReadableDatabase();
        String hash = md5(apk);
        assertEquals(hash, AppsDbHelper.getPkgsAndHashes(db).get("com.example.camera"));
        List<String> certs = AppsDbHelper.getCertsForApp(db, hash);
        assertEquals(1, certs.size());
        assertTrue(certs.get(0), certs.get(0).contains("Subject: C=US, O=Sample Vendor, CN=Vendor Apps"));
        // POST_NOTIFICATIONS comes back custom and normal, as PermInfo does for any name outside
        // its table.
        assertEquals("android.permission.CAMERA dangerous, android.permission.INTERNET normal, "
                + "android.permission.POST_NOTIFICATIONS normal custom, android.permission.READ_LOGS signature",
                names(AppsDbHelper.getRequestedPerms(db, hash)));
        assertEquals("com.example.camera.SHOOT normal custom", names(AppsDbHelper.getDeclaredPerms(db, hash)));
    }
}
