/*
 * Holds an ExtractorHost and an ExtractionLoop together, both fixed at construction.
 */
package s1;

public class ExtractorSession {
    public final ExtractorHost host;
    public final ExtractionLoop loop;

    public ExtractorSession(ExtractorHost host, ExtractionLoop loop) {
        this.host = host;
        this.loop = loop;
    }
}
