/*
 * A plain mutable message with bitField0, an int code and a text.
 */
package v0;

public class ErrorEntry {
    public int bitField0;
    public int code;
    public String message;
}
