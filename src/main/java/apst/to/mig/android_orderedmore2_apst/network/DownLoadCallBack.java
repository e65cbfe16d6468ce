/*
 * Reports download progress as an int, then either the resulting File or a bare failure.
 */
package apst.to.mig.android_orderedmore2_apst.network;

import java.io.File;

public interface DownLoadCallBack {
    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed();
}
