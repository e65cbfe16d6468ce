// Replaces com.lzy.imagepicker.bean.ImageItem (lzy ImagePicker library): a small replacement
// written from this app's callers. One picked image, passed between screens as Serializable.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** File name. */
    public String name;
    /** Absolute path of the image file. */
    public String path;
    /** Size in bytes. */
    public long size;
    public String mimeType;
    /** When the image was added, in milliseconds. */
    public long addTime;

    /** Two items are the same image when they name the same file. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
