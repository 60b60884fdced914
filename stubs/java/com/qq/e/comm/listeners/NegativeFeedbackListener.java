// Stand-in for the GDT (Tencent Youlianghui) ad SDK: told when the user's complaint about an ad went through.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
