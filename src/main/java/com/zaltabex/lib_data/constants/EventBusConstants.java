package com.zaltabex.lib_data.constants;

/**
 * Codes of the EventBus messages (EventEntity.getCode()) about the user and payments.
 */
public class EventBusConstants {
    public static final int REGISTER_SUCCESS = 1001;
    public static final int LOGIN_SUCCESS = 1002;
    public static final int LOGIN_OUT = 1003;
    public static final int DELETE_USER = 1004;
    public static final int UPDATE_USER_INFO = 1005;
    public static final int PAY_SUCCESS = 2001;
    public static final int PAY_ERROR = 2002;
}
