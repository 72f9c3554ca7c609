/*
 * Launches the camera app to take a photo into a new JPEG file in an album folder at the external
 * storage root. dispatchTakePictureIntent first asks permissionHelper for the camera permission,
 * then checks that a camera activity exists, creates the file through createImageFile and
 * getAlbumStorageDir, builds a URI for it and records the absolute path in sharedPreferencesHelper
 * before starting the activity for a result. If permission is not yet granted the call only issues
 * the request and returns, so the caller has to invoke it again once the permission arrives.
 */
package com.belritia.messenger18.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.belritia.messenger18.tracking.SentryHelper;
import com.joshdholtz.sentry.Sentry;

import java.io.File;
import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class MediaHelper {
    /**
     * Authority handed to FileProvider.getUriForFile; it has to match a provider declared by the
     * app, or the call throws.
     */
    public static final String FILE_PROVIDER = "com.belritia.messenger18.fileprovider";
    public static final String ALMBUM_NAME = "messengerGallery";
    private PermissionHelper permissionHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private static final int PERMISSIONS_PICK_PHOTO = 200;
    /**
     * Request code for the camera permission request, returned to the activity's permission-result
     * callback.
     */
    private static final int PERMISSIONS_OPEN_CAMERA = 201;

    public MediaHelper(PermissionHelper permissionHelper,SharedPreferencesHelper sharedPreferencesHelper) {
        this.permissionHelper = permissionHelper;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Writable only when storage is fully mounted; the readable check below also accepts a
        // read-only mount.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Returns the existing folder as is; mkdirs runs only when the folder is missing.
     */
    public File getAlbumStorageDir() {
        // Album directory in the external storage root; null if it can't be created.
        File file = new File(Environment.getExternalStorageDirectory(), ALMBUM_NAME);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return file;
    }

    /**
     * Returns null when the album folder is unavailable, and throws IOException when the file
     * cannot be created.
     */
    public File createImageFile() throws IOException {
        File result = null;
        File file1 = getAlbumStorageDir();
        if (file1 != null) {
            DateTimeFormatter dtf = ISODateTimeFormat.dateTime();
            String timeStamp = dtf.print(new DateTime());
            // The timestamp is in ISO date-time format, so the name contains colons and a zone
            // offset; createTempFile adds random digits after the trailing underscore and creates
            // the empty file.
            String imageFileName = "PIC_" + timeStamp + "_";
            result = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    file1 /* directory */);
        }
        return result;
    }



    /**
     * REQUEST_IMAGE_CAPTURE is the code that comes back to the activity's result callback when the
     * camera app finishes.
     */
    public void dispatchTakePictureIntent(final Activity activity, int REQUEST_IMAGE_CAPTURE) {
        if (permissionHelper.checkOrRequestPermission(activity, Manifest.permission.CAMERA, PERMISSIONS_OPEN_CAMERA)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    File photoFile = createImageFile();
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        Uri photoURI;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoURI = FileProvider.getUriForFile(activity,
                                    FILE_PROVIDER,
                                    photoFile);
                        } else {
                            photoURI = Uri.fromFile(photoFile);
                        }

                        // Saved before launching so the path outlives this call; the result
                        // handler can read it back from preferences, since the camera app only
                        // receives the URI.
                        sharedPreferencesHelper.storeCapturedImagePath(photoFile.getAbsolutePath());

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                    } else {
                        SentryHelper.logEvent("Dispatching camera intent: photoFile was null", Sentry.SentryEventBuilder.SentryEventLevel.WARNING, null, null, false);
                    }

                } catch (Exception e) {
                    // Failures are logged and swallowed, so the caller gets no signal and no
                    // camera opens.
                    SentryHelper.logException("Exception while dispatching camera intent", e, null, null);
                }

            }
        }
    }
}
