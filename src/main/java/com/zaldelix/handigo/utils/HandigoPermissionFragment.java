/*
 * Base for fragments that run subclass set-up hooks at fixed points and place phone calls behind
 * the CALL_PHONE permission. Subclasses get eventBus in onCreate, before any view exists, and
 * initFragment in onViewCreated, once it does. checkPermissionTel keeps the number in a field, so
 * the permission result that arrives later in onRequestPermissionsResult can still call it.
 */
package com.zaldelix.handigo.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Base of the app's fragments: sets them up once their view exists, and places phone calls once
 * the CALL_PHONE permission is granted.
 */
public abstract class HandigoPermissionFragment extends Fragment {
    /**
     * Request code matched in onRequestPermissionsResult to pick out the answer to this permission
     * request.
     */
    private static final int REQUEST_CALL_PHONE = 1;
    private String telNumber;

    protected abstract void eventBus(Bundle savedInstanceState);

    protected abstract void initFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment();
    }

    /**
     * Works only while the fragment has a view; before onCreateView has returned one, getView() is
     * null.
     */
    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * Calls the number, asking for CALL_PHONE first when it is not granted.
     */
    public void checkPermissionTel(String tel) {
        telNumber = tel;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            call(tel);
        } else {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grant array, a denial or another request code places no call.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call(telNumber);
        }
    }

    private void call(String tel) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
    }
}
