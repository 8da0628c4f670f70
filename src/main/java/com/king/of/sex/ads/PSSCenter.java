/*
 * Connects the app to a promotion SDK. onAppCreate sets SDK-wide tracking, resources and debug
 * options. startPSService starts the promotion service for one activity and broadcasts a launch
 * event. showPSQuitDialog builds a quit dialog from the app's own colors, drawables and strings.
 * In that dialog the left button ends the app through the activity's exit method, the right button
 * goes through handleTopAppClick, and the two reserve buttons share the app. The class keeps no
 * state of its own; everything it sets lives in the SDK.
 */
package com.king.of.sex.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;

import com.ixvoro.sex.king.R;
import com.service.promotion.SDKPlatform;
import com.service.promotion.service.PSServicesHelper;
import com.service.promotion.ui.quitpromote.NormalQuitDialog;
import com.service.promotion.ui.quitpromote.QuitDialogClickListener;
import com.service.promotion.util.apk.ApkUtil;
import com.service.promotion.util.log.LogHelper;
import com.service.promotion.util.tracker.PromotionTrackerHelper;

import net.blaze.forever.MyActivity;

public class PSSCenter {

	/**
	 * Sets process-wide SDK options only. The second drawable given to appInit is the same default
	 * ad image that the quit dialog's adapter returns from getDefaultAdResourceId.
	 */
	public static void onAppCreate(Context context){
		// 初始化推广统计
		PromotionTrackerHelper.init(context,false);
		// 应用初始化
		PSServicesHelper.appInit(R.drawable.icon, R.drawable.ps_quit_promote_default_ad);
		// 关闭SDK调试模式
		SDKPlatform.setDebug(false);
		// 不使用Dophin Top App
		PSServicesHelper.setUseDophinTopApp(false);
		
		// Turns off the SDK's log helper as well, apart from SDKPlatform's own debug flag set
		// above.
		LogHelper.setDebug(false);
	}
	
	/**
	 * Starts the promotion service for this activity and then broadcasts that the user launched
	 * the app. With a non-null handler and a delay of at least 100, the start is posted to the
	 * handler to run after the delay; otherwise it runs at once. In the posted case the broadcast can go out
	 * before the service starts.
	 */
	public static void startPSService(final Activity activity,Handler handler,long delay) {
		// A delay below 100 falls through to an immediate start. For example, 50 starts now, while
		// 150 posts the start to run 150 ms later on the handler's thread.
		if (handler != null && delay >= 100) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					PSServicesHelper.start(activity);
				}
			}, delay);
		} else {
			PSServicesHelper.start(activity);
		}
		// 广播用户启动应用事件
		Intent intent = new Intent("com.promotion.action.USER_LAUNCH_APP");
		// The extra carries this app's own package name, read from the application context.
		intent.putExtra("keyExtraContent", ApkUtil.getPackageName(activity.getApplicationContext()));
		activity.sendBroadcast(intent);
	}

	/**
	 * The theme is set first and the click handled after it. The quit dialog's right button calls
	 * this with "black" and isNewMark false.
	 */
	public static void handleTopAppClick(Activity context, String themeType, boolean isNewMark){
		PSServicesHelper.setTopAppThemeType(themeType);
		PSServicesHelper.handleTopAppClickEvent(context, isNewMark);
	}
	
	/**
	 * Takes MyActivity rather than a plain Activity because the left button calls its exit method.
	 * The adapter supplies the dialog's colors, backgrounds and texts, and the listener maps each
	 * button to an action.
	 */
	public static void showPSQuitDialog(final MyActivity activity){
		NormalQuitDialog quitDialog = new NormalQuitDialog(activity, new NormalQuitDialog.NormalQuitDialogResourceAdapter() {


			@Override
			public int getTextColor() {
				// 设置文字颜色
				return Color.parseColor("#bed9b5");
			}

			@Override
			public int getTitleBgResId() {
				// 设置标题背景
				return R.drawable.ps_quit_promote_title_bg;
			}
			@Override
			public int getMiddleBtnTextColor() {
				// 设置中间按钮文字颜色
				return Color.parseColor("#bed9b5");
			}


			@Override
			public int getMiddleButtonReserveBgResId() {
				// 设置中间预留按钮背景
				return R.drawable.ps_quit_promote_middle_btn;
			}
			
			@Override
			public String getMiddleButtonReserveText() {
				// 设置分享按钮文字内容
				return activity.getString(R.string.quit_promote_btn_share);
			}
			
			// The middle button text is null while the reserve button gets the share text. How
			// null is shown is decided inside NormalQuitDialog.
			@Override
			public String getMiddleButtonText() {
				return null;
			}

			@Override
			public String getLeftButtonText() {
				// 设置左边按钮文字内容
				return activity.getString(R.string.quit_promote_btn_quit);
			}

			@Override
			public int getLeftButtonBgResId() {
				// 设置左边按钮背景
				return R.drawable.ps_quit_promote_left_btn;
			}


			@Override
			public String getRightButtonText() {
				// 设置右边按钮文字内容
				return activity.getString(R.string.quit_promote_btn_topapps);
			}

			@Override
			public int getRightButtonBgResId() {
				// 设置右边按钮背景
				return R.drawable.ps_quit_promote_right_btn;
			}


			@Override
			public int getCenterAdBgResId() {
				// 设置中间广告背景
				return R.drawable.ps_quit_promote_middle_bg;
			}

			@Override
			public int getDefaultAdResourceId() {
				// 设置后台无推广应用展示的图
				return R.drawable.ps_quit_promote_default_ad;
			}

			@Override
			public int getMiddleButtonBgResId() {
				// 设置中间按钮背景
				return R.drawable.ps_quit_promote_middle_btn;
			}

			@Override
			public boolean outsidecancelable() {
				// 是否点击其他地方，可以取消对话框
				return true;
			}

			@Override
			public boolean cancelable() {
				// 是否允许退出对话框
				return true;
			}
		}, new QuitDialogClickListener() {
			// Same action as onMiddleReserveClick: an empty subject and a body built from
			// share_body formatted with the package name.
			@Override
			public void onCenterAdsReserveClick() {
				// 分享给朋友
				ApkUtil.share(activity, "", activity.getString(R.string.share_body, ApkUtil.getPackageName(activity)));
			}
			
			@Override
			public void onLeftBtnClick() {
				// 退出按钮
				activity.exit();
			}

			@Override
			public void onRightBtnClick() {
				// 打开top apps
				
				handleTopAppClick(activity, "black", false);
			}

			@Override
			public void onMiddleReserveClick() {
				// 分享给朋友
				ApkUtil.share(activity, "", activity.getString(R.string.share_body, ApkUtil.getPackageName(activity)));
			}
		});
		// A new dialog is built on every call, and no reference to it is kept here.
		quitDialog.show();
	}
	
	
}
