/*
 * A callback that receives the id of the session to report.
 */
package s1;

public interface ErrorReporter {
    void report(int sessionId);
}
