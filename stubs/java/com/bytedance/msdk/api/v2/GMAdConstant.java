// Stand-in for the GroMore (msdk v2) mediation SDK: constants the custom adapters answer with.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {

    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY
    }
}
