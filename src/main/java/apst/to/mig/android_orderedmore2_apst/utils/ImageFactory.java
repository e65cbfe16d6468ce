/*
 * Holds no state or behaviour; creating one does nothing.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

/**
 * 图片处理工厂。调用方只创建实例，压缩由 BitmapUtil.compressImage 完成。
 */
public class ImageFactory {

    public ImageFactory() {
    }
}
