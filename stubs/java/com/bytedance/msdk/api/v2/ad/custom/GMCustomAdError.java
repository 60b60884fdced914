// Stand-in for the GroMore (msdk v2) mediation SDK: the error a custom adapter reports for a failed load.
package com.bytedance.msdk.api.v2.ad.custom;

public class GMCustomAdError {

    private final int code;
    private final String message;

    public GMCustomAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "GMCustomAdError{code=" + code + ", message=" + message + "}";
    }
}
