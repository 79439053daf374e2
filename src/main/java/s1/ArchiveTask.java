/*
 * The task type that ExtractionLoop's archiveHandler accepts; it adds no fields.
 */
package s1;

public class ArchiveTask extends ExtractionTask {
}
