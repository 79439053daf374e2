/*
 * A callback that accepts one value of any type.
 */
package x;

public interface ResultConsumer {
    void accept(Object value);
}
