// Stand-in for the Pangle/GroMore (CSJ) SDK: the mediation side of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {

    private final MediationAdEcpmInfo showEcpm;
    private boolean destroyed;

    public MediationBaseManager(String slotId) {
        showEcpm = new MediationAdEcpmInfo("pangle", slotId, "0");
    }

    public boolean isReady() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * Every ad returns the same record, naming pangle at an eCPM of "0"; the real SDK reports the
     * network and price that filled it.
     */
    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
