package com.belritia.messenger18.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Base64;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.SendPingTask;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * App-wide helpers: server address, connectivity, app version, language and country tables,
 * image conversion, ping and the preference values reset on logout.
 */
public class AppUtils {
    /** Longest side, in pixels, of an image sent in a chat. */
    private static final int MAX_IMAGE_SIZE = 1280;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private NotificationBuilder notificationBuilder;
    private Context context;

    public AppUtils(SharedPreferencesHelper sharedPreferencesHelper, NotificationBuilder notificationBuilder, Context context) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.notificationBuilder = notificationBuilder;
        this.context = context;
    }

    /**
     * The server address from the string resources. The remote config flag "enable_ssl" picks the
     * https address; LoginCallback then records the scheme in use as "IS_USER_SSL".
     */
    public String getDomain(Context context) {
        boolean ssl = sharedPreferencesHelper.getBoolean(RemoteConfigHelper.SSL_KEY, false);
        return context.getString(ssl ? R.string.domain_ssl : R.string.domain);
    }

    private NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isConnected(Context context) {
        NetworkInfo network = getActiveNetwork(context);
        return network != null && network.isConnected();
    }

    public boolean isWiFiConnection(Context context) {
        NetworkInfo network = getActiveNetwork(context);
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private SharedPreferences getUserData(Context context) {
        return context.getSharedPreferences(Messenger.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** "PREVIOUS_APP_VERSION" gets the version stored by the last storeCurrentVersion. */
    public void storePreviousAppVersionCode(Context context) {
        SharedPreferences prefs = getUserData(context);
        prefs.edit().putInt("PREVIOUS_APP_VERSION", prefs.getInt("CURRENT_APP_VERSION", 0)).apply();
    }

    public void storeCurrentVersion(Context context) {
        getUserData(context).edit().putInt("CURRENT_APP_VERSION", getAppVersionCode(context)).apply();
    }

    public boolean checkBuildLessThen(int version) {
        return Build.VERSION.SDK_INT < version;
    }

    public int convertDpToPixel(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Tints without mutating, so drawables loaded later from the same resource share the tint. */
    public void setTint(Drawable drawable, int color) {
        if (drawable != null) DrawableCompat.setTint(drawable, color);
    }

    // countries and languages

    /** Display name to alpha-2 code of every ISO country or language, sorted by name. */
    private TreeMap<String, String> getLocaleTable(boolean countries) {
        TreeMap<String, String> table = new TreeMap<>(Collator.getInstance());
        for (String alpha2 : countries ? Locale.getISOCountries() : Locale.getISOLanguages()) {
            String name = countries ? getCountryNameForAlpha2(alpha2) : getLanguageNameForAlpha2(alpha2);
            // Codes without a name of their own are left out.
            if (!name.equalsIgnoreCase(alpha2)) table.put(name, alpha2);
        }
        return table;
    }

    public String getCountryNameForAlpha2(String alpha2) {
        return new Locale("", alpha2).getDisplayCountry();
    }

    /** The index is a position in getCountryNameList. */
    public String getCountryAlpha2ForIndex(int index) {
        return new ArrayList<>(getLocaleTable(true).values()).get(index);
    }

    public ArrayList<String> getCountryNameList() {
        return new ArrayList<>(getLocaleTable(true).keySet());
    }

    public String getLanguageNameForAlpha2(String alpha2) {
        return new Locale(alpha2).getDisplayLanguage();
    }

    /** The language's name in that language, e.g. "Deutsch" for "de". */
    public String getOriginalLanguageNameForAlpha2(String alpha2) {
        Locale locale = new Locale(alpha2);
        return locale.getDisplayLanguage(locale);
    }

    /** Null for a null or unknown name. */
    public String getAlpha2ForLanguageName(String name) {
        return name == null ? null : getLocaleTable(false).get(name);
    }

    public ArrayList<String> getLanguageNameList() {
        return new ArrayList<>(getLocaleTable(false).keySet());
    }

    /** Name to alpha-2 code from the "code_Name" entries of display_languages_list, in their order. */
    public Map<String, String> getAvailableDisplayLanguages() {
        Map<String, String> languages = new LinkedHashMap<>();
        for (String entry : context.getResources().getStringArray(R.array.display_languages_list)) {
            String[] parts = entry.split("_");
            languages.put(parts[1], parts[0]);
        }
        return languages;
    }

    /** Applies the stored display language to the given context and to the application. */
    public void updateConfiguration(Context context) {
        Locale locale = new Locale(sharedPreferencesHelper.getDisplayLanguageSetting());
        Locale.setDefault(locale);
        for (Context target : new Context[]{context, context.getApplicationContext()}) {
            Resources resources = target.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    // images

    public Bitmap decodeBase64(String input) {
        byte[] bytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private File createImageFile(Context context, String folder) throws IOException {
        File dir = new File(context.getExternalFilesDir(null), MediaHelper.ALMBUM_NAME + File.separator + folder);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Saves a received image as a JPEG in the user's image folder and returns its path. */
    public String saveImageToSD(Context context, Bitmap bitmap, String userId) throws IOException {
        if (bitmap == null) throw new IOException("Image could not be decoded");
        File file = createImageFile(context, userId);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Scales the image down to MAX_IMAGE_SIZE, turns it upright by the EXIF orientation (-1 keeps
     * it as it is) and returns it as base64 JPEG, the text of an image message.
     */
    public String prepareImageForSending(Context context, Uri imageUri, String mid, int orientation) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(imageUri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_IMAGE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = resolver.openInputStream(imageUri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) throw new IOException("Cannot decode image " + mid);

        Matrix matrix = new Matrix();
        float scale = Math.min(1f, (float) MAX_IMAGE_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) matrix.postRotate(90);
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) matrix.postRotate(180);
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) matrix.postRotate(270);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /** Path of a file uri or of a document from external storage or the media provider; else null. */
    public String getRealPath2(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (Build.VERSION.SDK_INT < 19 || !DocumentsContract.isDocumentUri(context, uri)) return null;
        String[] split = DocumentsContract.getDocumentId(uri).split(":");
        if (split.length < 2) return null;
        if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && "primary".equalsIgnoreCase(split[0])) {
            return Environment.getExternalStorageDirectory() + "/" + split[1];
        }
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
        }
        return null;
    }

    /** Path of a media store uri; else null. */
    public String getRealPathFromURI(Context context, Uri uri) {
        return uri == null ? null : queryDataColumn(context, uri, null, null);
    }

    /**
     * A content uri of another provider than the media store (e.g. a cloud gallery) has no path:
     * its content is copied into a local JPEG file, whose path is returned. Else null.
     */
    public String getRealPathFromURI_online(Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            return null;
        }
        try {
            File file = createImageFile(context, "sent");
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } finally {
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    // socket and session

    /** Stores the start stamp and the pending flag that SystemEvents reads when the pong comes. */
    public void sendPing(Context context, String uri) {
        sharedPreferencesHelper.storePongStartStamp(System.currentTimeMillis());
        sharedPreferencesHelper.storePongActive(true);
        SocketManager.getInstance(context).executeSocketTask(uri, new SendPingTask(uri));
    }

    /** Clears the session, so LoadingActivity finds no token and opens the login. */
    public void setLogoutSpValues(Context context) {
        sharedPreferencesHelper.storeIsUserLoggedIn(false);
        sharedPreferencesHelper.storeToken(null);
        sharedPreferencesHelper.storeUserID(null);
        sharedPreferencesHelper.storeUserName(null);
        sharedPreferencesHelper.storeLoginType(null);
        sharedPreferencesHelper.storeCurrentUserAccountId(-1);
        sharedPreferencesHelper.storeForceLogout(false);
        sharedPreferencesHelper.storeForceLogoutMsg("");
        sharedPreferencesHelper.storeCurrentTalkingContact("");
        NotificationBuilder.clearAllNotifications(context);
    }
}
