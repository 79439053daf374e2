/*
 * The task type that ExtractionLoop's directoryHandler accepts; it adds no fields.
 */
package s1;

public class DirectoryTask extends ExtractionTask {
}
