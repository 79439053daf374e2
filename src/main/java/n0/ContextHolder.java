/*
 * Holds one ReporterProvider, which is null until it is assigned.
 */
package n0;

import v1.ReporterProvider;

public class ContextHolder {
    public ReporterProvider provider;
}
