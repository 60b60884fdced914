/*
 * Value and code captured together with an expiry fixed one day after construction.
 */
package data.value;

import android.text.format.DateUtils;

public class ValueData {
    public String value;
    public int code;
    public long expired;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // DateUtils.DAY_IN_MILLIS is 86,400,000, so an object made at time t gets expired = t +
        // 86,400,000 ms.
        this.expired = DateUtils.DAY_IN_MILLIS + System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expired +
                '}';
    }
}
