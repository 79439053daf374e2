/*
 * A callback that receives the Exception that ended an operation.
 */
package K;

public interface StateListener {
    void onFailure(Exception failure);
}
