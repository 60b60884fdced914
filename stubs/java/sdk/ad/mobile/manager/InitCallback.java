// Stand-in for the vivo ad SDK (under the names the vivo adapter imports): the init result.
package sdk.ad.mobile.manager;

import sdk.ad.mobile.model.error.AdError;

public interface InitCallback {
    void onFailure(AdError error);

    void onSuccess();
}
