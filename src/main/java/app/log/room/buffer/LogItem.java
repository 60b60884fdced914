/*
 * Groups a value with its index, name, summary, animator and tag.
 */
package app.log.room.buffer;

/**
 * Data holder with public mutable fields and no validation.
 */
public class LogItem {
    public Object value;
    public int index;
    public String name;
    public String summary;
    public Tag.adId.Animation animator;
    public Object tag;
}
