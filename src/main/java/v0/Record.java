/*
 * toBuilder wraps this record as already built, so the builder's first edit copies it.
 */
package v0;

public class Record {
    public int bitField0;
    public long timestamp;
    public int state;
    public String source;
    public String params;

    public RecordBuilder toBuilder() {
        return new RecordBuilder(this);
    }
}
