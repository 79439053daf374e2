/*
 * removeInstalled skips files that do not exist. The first file that cannot be deleted stops the
 * loop with IOException, leaving the remaining splits untouched.
 */
package x1;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/** The stored split files, one "<name>.apk" each in a folder. */
public class SplitStorage {
    private final File folder;

    public SplitStorage(File folder) {
        this.folder = folder;
    }

    public void removeInstalled(Set<String> splits) throws IOException {
        for (String split : splits) {
            File file = new File(this.folder, split + ".apk");
            if (file.exists() && !file.delete()) {
                throw new IOException("Could not delete " + file);
            }
        }
    }
}
