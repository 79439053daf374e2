/*
 * Base task type; every subtype inherits its mutable sessionId.
 */
package s1;

public class ExtractionTask {
    public int sessionId;
}
