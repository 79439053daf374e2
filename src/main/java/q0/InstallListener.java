/*
 * A callback that receives one result object, whose type the caller decides.
 */
package q0;

public interface InstallListener {
    void onResult(Object result);
}
