package data.value;

public class ValueData {
    public String value;
    public int code;
    public long expired;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // Expires one day after creation: 24*60*60*1000 = 86,400,000 ms, small enough for int math
        // before adding the long clock.
        this.expired = 24 * 60 * 60 * 1000 + System.currentTimeMillis();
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
