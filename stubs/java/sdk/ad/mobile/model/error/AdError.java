// Stand-in for the vivo ad SDK (under the names the vivo adapter imports): an init error.
package sdk.ad.mobile.model.error;

public class AdError {

    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", msg=" + msg + "}";
    }
}
