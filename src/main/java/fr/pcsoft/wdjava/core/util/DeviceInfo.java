/*
 * Static helpers that read device and platform facts: Android version naming and SDK comparison,
 * Google Play services availability, logging under the application's name, and device model
 * checks. Other helpers give external storage size and state, a system setting, the telephony
 * device ID, and whether given classes can be loaded. Every literal they compare or look up comes
 * from the strings table, decoded once when the class loads, so each method depends on the index
 * it uses there. The methods keep no state of their own, and several rely on the application
 * context or content resolver from WDAppManager.
 */
package fr.pcsoft.wdjava.core.util;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.ui.dialogue.DialogManager;

import java.io.File;

public class DeviceInfo {
    /**
     * Entries are addressed by fixed index, so reordering them changes which literal each method
     * uses.
     */
    private static final String[] strings = new String[]{decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")), decodeChars(toPaddedChars(""))};

    public static final String getAndroidVersionName(int sdkInt) {
        String name;
        // Several SDK codes share one name. Any code not listed, such as 22 or anything newer,
        // falls to the default entry.
        switch(sdkInt) {
        case Build.VERSION_CODES.CUPCAKE:
            name = strings[11];
            break;
        case Build.VERSION_CODES.DONUT:
            name = strings[19];
            break;
        case Build.VERSION_CODES.ECLAIR:
        case Build.VERSION_CODES.ECLAIR_0_1:
        case Build.VERSION_CODES.ECLAIR_MR1:
            name = strings[9];
            break;
        case Build.VERSION_CODES.FROYO:
            name = strings[15];
            break;
        case Build.VERSION_CODES.GINGERBREAD:
        case Build.VERSION_CODES.GINGERBREAD_MR1:
            name = strings[14];
            break;
        case Build.VERSION_CODES.HONEYCOMB:
        case Build.VERSION_CODES.HONEYCOMB_MR1:
        case Build.VERSION_CODES.HONEYCOMB_MR2:
            name = strings[18];
            break;
        case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
        case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
            name = strings[17];
            break;
        case Build.VERSION_CODES.JELLY_BEAN:
        case Build.VERSION_CODES.JELLY_BEAN_MR1:
        case Build.VERSION_CODES.JELLY_BEAN_MR2:
            name = strings[10];
            break;
        case Build.VERSION_CODES.KITKAT:
        case Build.VERSION_CODES.KITKAT_WATCH:
            name = strings[16];
            break;
        case Build.VERSION_CODES.LOLLIPOP:
            name = strings[13];
            break;
        default:
            name = strings[12];
        }

        return name;
    }

    public static final void checkPlayServices() throws CodedException {
        // A status of 0 means the services are usable, and the method returns without doing
        // anything else.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(WDAppManager.getContext());
        if(status != 0) {
            String errorString = GooglePlayServicesUtil.getErrorString(status);

            // a recoverable error is handled by the dialog when the user accepts it
            if(GooglePlayServicesUtil.isUserRecoverableError(status) && DialogManager.getInstance().showErrorDialog(status, errorString)) {
                return;
            }

            // Reached when the error is not recoverable or the dialog call returned false; the
            // status becomes the exception's code.
            throw new CodedException(errorString, status);
        }
    }

    public static final void logMessage(String message, int level) {
        // The application name is the log tag for every level.
        String appName = WDProjet.getInstance().getNomApplication();
        if(message == null) {
            message = "";
        }

        // The default branch has no break and sits before VERBOSE, so after DebugLog.fail control
        // runs into the VERBOSE case. Log.ASSERT (7) takes that path too.
        switch(level) {
        default:
            DebugLog.fail(strings[4]);
            // an unknown level is logged as verbose
        case Log.VERBOSE:
            Log.v(appName, message);
            break;
        case Log.DEBUG:
            Log.d(appName, message);
            break;
        case Log.INFO:
            Log.i(appName, message);
            break;
        case Log.WARN:
            Log.w(appName, message);
            break;
        case Log.ERROR:
            Log.e(appName, message);
            break;
        }

    }

    public static final boolean isDeviceType(DeviceType deviceType) {
        boolean matches = false;
        // The table maps the enum's ordinal to a case number. A constant mapped to none of 1–4
        // leaves the result false.
        switch(DeviceModelSwitchMap.modelOrdinals[deviceType.ordinal()]) {
        case 1:
            // Only this case compares the composite name from getDeviceName; the other cases
            // compare Build.MODEL alone.
            matches = getDeviceName().equals(strings[8]);
            break;
        case 2:
            matches = Build.MODEL.equals(strings[7]);
            break;
        case 3:
            matches = Build.MODEL.equals(strings[6]);
            break;
        case 4:
            matches = Build.MODEL.equals(strings[5]);
        }

        return matches;
    }

    public static final boolean isSdkAtLeast(AndroidVersion version) {
        boolean atLeast;
        // Equal values count as at least, so SDK 21 against a version numbered 21 gives true.
        if(getSdkInt() >= version.getNumero()) {
            atLeast = true;
        } else {
            atLeast = false;
        }

        return atLeast;
    }

    // kind 4 gives the total size of the external storage, any other value its free space
    public static final long getStorageSize(int kind) {
        long size = 0L;
        // A null or missing directory leaves the result at 0.
        File storageDir = getExternalStorageDir();
        if(storageDir != null && storageDir.exists()) {
            StatFs stats = new StatFs(storageDir.getPath());
            if(stats != null) {
                if(kind == 4) {
                    // Both factors are widened to long before multiplying, because 2,000,000
                    // blocks of 4096 bytes is 8,192,000,000, beyond int range.
                    size = (long)stats.getBlockCount() * (long)stats.getBlockSize();
                } else {
                    size = (long)stats.getAvailableBlocks() * (long)stats.getBlockSize();
                }
            }
        }

        return size;
    }

    /**
     * Joins Build.BRAND, Build.PRODUCT and Build.DEVICE in that order. isDeviceType's first case
     * compares against this value, so changing the format changes that check.
     */
    public static final String getDeviceName() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Build.BRAND).append("").append(Build.PRODUCT).append("").append(Build.DEVICE);
        return buffer.toString();
    }

    public static final String getSystemSettingString() {
        String value = "";
        ContentResolver resolver = WDAppManager.getContentResolver();
        // With no content resolver, or when the setting is absent, an empty string is returned
        // instead of null.
        if(resolver != null) {
            value = Settings.System.getString(resolver, strings[0]);
            if(value == null) {
                value = "";
            }
        }

        return value;
    }

    public static final String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static final int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static final boolean isPrimaryLibraryPresent() {
        boolean present = false;

        try {
            // Class.forName also initializes the class. Only ClassNotFoundException is caught, so
            // other loading errors propagate to the caller.
            Class.forName(strings[21]);
            present = true;
        } catch (ClassNotFoundException e) {
            ;
        }

        return present;
    }

    public static final File getExternalStorageDir() {
        // Shared with getStorageSize, which checks the directory for null and for existence before
        // querying it.
        return Environment.getExternalStorageDirectory();
    }

    public static final String getAndroidVersionLabel() {
        // Name for the running device's SDK level, through the same mapping as
        // getAndroidVersionName.
        return getAndroidVersionName(getSdkInt());
    }

    public static final String getDeviceId() {
        // The service name comes from the strings table. A null manager gives an empty string;
        // otherwise the platform value is returned unchanged.
        TelephonyManager telephonyManager = (TelephonyManager)WDAppManager.getContext().getSystemService(strings[3]);
        String deviceId;
        if(telephonyManager == null) {
            deviceId = "";
        } else {
            deviceId = telephonyManager.getDeviceId();
        }

        return deviceId;
    }

    // 1 or 2 for the two recognised storage states, 0 for any other
    public static final int getStorageState() {
        String state = Environment.getExternalStorageState();
        int result;
        // Calling equals on the table entry keeps a null state from throwing, and such a state
        // maps to 0.
        if(strings[1].equals(state)) {
            result = 1;
        } else if(strings[2].equals(state)) {
            result = 2;
        } else {
            result = 0;
        }

        return result;
    }

    public static final boolean isSecondaryLibraryPresent() {
        boolean present = false;

        try {
            // Same test as isPrimaryLibraryPresent, with another class name from the table.
            Class.forName(strings[20]);
            present = true;
        } catch (ClassNotFoundException e) {
            ;
        }

        return present;
    }

    /**
     * XORs each character with one of five fixed keys chosen by its position modulo 5, then
     * interns the result.
     */
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            byte key;
            switch(index % 5) {
            case 0:
                key = 21;
                break;
            case 1:
                key = 46;
                break;
            case 2:
                key = 99;
                break;
            case 3:
                key = 41;
                break;
            default:
                key = 125;
            }

            chars[index] = (char)(key ^ current);
        }

        return (new String(chars)).intern();
    }

    /**
     * A one-character input is XORed with the position-4 key before decodeChars applies its
     * position-0 key.
     */
    private static char[] toPaddedChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length == 1) {
            chars[0] ^= 125;
        }

        return chars;
    }
}
