/*
 * The task type that ExtractionLoop's fileEntryHandler accepts; it adds no fields.
 */
package s1;

public class FileEntryTask extends ExtractionTask {
}
