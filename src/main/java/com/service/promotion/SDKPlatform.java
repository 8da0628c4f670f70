/*
 * Keeps process-wide endpoint settings in static fields. setDebug switches the service URL and the
 * top-app URL together between the test pair and the production pair, and the getters return
 * whichever pair was chosen last. Callers should therefore call setDebug before reading any URL.
 * The publish flag is a separate static switch that only the two publish-state methods touch.
 */
package com.service.promotion;

public class SDKPlatform {
    public static final String DEFAULT_ASSETS_SKIP_BUTTON_NAME = "default_splash_window_skip_btn_bg.png";
    public static final String DOLPHIN_URL_TOPAPP = "http://www.browser-apps.example/apps/aphone.htm";
    private static final String SERVERURL_SOCIAL = "http://www.promotion-hub.example/services";
    private static final String SERVERURL_TEST = "http://172.16.2.203:8012/services";
    /**
     * String.format on this template needs three arguments in this order: a String, an integral
     * number and a String, or it throws IllegalFormatConversionException.
     */
    private static final String SERVER_URL_TOPAPP_SOCIAL = "http://www.promotion-hub.example/topapp.aspx?currentpn=%s&itemid=%d&theme=%s";
    private static final String SERVER_URL_TOPAPP_TEST = "http://172.16.2.203:8012/topapp.aspx?currentpn=%s&itemid=%d&theme=%s";
    private static String SERVER_URL = SERVERURL_SOCIAL;
    private static String SERVER_URL_TOPAPP = SERVER_URL_TOPAPP_SOCIAL;
    /**
     * Starts as true and changes only through setPublishState.
     */
    private static boolean sPublish = true;
    public static String ASSETS_FILE_NAME_TEST_JSON = "test_json";

    /**
     * Both URLs are reassigned on every call, so passing false restores the production endpoints
     * after an earlier true.
     */
    public static void setDebug(boolean isDebug) {
        if (isDebug) {
            SERVER_URL = SERVERURL_TEST;
            SERVER_URL_TOPAPP = SERVER_URL_TOPAPP_TEST;
            return;
        }
        SERVER_URL = SERVERURL_SOCIAL;
        SERVER_URL_TOPAPP = SERVER_URL_TOPAPP_SOCIAL;
    }

    public static String getServerUrl() {
        return SERVER_URL;
    }

    public static String getTopAppUrl() {
        return SERVER_URL_TOPAPP;
    }

    public static boolean getPublishState() {
        return sPublish;
    }

    public static void setPublishState(boolean pubState) {
        sPublish = pubState;
    }
}
