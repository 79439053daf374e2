/*
 * A checked exception that carries the id of the session it concerns.
 */
package s1;

public class ExtractionException extends Exception {
    public final int sessionId;

    public ExtractionException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
