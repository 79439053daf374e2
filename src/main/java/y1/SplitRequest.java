/*
 * Request carrying only an integer id, fixed at construction.
 */
package y1;

public class SplitRequest {
    public final int id;

    public SplitRequest(int id) {
        this.id = id;
    }
}
