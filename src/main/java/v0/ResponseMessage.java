/*
 * A plain response with a result string and two string lists.
 */
package v0;

import java.util.List;

public class ResponseMessage {
    public String result;
    public List<String> packages;
    public List<String> values;
}
