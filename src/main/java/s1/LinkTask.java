/*
 * An extraction task that carries a link name, a size and a details object.
 */
package s1;

public class LinkTask extends ExtractionTask {
    public String name;
    public long size;
    public Object details;
}
