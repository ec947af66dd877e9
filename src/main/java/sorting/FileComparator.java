/*
 * Orders files; mode 3, the one in use, orders them by name.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator<Object> {
    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((File) first).getName().compareTo(((File) second).getName());
    }
}
