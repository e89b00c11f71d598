/*
 * Checks that the app's package both declares and requests its two custom permission names. It
 * reads them from the package info that Robolectric builds from the manifest.
 */
package com.zaldelix.handigo;

import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void permissionNamesAreTheOnesTheManifestDeclaresAndUses() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.zaldelix.handigo", PackageManager.GET_PERMISSIONS);
        List<String> declared = new ArrayList<>();
        for (PermissionInfo permission : info.permissions) {
            declared.add(permission.name);
        }
        List<String> used = Arrays.asList(info.requestedPermissions);
        // Manifest here is this package's own class, since android.Manifest is not imported. Each
        // name must appear in both the declared list and the requested list.
        for (String name : new String[]{Manifest.permission.MAPS_RECEIVE, Manifest.permission.C2D_MESSAGE}) {
            assertTrue(name, declared.contains(name));
            assertTrue(name, used.contains(name));
        }
    }
}
