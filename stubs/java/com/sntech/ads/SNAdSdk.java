// Stand-in for the sntech ads SDK: hands out its event reporter.
package com.sntech.ads;

import com.sntech.ads.api.event.SNEventManager;

public class SNAdSdk {

    private static final SNEventManager eventManager = new SNEventManager();

    public static SNEventManager getEventManager() {
        return eventManager;
    }
}
