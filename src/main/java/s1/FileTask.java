/*
 * An extraction task that carries a file name, a size and a details object.
 */
package s1;

public class FileTask extends ExtractionTask {
    public String name;
    public long size;
    public Object details;
}
