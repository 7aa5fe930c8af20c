/*
 * Checks PermInfo's name lookup and its Permission parcelable: names in the table get their listed
 * level and are not custom, any other name is custom and normal, and the level strings "0", "1"
 * and "2" map to labels. A Permission must survive a Parcel round trip, and a list of them in an
 * Intent must carry no file descriptors.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;

import java.util.ArrayList;

public class PermInfoTest extends AppTestBase {

    @Test
    public void levelsComeFromTheTableAndUnknownNamesAreCustomAndNormal() {
        assertEquals(PermInfo.ProtectionLevel.NORMAL, PermInfo.get_protection_level("android.permission.INTERNET"));
        assertEquals(PermInfo.ProtectionLevel.DANGEROUS, PermInfo.get_protection_level("android.permission.CAMERA"));
        assertEquals(PermInfo.ProtectionLevel.SIGNATURE, PermInfo.get_protection_level("android.permission.SYSTEM_CAMERA"));
        assertFalse(PermInfo.is_custom_perm("android.permission.INTERNET"));

        // A name outside the table falls back to NORMAL and counts as custom.
        assertEquals(PermInfo.ProtectionLevel.NORMAL, PermInfo.get_protection_level("com.vendor.permission.OWN"));
        assertTrue(PermInfo.is_custom_perm("com.vendor.permission.OWN"));
    }

    @Test
    public void levelLabels() {
        assertEquals("normal", new PermInfo.Permission("p", false, "0").get_plevel_str());
        assertEquals("dangerous", new PermInfo.Permission("p", false, "1").get_plevel_str());
        assertEquals("signature", new PermInfo.Permission("p", false, "2").get_plevel_str());
        // Any level string other than "0", "1" or "2" gives an empty label.
        assertEquals("", new PermInfo.Permission("p", false, "3").get_plevel_str());
    }

    @Test
    public void permissionSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new PermInfo.Permission("com.vendor.permission.OWN", true, "2").writeToParcel(parcel, 0);
        // Rewinds the parcel; reading would otherwise start at the end of what was written.
        parcel.setDataPosition(0);
        PermInfo.Permission copy = PermInfo.Permission.CREATOR.createFromParcel(parcel);
        assertEquals("com.vendor.permission.OWN", copy.get_name());
        assertTrue(copy.is_custom());
        assertEquals("signature", copy.get_plevel_str());
    }

    @Test
    public void permissionsCarryNoFileDescriptorsInAnIntent() {
        ArrayList<PermInfo.Permission> perms = new ArrayList<>();
        for (int i = 0; i < 16; i++)
            perms.add(new PermInfo.Permission("android.permission.CAMERA", false, "1"));
        // Sixteen copies are put in one Intent extra, and none of them may add a file descriptor.
        assertFalse(new Intent().putParcelableArrayListExtra("perms", perms).hasFileDescriptors());
    }
}
