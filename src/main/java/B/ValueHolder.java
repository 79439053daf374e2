/*
 * A mutable holder with one public Object field, null until it is set.
 */
package B;

public class ValueHolder {
    public Object value;
}
