/*
 * Plain mutable bean: every field has a getter and a setter with no checks, and toString prints
 * all of them for logging.
 */
package ads.editor.layer;

/**
 * Background layer data: head, repeated middle and foot images, or a colour in preview.
 */
public class BgData {
    public String head;
    public String repeat;
    public String foot;
    public String preview;
    /**
     * Defaults to 1 when never set; setPageCount accepts any int, zero and negatives included.
     */
    public int pageCount = 1;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public String toString() {
        // Null string fields print as 'null' inside the quotes.
        return "BgData{head='" + head + "', repeat='" + repeat + "', foot='" + foot + "', preview='" + preview + "', pageCount=" + pageCount + '}';
    }
}
