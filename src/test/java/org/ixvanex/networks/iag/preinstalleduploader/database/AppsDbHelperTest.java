/*
 * Tests the static write and read helpers of AppsDbHelper against the SQLite database that
 * Robolectric opens for the test application. Rows are written keyed by app hash, and the reads
 * then check four things: that requested and declared permission names are joined with their
 * permission detail rows, that repeated certificate text is read once, that the package map comes
 * back by hash, and that writing an existing key again replaces its row instead of adding one.
 */
package org.ixvanex.networks.iag.preinstalleduploader.database;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.ixvanex.networks.iag.preinstalleduploader.AppTestBase;
import org.ixvanex.networks.iag.preinstalleduploader.PermInfo;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsDbHelperTest extends AppTestBase {
    /**
     * JUnit builds a new instance for each test method, so each test opens the database through a
     * new helper.
     */
    private final SQLiteDatabase db = new AppsDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

    /**
     * Flattens each permission to name/custom/level so that whole lists compare as strings. For
     * example, CAMERA, added as not custom with level 1, reads as
     * "android.permission.CAMERA/false/dangerous".
     */
    private static List<String> describe(List<PermInfo.Permission> perms) {
        List<String> out = new ArrayList<>();
        for (PermInfo.Permission perm : perms)
            out.add(perm.get_name() + "/" + perm.is_custom() + "/" + perm.get_plevel_str());
        return out;
    }

    @Test
    public void joinsEachAppToItsOwnPermissionsAndCertificates() {
        // Two apps are keyed by hash; h1 also requests com.unknown.NO_DETAILS, which has no
        // permission row.
        AppsDbHelper.addAppToDb(db, "h1", "com.one");
        AppsDbHelper.addAppToDb(db, "h2", "com.two");
        AppsDbHelper.addPermToDb(db, "android.permission.CAMERA", false, 1);
        AppsDbHelper.addPermToDb(db, "com.one.OWN", true, 2);
        AppsDbHelper.addRequestedPermToDb(db, "h1", "android.permission.CAMERA");
        AppsDbHelper.addRequestedPermToDb(db, "h1", "com.unknown.NO_DETAILS");
        AppsDbHelper.addRequestedPermToDb(db, "h2", "com.one.OWN");
        AppsDbHelper.addDeclaredPermToDb(db, "h1", "com.one.OWN");
        AppsDbHelper.addCertToDb(db, "cert one", "h1");
        AppsDbHelper.addCertToDb(db, "cert one", "h1");
        AppsDbHelper.addCertToDb(db, "cert two", "h2");

        // a requested name without details is left out by the join
        assertEquals(List.of("android.permission.CAMERA/false/dangerous"), describe(AppsDbHelper.getRequestedPerms(db, "h1")));
        assertEquals(List.of("com.one.OWN/true/signature"), describe(AppsDbHelper.getRequestedPerms(db, "h2")));
        assertEquals(List.of("com.one.OWN/true/signature"), describe(AppsDbHelper.getDeclaredPerms(db, "h1")));
        // An app that declares nothing gives an empty list, not null.
        assertEquals(List.of(), AppsDbHelper.getDeclaredPerms(db, "h2"));
        // the same certificate text stored twice for an app is read once
        assertEquals(List.of("cert one"), AppsDbHelper.getCertsForApp(db, "h1"));
        // The map is keyed by package name, with the app's hash as each value.
        assertEquals(Map.of("com.one", "h1", "com.two", "h2"), AppsDbHelper.getPkgsAndHashes(db));
    }

    @Test
    public void writingAKeyAgainReplacesItsRow() {
        AppsDbHelper.addAppToDb(db, "h1", "com.old");
        // The second write for hash h1 replaces the package name, so only com.new is read back.
        AppsDbHelper.addAppToDb(db, "h1", "com.new");
        AppsDbHelper.addPermToDb(db, "com.one.OWN", true, 0);
        // The second write for com.one.OWN replaces both the flag and the level: custom/0 becomes
        // not custom/1, which reads as dangerous.
        AppsDbHelper.addPermToDb(db, "com.one.OWN", false, 1);
        AppsDbHelper.addRequestedPermToDb(db, "h1", "com.one.OWN");
        // The repeated request adds no second row, as the count of 1 below shows.
        AppsDbHelper.addRequestedPermToDb(db, "h1", "com.one.OWN");

        assertEquals(Map.of("com.new", "h1"), AppsDbHelper.getPkgsAndHashes(db));
        assertEquals(List.of("com.one.OWN/false/dangerous"), describe(AppsDbHelper.getRequestedPerms(db, "h1")));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, AppsDbContract.RequestPermTableEntry.TABLE_NAME));
    }
}
