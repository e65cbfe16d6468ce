/*
 * Hashes text with MD5 into 32 lowercase hex characters. Also reads a whole file into memory and
 * encodes it as Base64 without line breaks. getMD5 rethrows the checked exceptions as
 * IllegalStateException; MD5 and UTF-8 are required on every Java platform, so these are not
 * expected. file2Base64 prints the error and returns null when the file can't be read.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 与 Base64 工具类
 */
public class MD5Utils {

    /**
     * 字符串的 MD5，32 位小写十六进制
     */
    public static String getMD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xff);
                // toHexString drops leading zeros: byte 0x0a becomes "a", so a '0' is prepended to
                // keep two characters per byte.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 把文件内容编码为 Base64（无换行），读取失败返回 null
     */
    public static String file2Base64(String filePath) {
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            // The whole file sits in memory, and the Base64 text adds about a third more on top.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
