/*
 * Quit-promotion dialog in the normal layout. Its header shows the host app's icon and name.
 * Button texts, text colors and backgrounds come from a NormalQuitDialogResourceAdapter, and the
 * layout's own values are kept wherever the adapter gives an empty text or a non-positive resource
 * id. Taps on the ad image or the buttons are forwarded to the inherited QuitDialogClickListener,
 * using the ad or reserve callback depending on whether the inherited mAdInfo is null, and then
 * close the dialog. The ad image is filled lazily from a pre-draw listener once the image view has
 * a measured size.
 */
package com.service.promotion.ui.quitpromote;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.service.promotion.R;
import com.service.promotion.util.apk.ApkUtil;
import com.service.promotion.util.phone.PhoneUtil;
import com.service.promotion.view.gif.GifView;

public class NormalQuitDialog extends QuitDialog implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener{
	
	public enum LayoutType{
		Normal, Metro
	}
	
	/**
	 * Adds button texts and colors to the skinning ids. Resource ids of 0 or less are ignored, and
	 * an empty side-button text keeps the layout's text and color.
	 */
	public interface NormalQuitDialogResourceAdapter extends QuitDialogResourceAdapter{
		
		int getTitleBgResId();
		int getCenterAdBgResId();
		int getLeftButtonBgResId();
		int getMiddleButtonBgResId();
		int getMiddleButtonReserveBgResId();
		int getRightButtonBgResId();
		
		String getMiddleButtonText();
		String getMiddleButtonReserveText();
		String getLeftButtonText();
		String getRightButtonText();
		/**
		 * Color shared by the title and by the left and right buttons when they get adapter text.
		 */
		int getTextColor();
		int getMiddleBtnTextColor();
	}
	
	/**
	 * Sentinel meaning the ad area has not been measured yet.
	 */
	private final int UNKNOWN_SIZE = -1;
	
	private ImageView mAdsImageView;
	private GifView mAdsGifView;
	private Button mLeftBtn;
	private Button mMiddleBtn;
	private Button mRightBtn;
	private NormalQuitDialogResourceAdapter mResourceAdapter;
	
	public NormalQuitDialog(Context context, NormalQuitDialogResourceAdapter resourceAdapter,
			QuitDialogClickListener actionProxy) {
		this(context, R.style.BasicDialog, resourceAdapter, actionProxy);
	}

    public NormalQuitDialog(Context context, int theme, NormalQuitDialogResourceAdapter resourceAdapter, 
    		QuitDialogClickListener actionProxy){
        super(context, theme, resourceAdapter, actionProxy);

        mResourceAdapter = resourceAdapter;
        setContentView(R.layout.layout_quit_promote_dialog_normal);
        // This must follow setContentView, since it looks up views in that layout and reads
        // inherited state such as mAdInfo.
        initContentView();
    }
    
    private void initContentView(){
        // The full-screen root catches taps around the dialog, and they are handled as outside
        // clicks.
        findViewById(R.id.dialog_full_screen).setOnClickListener(this);
        
        /*------------------- 顶部图标 -----------------*/

        ImageView headIcon = (ImageView) findViewById(R.id.quit_promote_dialog_icon_imageview);
        // The header icon and title describe the host app, looked up from its own package at
        // runtime.
        headIcon.setImageDrawable(ApkUtil.getAppIconDrawable(getContext(), 
        		ApkUtil.getPackageName(getContext())));
        headIcon.setVisibility(View.VISIBLE);
		
		/*------------------- 顶部标题 -----------------*/
		
		TextView titleTextView = (TextView) findViewById(R.id.quit_promote_dialog_title_textview);
		titleTextView.setText(ApkUtil.getAppName(getContext()));
		titleTextView.setTextColor(mResourceAdapter.getTextColor());
		titleTextView.setVisibility(View.VISIBLE);
        
        if (mResourceAdapter.getTitleBgResId() > 0) {
        	View dialogHead = findViewById(R.id.quit_promote_head_layout);
        	dialogHead.setBackgroundResource(mResourceAdapter.getTitleBgResId());
		}
        
        if (mResourceAdapter.getCenterAdBgResId() > 0) {
        	View middleLayout = findViewById(R.id.quit_promote_middle_layout);
        	middleLayout.setBackgroundResource(mResourceAdapter.getCenterAdBgResId());
		}
        
        mAdsImageView = (ImageView) findViewById(R.id.quit_promote_ads_static_iamge);
        mAdsGifView = (GifView)  findViewById(R.id.quit_promote_ads_gif_iamge);
        
        mAdsImageView.setOnClickListener(this);
        mAdsGifView.setOnClickListener(this);
    	
        // Measured sizes are zero until layout, so the ad image is filled later in onPreDraw
        // rather than here.
        ViewTreeObserver viewTreeObserver = mAdsImageView.getViewTreeObserver();
    	viewTreeObserver.addOnPreDrawListener(this);
    	
        mLeftBtn = (Button) findViewById(R.id.quit_promote_left_btn);
    	String text = mResourceAdapter.getLeftButtonText();
    	// Text color is applied only together with custom text, so an empty adapter text leaves
    	// both the label and its color from the layout.
    	if(!TextUtils.isEmpty(text)){
    		mLeftBtn.setText(text);
    		mLeftBtn.setTextColor(mResourceAdapter.getTextColor());
    	}
        if (mResourceAdapter.getLeftButtonBgResId() > 0) {
        	mLeftBtn.setBackgroundResource(mResourceAdapter.getLeftButtonBgResId());
        }
		mLeftBtn.setOnClickListener(this);

		mMiddleBtn = (Button) findViewById(R.id.quit_promote_middle_btn);
		// The middle button's color is applied in both states, unlike the side buttons.
		mMiddleBtn.setTextColor(mResourceAdapter.getMiddleBtnTextColor());
		if(null == mAdInfo){
			//没有广告的状态
			text = mResourceAdapter.getMiddleButtonReserveText();
			// In the no-ad state a null text becomes an empty label, clearing the layout's text.
			// In the ad state below, a null text keeps the layout's text instead.
			mMiddleBtn.setText(null == text ? "" : text);
			if (mResourceAdapter.getMiddleButtonReserveBgResId() > 0) {
				mMiddleBtn.setBackgroundResource(mResourceAdapter.getMiddleButtonReserveBgResId());
			}
		}else{
			//有广告的状态
			text = mResourceAdapter.getMiddleButtonText();
			if(null != text){
				mMiddleBtn.setText(text);
			}
			if (mResourceAdapter.getMiddleButtonBgResId() > 0) {
				mMiddleBtn.setBackgroundResource(mResourceAdapter.getMiddleButtonBgResId());
			}
		}
		mMiddleBtn.setOnClickListener(this);

		mRightBtn = (Button) findViewById(R.id.quit_promote_right_btn);
		text = mResourceAdapter.getRightButtonText();
		if(!TextUtils.isEmpty(text)){
    		mRightBtn.setText(text);
    		mRightBtn.setTextColor(mResourceAdapter.getTextColor());
    	}
		if (mResourceAdapter.getRightButtonBgResId() > 0) {
			mRightBtn.setBackgroundResource(mResourceAdapter.getRightButtonBgResId());
		}
		mRightBtn.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// The static and GIF ad views share one action. Every branch except the outside tap
		// dismisses after notifying the listener.
		if (id == R.id.dialog_full_screen) {
			
			handleDialogOutsideClick();
			
		}else if(R.id.quit_promote_ads_static_iamge == id ||
				 R.id.quit_promote_ads_gif_iamge == id){
			
			if(null != mAdInfo){
				mActionProxy.onMiddleLayoutClick(getContext(), mAdInfo);
			}else{
				// The reserve callbacks are passed mAdInfo even though it is null on this path.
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
	 * An outside tap calls onCancel and closes the dialog only when mOutsideCancelable is set.
	 * Otherwise nothing happens.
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
	 * Cached ad-area size, computed on the first pre-draw pass.
	 */
	private int mAdBgWidth = UNKNOWN_SIZE;
    private int mAdBgHeight = UNKNOWN_SIZE;
	
	@Override
	public boolean onPreDraw() {
		// Since onPreDraw runs before every frame, this guard keeps measuring and fillView to the
		// first pass that sets both values.
		if (UNKNOWN_SIZE == mAdBgWidth || UNKNOWN_SIZE == mAdBgHeight) {

			int orientation = PhoneUtil.getOrientation(getContext());
			// In portrait the measured height and width are stored swapped. In landscape they are
			// multiplied by the density and truncated, e.g. 320x180 at density 2.0 gives 640x360.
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

		// Returning true lets drawing proceed for this frame.
		return true;
	}
}
