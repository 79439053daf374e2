/*
 * A work request identified only by its id string, fixed at construction.
 */
package g0;

public class WorkRequest {
    public final String id;

    public WorkRequest(String id) {
        this.id = id;
    }
}
