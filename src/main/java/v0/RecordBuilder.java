/*
 * setState copies the record before its first change, then sets the lowest bit of bitField0 and
 * stores the state.
 */
package v0;

import s0.MessageBuilder;

public class RecordBuilder extends MessageBuilder {
    public RecordBuilder(Record record) {
        super(record, true);
    }

    public void setState(int state) {
        copyOnWrite();
        ((Record) this.instance).bitField0 |= 1;
        ((Record) this.instance).state = state;
    }
}
