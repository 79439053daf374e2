/*
 * The task type that ExtractionLoop's chunkHandler accepts; it adds no fields.
 */
package s1;

public class ChunkTask extends ExtractionTask {
}
