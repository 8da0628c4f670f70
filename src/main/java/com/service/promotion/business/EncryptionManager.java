/*
 * Builds encrypted request URLs for the promotion service. getEncryUrlString encrypts the
 * parameters with PSSecurityUtil, keyed by the current time, and wraps the ticket and cipher text
 * in a "t=...&s=..." command. It Base64-encodes that command and appends it to the URL from
 * SDKPlatform.getServerUrl. The private helpers split single key=value pairs on '=' and decrypt a
 * payload with its ticket. The deprecated loaders read raw command text from the app assets or
 * from external storage. The class holds no state, so its static methods can be called in any
 * order.
 */
package com.service.promotion.business;

import android.content.Context;
import android.text.TextUtils;

import com.service.promotion.SDKPlatform;
import com.service.promotion.downloadhelper.StorageUtil;
import com.service.promotion.util.FileSystemUtil;
import com.service.promotion.util.log.LogHelper;
import com.service.promotion.util.security.PSSecurityUtil;
import com.service.promotion.util.security.SecurityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class EncryptionManager {
    private static final String CMD_FORMAT = "t=%s&s=%s";
    private static final long DEFAULT_TICKET_TIME = -1;
    private static final String JSON_FILE_NAME = "ps_json.txt";
    private static final String SPLIT_CHAR_AND = "&";
    private static final String SPLIT_CHAR_EQUAL = "=";
    private static final String TAG = EncryptionManager.class.getSimpleName();

    public static String getJson(String command) {
        return command;
    }

    private static String decodeBase64(String command) {
        String decodeCommand = null;
        // TextUtils.isEmpty treats both null and "" as empty, so either input logs an error and
        // returns null.
        if (TextUtils.isEmpty(command)) {
            LogHelper.e(TAG, "param command should not be null...ERROR");
        } else {
            decodeCommand = SecurityUtil.base64DecodeString(command);
        }
        return decodeCommand;
    }

    private static String getTicket(String command) {
        String ticket = null;
        if (TextUtils.isEmpty(command)) {
            LogHelper.e(TAG, "param command should not be null...ERROR");
        } else {
            // Only '=' is split on, never '&'. For "t=42&s=abc" element 1 is "42&s", so the input
            // must be a single pair such as "t=42", which gives "42".
            String[] temp = command.split(SPLIT_CHAR_EQUAL);
            if (temp.length > 1) {
                ticket = temp[1];
            } else {
                LogHelper.e(TAG, "param command is broken format...ERROR");
            }
        }
        return ticket;
    }

    private static String getEncryptJson(String command) {
        String encryptJson = null;
        if (TextUtils.isEmpty(command)) {
            LogHelper.e(TAG, "param command should not be null...ERROR");
        } else {
            // Same split as getTicket: "s=abc" yields "abc", and any text after a second '=' is
            // dropped.
            String[] temp = command.split(SPLIT_CHAR_EQUAL);
            if (temp.length > 1) {
                encryptJson = temp[1];
            } else {
                LogHelper.e(TAG, "param command is broken format...ERROR");
            }
        }
        return encryptJson;
    }

    private static String getOriginalJson(String encryptJson, String ticket, String key) {
        try {
            // Decryption is keyed by the ticket string. An UnsupportedEncodingException is logged
            // and turned into null, so callers must handle a null result.
            return PSSecurityUtil.decrypt(encryptJson, ticket);
        } catch (UnsupportedEncodingException e) {
            LogHelper.e(TAG, "");
            return null;
        }
    }

    @Deprecated
    public static String getTestJson(Context aContext) {
        String cmd = null;
        InputStream inputStream = null;
        try {
            // Reads test_json.txt from the APK assets. Any IOException leaves cmd null, and the
            // stream is closed in every case.
            inputStream = aContext.getAssets().open("test_json.txt");
            cmd = FileSystemUtil.readFileAsString(inputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        return cmd;
    }

    @Deprecated
    public static String getTestJson2(Context aContext) {
        String cmd = null;
        // Looks for ps_json.txt at the external storage root. It returns null when the file is
        // missing or reading fails.
        File file = new File(StorageUtil.getExternalStorageDirectory(), JSON_FILE_NAME);
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                cmd = FileSystemUtil.readFileAsString(inputStream);
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        } else {
            LogHelper.e(TAG, "Please ensure target file exist:" + file.getAbsolutePath());
        }
        return cmd;
    }

    public static String getEncryUrlString(Context aCtx, String aParams) {
        String url;
        LogHelper.i(TAG, "request parameters:" + aParams);
        LogHelper.i("TagForQuit", "request parameters:" + aParams);
        // The current time serves as the ticket that keys the encryption
        long ticket = System.currentTimeMillis();
        String encryParams = aParams;
        try {
            // If encryption throws, encryParams keeps the unencrypted aParams, and the URL is
            // built from that text instead.
            encryParams = PSSecurityUtil.encrypt(aParams, String.valueOf(ticket));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only an empty or null result from encrypt leads to a null URL. Callers must check for
        // null before issuing the request.
        if (TextUtils.isEmpty(encryParams)) {
            url = null;
        } else {
            LogHelper.i(TAG, "request parameters after encrypt is:" + encryParams);
            LogHelper.i("TagForQuit", "request parameters after encrypt is:" + encryParams);
            // With ticket 42 and cipher text "abc" this gives "t=42&s=abc". The whole string is
            // Base64-encoded next, so its '&' and '=' never appear raw in the query.
            String cmdString = String.format(CMD_FORMAT, ticket, encryParams);
            String encryPWrapperParams = SecurityUtil.base64EncodeString(cmdString);
            // The server URL is read at call time, so the last SDKPlatform.setDebug call decides
            // whether the request goes to the test host or the production host.
            url = String.format(SDKPlatform.getServerUrl() + "/?cmd=%s", encryPWrapperParams);
        }
        return url;
    }
}
