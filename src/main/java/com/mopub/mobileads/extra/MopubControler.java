/*
 * Keeps ad frequency state in the private "mopub_control_file" preferences: a cap on shown ads, a
 * run interval, the weekday the counts belong to, the run count and the shown count.
 * setAdsShowConfig resets both counts when the stored weekday differs from today, then stores the
 * cap and the interval. apkRun and adsShow each add one to their count, and isShowAds combines all
 * four values. Every setter commits synchronously; a null context makes setters return false and
 * getters return their defaults.
 */
package com.mopub.mobileads.extra;

import android.content.Context;
import android.content.SharedPreferences;

public class MopubControler {

	private static final String KEY_SHOW_COUNT = "KEY_SHOW_COUNT";
	private static final String KEY_SHOW_DELAY = "KEY_SHOW_DELAY";
	/**
	 * Holds the weekday that the run and show counts belong to, as returned by DateUtils.getWeek.
	 */
	private static final String KEY_SHOW_DATA  = "KEY_SHOW_DATA";
	
	private static final String KEY_RUN_COUNT = "KEY_RUN_COUNT";
	private static final String KEY_ADS_SHOW_COUNT = "KEY_ADS_SHOW_COUNT";
	
	private static final int DEFAULT_SHOW_COUNT = 5;
	private static final int DEFAULT_SHOW_DELAY = 2;
	private static final int DEFAULT_SHOW_OFFSET = 1;
	/**
	 * getWeek never returns -1, so the first setAdsShowConfig call always resets the counts.
	 */
	private static final int DEFAULT_SHOW_DATE = -1;//当周回数的标记初始值
	
	/**
	 * 设置广告推广配置
	 * @param show_count  每周显示广告的次数上限
	 * @param show_delay  打开app显示广告的间隔次数，运行次数为show_delay的倍数时显示广告。
	 *                    如果设置为<=0 默认按1来处理
	 */
	public static void setAdsShowConfig(Context context, int show_count, int show_delay){
		resetShowDate(context);//检查一下
		setShowCount(context, show_count);
		setShowDelay(context, show_delay);
	}
	
	/**
	 * 判断是否应该显示广告
	 * @return
	 */
	public static boolean isShowAds(Context context){
		boolean ret = false;
		int showCount = getShowCount(context);
		int showDelay = getShowDelay(context);
		// An interval of 0 or below counts as 1, so every run from 1 on qualifies until the cap is
		// reached.
		if(showDelay <= 0){
			showDelay = 1;
		}
		int showCountReal = getAdsShowCount(context);
		int runCount = getApkRunCount(context);
		
		// Example: cap 5, interval 2 and 1 ad shown. Run count 4 passes, since 4 >= 1, 1 < 5 and 4
		// % 2 == 0; run count 3 fails the modulo test.
		if(runCount >= DEFAULT_SHOW_OFFSET && showCountReal < showCount && runCount % showDelay == 0){
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 如果今天是星期几与记录的不同，则运行次数和广告显示次数重新开始计数
	 */
	private static boolean resetShowDate(Context context){
		int savedWeekday =getShowDate(context);
		
		int date = DateUtils.getWeek();
		// Counts restart whenever the stored weekday differs from today, so calls on consecutive
		// days restart them each day. The method always returns true.
		if (savedWeekday != date) {
			setApkRunCount(context, 0);
			setAdsShowCount(context, 0);
			setShowDate(context, date);
		}
		return true;
	}
	
	/**
	 * 累积运行次数统计
	 */
	public static void apkRun(Context context){
		setApkRunCount(context, getApkRunCount(context)+1);
	}

	/**
	 * 广告显示统计
	 */
	public static void adsShow(Context context) {
		setAdsShowCount(context, getAdsShowCount(context) + 1);
	}
	
	private static SharedPreferences getPreferences(Context ctx){
		// Null yields null, but every caller checks the context first.
		return ctx == null ? null : ctx.getSharedPreferences("mopub_control_file", Context.MODE_PRIVATE);
	}
	
	/**
	 * @此处用途 保存广告显示次数封顶数
	 * @param show_count
	 * @return
	 */
	private static boolean setShowCount(Context context,int show_count){
		if(context == null) return false;
		SharedPreferences preferences = getPreferences(context);
		// commit writes synchronously before returning; the boolean it returns is not used.
		preferences.edit().putInt(KEY_SHOW_COUNT, show_count).commit();
		return true;
	}
	
	/**
	 * @函数名 get Show Count
	 * @此处用途 获取广告显示回数封顶数
	 * @return
	 */
	private static int getShowCount(Context context){
		if(context == null) return DEFAULT_SHOW_COUNT;
		SharedPreferences preferences = getPreferences(context);
		return preferences.getInt(KEY_SHOW_COUNT, DEFAULT_SHOW_COUNT);
	}
	
	/**
	 * @函数名 set Show Delay 间隔
	 * @此处用途 保存显示广告的运行次数间隔
	 * @param context
	 * @param delayCount
	 * @return
	 */
	private static boolean setShowDelay(Context context,int delayCount){
		if(context == null) return false;
		SharedPreferences preferences = getPreferences(context);
		preferences.edit().putInt(KEY_SHOW_DELAY, delayCount).commit();
		return true;
	}
	
	/**
	 * @函数名 get Show Delay
	 * @此处用途 获取显示广告的运行次数间隔
	 * @param context
	 * @return
	 */
	private static int getShowDelay(Context context){
		if(context == null) return DEFAULT_SHOW_DELAY;
		SharedPreferences preferences = getPreferences(context);
		return preferences.getInt(KEY_SHOW_DELAY, DEFAULT_SHOW_DELAY);
	}
	
	
	/**
	 * @函数名 set Show date
	 * @此处用途 按周来统计回数,星期几
	 * @param showDate
	 * @return
	 */
	private static boolean setShowDate(Context context,int showDate){
		if(context == null) return false;
		SharedPreferences preferences = getPreferences(context);
		preferences.edit().putInt(KEY_SHOW_DATA, showDate).commit();
		return true;
	}

	/**
	 * 获取记录的星期几
	 */
	public static int getShowDate(Context context){
		if(context == null) return DEFAULT_SHOW_DATE;
		SharedPreferences preferences = getPreferences(context);
		return preferences.getInt(KEY_SHOW_DATA, DEFAULT_SHOW_DATE);
	}

	/**
	 * 设置应用运行次数
	 */
	public static boolean setApkRunCount(Context context,int apkRunCount){
		if(context == null) return false;
		SharedPreferences preferences = getPreferences(context);
		preferences.edit().putInt(KEY_RUN_COUNT, apkRunCount).commit();
		return true;
	}

	/**
	 * 获取应用运行次数
	 */
	private static int getApkRunCount(Context context){
		if(context == null) return 0;
		SharedPreferences preferences = getPreferences(context);
		return preferences.getInt(KEY_RUN_COUNT, 0);
	}

	/**
	 * 设置广告显示次数
	 */
	public static boolean setAdsShowCount(Context context,int showCount){
		if(context == null) return false;
		SharedPreferences preferences = getPreferences(context);
		preferences.edit().putInt(KEY_ADS_SHOW_COUNT, showCount).commit();
		return true;
	}

	/**
	 * 获取广告显示次数
	 */
		public static int getAdsShowCount(Context context){
		if(context == null) return 0;
		SharedPreferences preferences = getPreferences(context);
		return preferences.getInt(KEY_ADS_SHOW_COUNT, 0);
	}
}
