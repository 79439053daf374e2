/*
 * Supplies an object on demand through get.
 */
package v1;

public interface ReporterProvider {
    Object get();
}
