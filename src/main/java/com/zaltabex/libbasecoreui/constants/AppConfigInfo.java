package com.zaltabex.libbasecoreui.constants;

/**
 * The app's details, filled by the Application at start, and the server it talks to.
 */
public class AppConfigInfo {
    /**
     * The backend's base URL; runs and tests point it at the server they started.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static String APPLICATION_ID = "";
    public static String APP_COMPANY = "";
    public static boolean APP_DEBUG = false;
    public static String APP_NAME = "";
    public static String CHANNEL = "";
    public static int VERSION_CODE = 0;
}
