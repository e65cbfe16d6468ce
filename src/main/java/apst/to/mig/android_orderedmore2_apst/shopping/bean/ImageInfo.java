package apst.to.mig.android_orderedmore2_apst.shopping.bean;

/**
 * One picture handed to the picture viewer: its URL and the size to show it at.
 */
public class ImageInfo {

    private String url;
    private int width;
    private int height;

    public ImageInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
