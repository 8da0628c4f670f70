/*
 * Decides when to prompt the user to install a promoted app in exchange for hiding ads, and
 * whether ads should now be hidden. ShowRemoveAdsDialog sends a launch broadcast to this app and
 * counts launches in a private preferences file. From the third call on, it shows the prompt at
 * most three times, unless the user chose Never or the app is already installed. isRemoveAds
 * checks that the promoted package is installed and stores its name once RemoveAdsInterface
 * confirms it. Both public methods refresh the static package name that getPackage later uses for
 * the market link.
 */
package com.easy.remove.ads;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvoro.sex.king.R;

public class RemoveAdsUtil {

    private static final String DIALOG_TITLE = "Reward of ads-remove";
    private static final String DIALOG_MESSAGE = "We recommend Trustgo, a trustworthy &antivirus app to protect your phone safely." +
            " As a reward for your installing, ads will be removed.";
    private static final String DIALOG_BUTTON_CANCEL = "Cancel";
    private static final String DIALOG_BUTTON_OK = "OK";
    private static final String DIALOG_BUTTON_NEVER = "Never";

    private static final String REMOVE_ADS_PRE_FILE = "remove_ads";
    private static final String DIALOG_SHOW_NUMS = "show_nums";
    private static final String NEVER_SHOW = "never_show";
    private static final String PROMOTE_PACKAGE_NAME = "package_name";
    private static final String LUANCH_TIMES = "luanch_times";

    /**
     * Value written under never_show when the user taps Never; any other stored value, including
     * the default 0, leaves the prompt enabled.
     */
    private static final int DISABLE_FLAG = 0x1234;
	
	/**
	 * getPackage builds its market link from whatever the last public call stored here, so the
	 * dialog relies on ShowRemoveAdsDialog having set it first.
	 */
	private static String mPackageNameString = "";
 
	// / 调用ShowRemoveAdsDialog则显示去广告提示对话框，其他参数由插件提供
	public static boolean ShowRemoveAdsDialog(Context ctx) {
	    // The broadcast goes out on every call, before any check, and is addressed only to this
	    // app's own package.
	    Intent intent = new Intent("com.easy.remove.ads.action.USER_LAUNCH_APP");
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
	    
		boolean bBool = false;
		mPackageNameString = RemoveAdsInterface.getPromotePackageName();
		// An empty promoted name means there is nothing to offer, so the method returns false
		// without touching the counters.
		if (!TextUtils.isEmpty(mPackageNameString)) {

			SharedPreferences mPreferences = ctx.getSharedPreferences(REMOVE_ADS_PRE_FILE, Context.MODE_PRIVATE);
            int lunach_times = mPreferences.getInt(LUANCH_TIMES, 0);
            // Example: with no stored count, calls one and two only raise it to 1 and 2; calls
            // three and later reach the prompt branch.
            if (lunach_times < 2) {
                lunach_times++;
                mPreferences.edit().putInt(LUANCH_TIMES, lunach_times).commit();
            } else {
                int neverShow = mPreferences.getInt(NEVER_SHOW, 0);
                if (neverShow != DISABLE_FLAG) {
                    int nums = mPreferences.getInt(DIALOG_SHOW_NUMS, 0);
                    // The count rises only when the dialog is actually shown, so with the package
                    // missing and Never not chosen the dialog appears on calls three, four and
                    // five, then stops.
                    if (nums < 3 && !isPackageInstalled(ctx, mPackageNameString)) {
                        nums++;
                        mPreferences.edit().putInt(DIALOG_SHOW_NUMS, nums).commit();
                        bBool = true;
                        showRemoveAdsDialog(ctx);
                    }
                }
            }
		}
		return bBool;
	}

	/**
	 * 显示安装促销的应用程序对话框
	 */
	private static void showRemoveAdsDialog(final Context context) {
		new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle(DIALOG_TITLE)
				.setMessage(DIALOG_MESSAGE)
				.setPositiveButton(DIALOG_BUTTON_CANCEL, null)
				.setNegativeButton(DIALOG_BUTTON_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The installed flag is set right after the market page is requested,
						// whether or not the install happens.
						getPackage(context);
					    RemoveAdsInterface.setPromotePackageInstalledFlag(true);
					}
				})
				.setNeutralButton(DIALOG_BUTTON_NEVER, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences mPreferences = context.getSharedPreferences(REMOVE_ADS_PRE_FILE, Context.MODE_PRIVATE);
						// Stores the value that makes ShowRemoveAdsDialog skip the prompt on every
						// later call.
						mPreferences.edit().putInt(NEVER_SHOW, DISABLE_FLAG).commit();
					}
				})
				.create().show();
	}

    public static boolean isRemoveAds(Context ctx) {

        boolean bFlag = false;

        mPackageNameString = RemoveAdsInterface.getPromotePackageName();

        String pkgName = mPackageNameString;
        SharedPreferences mPreferences = ctx.getSharedPreferences(REMOVE_ADS_PRE_FILE, Context.MODE_PRIVATE);
        // Falls back to the stored name so ads stay hidden even when the interface reports no
        // package; with neither name, ads are shown.
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = mPreferences.getString(PROMOTE_PACKAGE_NAME, "");
            if (TextUtils.isEmpty(pkgName)) {
                return bFlag;
            }
        }

        if (isPackageInstalled(ctx, pkgName)) {
            // A stored name means installation was confirmed before, so it is trusted without
            // asking the interface again.
            pkgName = mPreferences.getString(PROMOTE_PACKAGE_NAME, "");
            if (!TextUtils.isEmpty(pkgName)) {
                // 已记录过促销包名
                bFlag = true;
            } else if (RemoveAdsInterface.isPromotePackageInstalledFrom2Easy()) {// 记录促销包名
                if (TextUtils.isEmpty(pkgName)) {
                    pkgName = mPackageNameString;
                    // Saving the name lets later calls hide ads from the preferences alone.
                    mPreferences.edit().putString(PROMOTE_PACKAGE_NAME, pkgName).commit();
                }
                bFlag = true;
            }
        }
        return bFlag;
    }
	
	/**
	 * 打开应用程序市场
	 */
	private static void getPackage(Context context) {
		Uri uri = Uri.parse("market://details?id=" + mPackageNameString);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// Without a market app the exception is swallowed, so tapping OK only sets the installed
		// flag.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
            // 防止没有安装市场程序
		}
	}

    /**
     * 查看系统是否安装过某App
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // An unknown package throws NameNotFoundException, which is reported as not installed.
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException nof) {
            return false;
        }
        return false;
    }
}
