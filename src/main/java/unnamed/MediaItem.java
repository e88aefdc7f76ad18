/*
 * Captures a file's name, absolute path, size and modification time as display strings at
 * construction. The selection flags have getters but stay false, because nothing here sets them.
 */
package unnamed;

import java.io.File;
import java.util.Date;

public class MediaItem {
    private String name;
    private String path;
    private String size;
    private String date;
    private boolean selectable;
    private boolean selected;

    public MediaItem(File file) {
        name = file.getName();
        path = file.getAbsolutePath();
        // Size is shown in kilobytes with one decimal, so 1536 bytes gives "1.5 KB"; the decimal
        // separator follows the default locale.
        size = String.format("%.1f KB", file.length() / 1024f);
        date = new Date(file.lastModified()).toString();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSelected() {
        return selected;
    }
}
