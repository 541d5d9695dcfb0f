package com.zaltabex.libbasecoreui.viewmodel.data;

/**
 * A status a view model hands its screen by code; what each code means is up to the screen.
 */
public class OtherCodeData {
    private final int code;

    public OtherCodeData(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
