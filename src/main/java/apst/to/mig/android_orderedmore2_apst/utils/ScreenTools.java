/*
 * Converts pixel values to dip, using the display density of the application context held by a
 * lazily created singleton.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;

import apst.to.mig.android_orderedmore2_apst.MyApplication;

/**
 * 描述：屏幕尺寸工具类
 *
 */

public class ScreenTools {
	private Context mContext;
	private static ScreenTools mScreenTools;
	private ScreenTools(Context mContext) {
		this.mContext=mContext;
	}
	public static  ScreenTools getInstance(){
		if(mScreenTools==null){
			mScreenTools=new ScreenTools(MyApplication.applicationContext);
		}
		return mScreenTools;
	}
	/**
	 * 像素转换为 dip
	 * @param pxValue 像素 
	 * @return dip 值
	 */
	public int pxTodip(float pxValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest value: 301 px at density 2.0 gives
		// 150.5 + 0.5, which becomes 151.
		return (int) (pxValue / scale + 0.5f);
	}
}
