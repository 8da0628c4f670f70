/*
 * Quit-promotion dialog in the game layout. The constructor inflates the layout and wires each
 * view, applying backgrounds from a GameQuitDialogResouceAdapter only where it supplies a positive
 * resource id. Taps on the ad image or the buttons go to the inherited QuitDialogClickListener,
 * which picks the ad or the reserve callback by whether the inherited mAdInfo is null, and then
 * dismiss the dialog. The ad image is filled from a pre-draw listener once the image view has a
 * measured size, through the inherited fillView.
 */
package com.service.promotion.ui.quitpromote;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.service.promotion.R;
import com.service.promotion.util.phone.PhoneUtil;
import com.service.promotion.view.gif.GifView;

public class GameQuitDialog extends QuitDialog implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener{
	
	/**
	 * Sentinel meaning the ad area has not been measured yet.
	 */
	private final int UNKNOWN_SIZE = -1;
	
	private ImageView mAdsImageView;
	private GifView mAdsGifView;
	private Button mLeftBtn;
	private Button mMiddleBtn;
	private Button mRightBtn;
	private GameQuitDialogResouceAdapter mResourceAdapter;
	
	/**
	 * Supplies drawable resource ids for skinning. Any value of 0 or less leaves the background
	 * defined in the layout.
	 */
	public interface GameQuitDialogResouceAdapter extends QuitDialogResourceAdapter{

		int getHeadLogoResId();
		int getCenterPanelBgResId();
		int getLeftButtonBgResId();
		int getMiddleButtonBgResId();
		/**
		 * Background for the middle button when no ad is present.
		 */
		int getMiddleButtonReserveBgResId();
		int getRightButtonBgResId();
	}
	
	public GameQuitDialog(Context context, GameQuitDialogResouceAdapter resourceAdapter,
			QuitDialogClickListener actionProxy) {
		this(context, R.style.BasicDialog, resourceAdapter, actionProxy);
	}
	
    public GameQuitDialog(Context context, int theme, GameQuitDialogResouceAdapter resourceAdapter, 
    		QuitDialogClickListener actionProxy){
        super(context, theme, resourceAdapter, actionProxy);
        
        mResourceAdapter = resourceAdapter;
        
        setContentView(R.layout.layout_quit_promote_dialog_game);
        
        // This runs after the superclass constructor and setContentView, because it looks up views
        // in the inflated layout and reads inherited state such as mAdInfo.
        initContentView();
    }

	private void initContentView(){
        // The full-screen root catches taps around the content panel, and they are handled as
        // outside clicks.
        findViewById(R.id.dialog_full_screen).setOnClickListener(this);
        if (mResourceAdapter.getHeadLogoResId() > 0) {
        	findViewById(R.id.quit_dialog_head_logo).setBackgroundResource(
        			mResourceAdapter.getHeadLogoResId());
		}
        if (mResourceAdapter.getCenterPanelBgResId() > 0) {
        	findViewById(R.id.quit_dialog_content_panel).setBackgroundResource(
        			mResourceAdapter.getCenterPanelBgResId());
		}
        
        mAdsImageView = (ImageView) findViewById(R.id.quit_promote_ads_static_iamge);
        mAdsGifView = (GifView)  findViewById(R.id.quit_promote_ads_gif_iamge);
        
        mAdsImageView.setOnClickListener(this);
        mAdsGifView.setOnClickListener(this);
    	
        // The ad is not filled here, since views have no measured size until layout. onPreDraw
        // does the filling once sizes exist.
        ViewTreeObserver viewTreeObserver = mAdsImageView.getViewTreeObserver();
    	viewTreeObserver.addOnPreDrawListener(this);

        mLeftBtn = (Button) findViewById(R.id.quit_promote_left_btn);
        if (mResourceAdapter.getLeftButtonBgResId() > 0) {
        	mLeftBtn.setBackgroundResource(mResourceAdapter.getLeftButtonBgResId());
        }
		mLeftBtn.setOnClickListener(this);

		mMiddleBtn = (Button) findViewById(R.id.quit_promote_middle_btn);
		// The middle button's skin is chosen once, from whether an ad is present at construction.
		if(null == mAdInfo){
			//没有广告的状态
			if (mResourceAdapter.getMiddleButtonReserveBgResId() > 0) {
				mMiddleBtn.setBackgroundResource(
						mResourceAdapter.getMiddleButtonReserveBgResId());
			}
		}else{
			//有广告的状态
			if (mResourceAdapter.getMiddleButtonBgResId() > 0) {
				mMiddleBtn.setBackgroundResource(mResourceAdapter.getMiddleButtonBgResId());
			}
		}
		mMiddleBtn.setOnClickListener(this);

		mRightBtn = (Button) findViewById(R.id.quit_promote_right_btn);
		if (mResourceAdapter.getRightButtonBgResId() > 0) {
			mRightBtn.setBackgroundResource(mResourceAdapter.getRightButtonBgResId());
		}
		mRightBtn.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// The static image and the GIF view share one action. Every branch except the outside tap
		// dismisses the dialog after calling its listener.
		if (id == R.id.dialog_full_screen) {
			
			handleDialogOutsideClick();
			
		}else if(R.id.quit_promote_ads_static_iamge == id ||
				 R.id.quit_promote_ads_gif_iamge == id){
			
			if(null != mAdInfo){
				mActionProxy.onMiddleLayoutClick(getContext(), mAdInfo);
			}else{
				// The reserve callbacks still receive mAdInfo, which is null on this path.
				mActionProxy.onMiddleLayoutReserveClick(getContext(), mAdInfo);
			}
			
			dismiss();

		}else if(R.id.quit_promote_left_btn == id){
			mActionProxy.onLeftButtonClick(getContext(), mAdInfo);
			dismiss();
		}else if(R.id.quit_promote_middle_btn == id){
			if(null != mAdInfo){
				mActionProxy.onMiddleButtonClick(getContext(), mAdInfo);
			}else{
				mActionProxy.onMiddleButtonReserveClick(getContext(), mAdInfo);
			}
			dismiss();
		}else if(R.id.quit_promote_right_btn == id){
			mActionProxy.onRightButtonClick(getContext(), mAdInfo);
			dismiss();
		}
	}
	
	/**
	 * An outside tap calls onCancel and closes the dialog only when the inherited
	 * mOutsideCancelable is set. Otherwise the tap is ignored.
	 */
	private void handleDialogOutsideClick(){
		
		boolean cancelled = false;
		
		if(mOutsideCancelable){
			mActionProxy.onCancel(getContext(), mAdInfo);
			cancelled = true;
		}
		
		if(cancelled){
			dismiss();
		}
	}
	
	/**
	 * Cached size of the ad area, filled on the first pre-draw pass.
	 */
	private int mAdBgWidth = UNKNOWN_SIZE;
    private int mAdBgHeight = UNKNOWN_SIZE;
	
	@Override
	public boolean onPreDraw() {
		// onPreDraw runs before every frame. The sentinel check limits measuring and fillView to
		// the first pass that sets both values.
		if (UNKNOWN_SIZE == mAdBgWidth || UNKNOWN_SIZE == mAdBgHeight) {

			int orientation = PhoneUtil.getOrientation(getContext());
			// In portrait the measured height is stored as the width and the measured width as the
			// height. In landscape the measured size is scaled by density and truncated to int,
			// e.g. 300x200 at density 1.5 gives 450x300.
			if (Configuration.ORIENTATION_PORTRAIT == orientation) {
				mAdBgWidth = mAdsImageView.getMeasuredHeight();
				mAdBgHeight = mAdsImageView.getMeasuredWidth();
			} else {
				mAdBgWidth = mAdsImageView.getMeasuredWidth();
				mAdBgHeight = mAdsImageView.getMeasuredHeight();
				mAdBgWidth *= PhoneUtil.getDensity(getContext());
				mAdBgHeight *= PhoneUtil.getDensity(getContext());
			}

			fillView(mAdInfo, mAdsImageView, mAdsGifView, mAdBgWidth, mAdBgHeight);
		}

		// Returning true lets the current frame draw.
		return true;
	}
}
