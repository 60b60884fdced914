/*
 * Mutable named value with a level and an absolute expiry; validity is checked against the wall
 * clock on each call, so it can lapse without any setter running.
 */
package data.value;

public class ExpiringValue {
    public String value;
    public int level;
    public long expire;
    public String name;

    public ExpiringValue(String name) {
        this.name = name;
    }

    /**
     * Takes epoch milliseconds, not a duration: now + 60000 stays valid for one minute.
     */
    public void setExpire(long expire) {
        this.expire = expire;
    }

    /**
     * Valid only while expire lies ahead of now; the default 0 and clearExpire's 0 always read as
     * invalid.
     */
    public boolean isValid() {
        return expire > System.currentTimeMillis();
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void clearExpire() {
        this.expire = 0;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
