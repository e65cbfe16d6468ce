/*
 * Uploads local files to the OSS bucket "wallet-imgs" and produces public URLs for them. The
 * static upload path builds an object key from the current date and the file's MD5, uploads
 * synchronously and returns the URL, or null on failure. ossUpload instead walks pathList one file
 * at a time. Each async completion advances the shared index number and starts the next upload.
 * After the last file, the collected URLs are joined and posted on EventBus under an event name
 * chosen by numberCode.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.text.format.DateFormat;

import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadHelper {
    private final Context context;
    private final List<String> pathList;
    /**
     * Called only for numberCode 3, from postUploaded; it must be set before such a pass starts.
     */
    private UploadHelper.UploadSucess uploadSucess;
    /**
     * Index into pathList of the file being uploaded. It only ever increases, so one helper makes
     * a single pass over its list.
     */
    private int number;
    /**
     * URLs of files uploaded successfully so far in the current pass; postUploaded joins them and
     * then empties the list.
     */
    private List<String> saveUrlList = new ArrayList<>();

    public UploadHelper(Context context, List<String> urlList) {
        this.context = context;
        this.pathList = urlList;
    }

    public void setUploadSucess(UploadHelper.UploadSucess uploadSucess) {
        this.uploadSucess = uploadSucess;
    }

    /**
     * The OSS endpoint: the setting "oss.endpoint" (a system property), else the app's server
     * ("server.url"), which stands in for OSS.
     */
    private static String getOSSEndpoint() {
        return System.getProperty("oss.endpoint", OkHttpHelper.serverUrl("/").replaceAll("/$", ""));
    }

    private static OSS getOSSClient() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        // A new client is created on every call, for the synchronous uploads and for each step of
        // ossUpload alike.
        OSS oss = new OSSClient(MyApplication.getInstances().getApplicationContext(), getOSSEndpoint(), credentialProvider);
        return oss;
    }

    /**
     * Blocks the calling thread for the whole upload, so it belongs off the main thread. Any
     * exception, whether from the network or from the service, makes it return null.
     */
    private static String upload(String objectKey, String path, int from) {
        XLog.i("upload---path:" + path);
        XLog.i("upload---objectKey:" + objectKey);
        PutObjectRequest request = new PutObjectRequest("wallet-imgs", objectKey, path);
        try {
            OSS client = getOSSClient();
            client.putObject(request);
            // from == 1 also announces the URL on EventBus as "PERSIONALINFORMSTION" before
            // returning it; other values only return it.
            if (from == 1) {
                EventBus.getDefault().post(new MessageEvents("PERSIONALINFORMSTION", client.presignPublicObjectURL("wallet-imgs", objectKey)));
            }
            return client.presignPublicObjectURL("wallet-imgs", objectKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String uploadImage(String path, int from) {
        String key = getObjectImageKey(path);
        return upload(key, path, from);
    }

    /**
     * An instance method, but it uses only static members, so it does not touch pathList or
     * number.
     */
    public String uploadPortrait(String path, int from) {
        String key = UploadHelper.getObjectPortraitKey(path);
        return UploadHelper.upload(key, path, from);
    }


    public static String uploadAudio(String path, int from) {
        String key = getObjectAudioKey(path);
        return upload(key, path, from);
    }

    private static String getDateString() {
        CharSequence dateString = DateFormat.format("yyyyMM", new Date());
        return dateString.toString();
    }

    /**
     * Builds "images/<year>/<MMdd>" with month and day padded to two digits each. For month 3 and
     * day 15, the segment after the year is "0315". Calendar.MONTH is zero-based, hence the + 1.
     */
    private static String getDateStringTWO() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String object = null;
        if (month < 10) {
            if (day < 10) {
                object = "images/" + String.valueOf(year) + "/" + "0" + String.valueOf(month) + "0" + String.valueOf(day);
            } else {
                object = "images/" + String.valueOf(year) + "/" + "0" + String.valueOf(month) + String.valueOf(day);
            }
        } else {
            if (day < 10) {
                object = "images/" + String.valueOf(year) + "/" + String.valueOf(month) + "0" + String.valueOf(day);
            } else {
                object = "images/" + String.valueOf(year) + "/" + String.valueOf(month) + String.valueOf(day);
            }
        }
        return object;
    }

    /**
     * numberCode  区分上传来源，决定全部上传完成后发送的事件
     */
    public void ossUpload(final int numberCode) {
        final OSS oss = getOSSClient();
        // Every file in the list gets the portrait key format, so each is stored as .jpg under the
        // images date path whatever its real type.
        final String key = getObjectPortraitKey(pathList.get(number));
        PutObjectRequest put = new PutObjectRequest("wallet-imgs", key, pathList.get(number));
        XLog.i("key------>" + key);
        XLog.i("图片路径------>" + pathList.get(number));
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                XLog.i("PutObject ====> currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The next upload starts only from inside this callback, so the files go strictly one
        // after another in list order.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 请求成功
                String s = oss.presignPublicObjectURL("wallet-imgs", key);
                saveUrlList.add(s);
                // The pass ends after the last index: with 3 paths, the success chain runs number
                // 0, 1, 2 and posts at 2.
                if (number == pathList.size() - 1) {
                    postUploaded(numberCode);
                } else {
                    if (number <= pathList.size() - 1) {
                        number++;
                        ossUpload(numberCode);
                    }
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed file is skipped and its URL is not collected, so the joined result can
                // hold fewer entries than pathList. For numberCode 3, the pass stops at the first
                // failure: it posts "BROADFRAGMENT_onFailure" and never reaches postUploaded.
                number++;
                if (numberCode == 3) {
                    EventBus.getDefault().post(new MessageEvents("BROADFRAGMENT_onFailure", "==ServiceException_clientException_request"));
                } else if (number < pathList.size()) {
                    ossUpload(numberCode);
                } else {
                    postUploaded(numberCode);
                }

            }
        });
    }

    /** Posts the URLs uploaded so far, joined by ";", to the screen numberCode names. */
    private void postUploaded(int numberCode) {
        // Two URLs a and b give "a;b", and an empty list gives "".
        String join = org.apache.commons.lang3.StringUtils.join(saveUrlList, ";");
        // Cleared after joining, so URLs from this pass do not carry over into a later
        // postUploaded call.
        saveUrlList.clear();
        // numberCode 1 posts "uploadOSS" and 2 posts "return_upload_OSS". Code 3 posts
        // "BROADFRAGMENT_SEND" and also calls the callback. Any other value posts nothing and only
        // discards the URLs.
        if (numberCode == 1) {
            EventBus.getDefault().post(new MessageEvents("uploadOSS", join));
        } else if (numberCode == 2) {
            EventBus.getDefault().post(new MessageEvents("return_upload_OSS", join));
        } else if (numberCode == 3) {
            EventBus.getDefault().post(new MessageEvents("BROADFRAGMENT_SEND", join));
            uploadSucess.onUploadSucess(join);
        }
    }

    List<String> failure = new ArrayList<String>();

    /**
     * 获取文件名
     */
    private static String getObjectImageKey(String path) {
        // 文件hash值
        String fileMd5 = HashUtil.getMD5String(new File(path));

        // 计算日期
        String dateString = UploadHelper.getDateStringTWO();
        // 生成oss上的相对路径
        return String.format("%s/%s.jpg", dateString, fileMd5);
    }

    /**
     * Produces exactly the same key format as getObjectImageKey.
     */
    private static String getObjectPortraitKey(String path) {
        // 文件hash值
        String fileMd5 = HashUtil.getMD5String(new File(path));
        // 计算日期
        String dateString = UploadHelper.getDateStringTWO();
        // 生成oss上的相对路径
        return String.format("%s/%s.jpg", dateString, fileMd5);
    }

    /**
     * getDateStringTWO already starts with "images/", so audio keys look like
     * "audio/images/<year>/<MMdd>/<md5>.mp3".
     */
    private static String getObjectAudioKey(String path) {
        // 文件hash值
        String fileMd5 = HashUtil.getMD5String(new File(path));
        // 计算日期
        String dateString = getDateStringTWO();
        // 生成oss上的相对路径
        return String.format("audio/%s/%s.mp3", dateString, fileMd5);
    }

    /**
     * In this class, only onUploadSucess is ever invoked, by postUploaded for numberCode 3.
     */
    public interface UploadSucess {

        void onUploadSucess(String url);

        void onUploadFiald();

    }
}
