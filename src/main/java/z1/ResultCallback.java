/*
 * Single-method callback that receives one untyped result object per call.
 */
package z1;

public interface ResultCallback {
    void onResult(Object result);
}
