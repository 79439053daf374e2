/*
 * A MessageBuilder over a fresh ErrorEntry that is not yet built.
 */
package v0;

import s0.MessageBuilder;

public class LogEntry extends MessageBuilder {
    public LogEntry() {
        super(new ErrorEntry(), false);
    }
}
