/*
 * Static getters for device and app properties: phone model, OS release, screen size in pixels,
 * the telephony device ID, and two values kept by PrefsStore. Each property read from the system
 * or from PrefsStore is returned trimmed when present. When it is empty, a fixed encoded literal
 * is decoded through NetworkClient.toString, StringUtil.valueOf or DatabaseManager.replace and
 * returned instead. getAppVersion and getChannel ignore their Context and only return such a
 * decoded constant. The getters wrapped in try return null if a DeviceInfoException escapes, so
 * callers must handle null as well as the fallback.
 */
package com.lj.jmad.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.lj.jmad.cache.DatabaseManager;
import com.lj.jmad.download.NetworkClient;

public final class DeviceInfo {

    public static final String VALUE_TOKEN = "/96yvqRhIEw=";

	/**
	 * Returns Build.MODEL trimmed, or the decoded fallback when Utils.isEmpty reports the model
	 * empty.
	 */
	public static String getModel() {
    	try {
    		String model = Build.MODEL;

    		if (!Utils.isEmpty(model)) {
    			model = model.trim();
    		} else {
                model = NetworkClient.toString(10 - 14, ">3h");
            }

    		return model;
    	} catch (DeviceInfoException e) {
    		return null;
    	}
    }

    /**
     * Same pattern as getModel, applied to Build.VERSION.RELEASE, with the fallback decoded by
     * StringUtil.valueOf.
     */
    public static String getOsVersion() {
    	try {
    		String sysVersion = Build.VERSION.RELEASE;

    		if (!Utils.isEmpty(sysVersion)) {
    			sysVersion = sysVersion.trim();
    		} else {
    			sysVersion = StringUtil.valueOf(":-8",
                        45 + 45 + 31 + 31);
            }

    		return sysVersion;
    	} catch (DeviceInfoException e) {
    		return null;
    	}
    }

    /**
     * Uses the current display metrics, so a 720 by 1280 display gives "720x1280", width always
     * first.
     */
    public static String getScreenResolution(Context context) {
    	try {
    		DisplayMetrics dm = context.getResources().getDisplayMetrics();
    		int w = dm.widthPixels, h = dm.heightPixels;

    		return w + "x" + h;
    	} catch (DeviceInfoException e) {
    		return null;
    	}
    }

    public static String getAppVersion(Context context) {
        return NetworkClient.toString(12 + 12 + 83 + 83, "xu*");
    }

    /**
     * The system service name is decoded at call time. On Android, TelephonyManager.getDeviceId
     * needs the READ_PHONE_STATE permission.
     */
    public static String getDeviceId2(Context context) {
    	try {
    		TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    NetworkClient.toString(38 + 38 + 52 + 52,
                    "2s{cc"));
        	String deviceId = tm.getDeviceId();

        	if (Utils.isEmpty(deviceId))
        		deviceId = DatabaseManager.replace("d\u007fz", 57*51);
        	else
        		deviceId = deviceId.trim();

        	return deviceId;
    	} catch (DeviceInfoException e) {
    		return null;
    	}
    }

    /**
     * Reads the id saved by PrefsStore.loadUserId and trims it, falling back to a decoded constant
     * when it is empty.
     */
    public static String getUniqueId(Context context) {
    	try {
    		String uuid = PrefsStore.loadUserId(context);

    		if (Utils.isEmpty(uuid)) {
    			uuid = DatabaseManager.replace("kni", 21 + 21 + 48 + 48);
            } else {
                uuid = uuid.trim();
            }

    		return uuid;
    	} catch (DeviceInfoException e) {
    		return null;
    	}
    }

    /**
     * Unlike the other getters, the value from PrefsStore.loadHost is returned as stored, without
     * trimming.
     */
    public static String getSerialNumber(Context context) {
    	try {
    		String token = PrefsStore.loadHost(context);

    		if (Utils.isEmpty(token)) {
    			token = NetworkClient.toString(81 - 33, "*'$");
            }

    		return token;
    	} catch (DeviceInfoException e) {
    		return null;
    	}
    }

    public static String getChannel(Context context) {
        return DatabaseManager.replace("9\u007fc|ezgx", -57 - -51);
    }
}
