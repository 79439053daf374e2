/*
 * A plain mutable message with bitField0 and a result string.
 */
package v0;

public class EventMessage {
    public int bitField0;
    public String result;
}
