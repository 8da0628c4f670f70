/*
 * Gates entry to the app behind two stored consents: an age confirmation and a declaration text
 * read from assets. onCreate initializes ConfigManager, then reads the declaration flag. If the
 * flag is set, it forwards straight to GodBubble. Otherwise it shows the age dialog, or the
 * declaration alone if age was confirmed before. Accepting the age dialog stores that flag and
 * opens the declaration, and accepting the declaration stores its flag and forwards. Because both
 * flags persist, the gate appears only until the declaration has been accepted once.
 */
package com.king.of.sex.phoenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.airdemon.Myin;
import com.ixvoro.sex.king.R;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EulaActivity extends Activity {

	/**
	 * Asset whose text fills the declaration dialog.
	 */
	private static final String EULA_FILE_NAME = "declare.txt";
	
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog.
	 */
	private static final int DLG_DECLARE = 102;
	private static final int DLG_18_AGREEMENT = 103;
	
	public void onResume() {
		super.onResume();
		// Each resume is reported to the analytics agent and matched by the onPause report below.
		MobclickAgent.onResume(this);
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Myin.All(this);
		// init runs before every getInstance call, both below and inside the dialog buttons.
		ConfigManager.init(EulaActivity.this);
		
	  // 如果没有同意过
      if (!ConfigManager.getInstance().getAgreeDeclareStatus()) {
      	this.setContentView(R.layout.eula);
  		
      	showAlarmDialog();	
      }else{
      	// When the declaration is already accepted, the layout is never set, and finish removes
      	// this activity so Back from GodBubble does not come back here.
      	startActivity(new Intent(EulaActivity.this, GodBubble.class));
          finish();
      }
		
	}
	
	/**
	 * The age question is skipped when it was answered earlier, for example by accepting age and
	 * then cancelling the declaration on a prior launch.
	 */
	private void showAlarmDialog(){
		boolean isAgree18 = ConfigManager.getInstance().getIsAgree18();
		
		if(isAgree18){
			showDialog(DLG_DECLARE);
		}else{
			showDialog(DLG_18_AGREEMENT);
		}
		
	}

	/**
	 * Reads the asset in 1024-byte chunks into a stream that starts at 6 KB and grows as needed.
	 * The content is assigned only after the loop, so any exception leaves it null.
	 */
	private String getEulaContent() {
		String content = null;

		InputStream is = null;
		try {
			is = this.getAssets().open(EULA_FILE_NAME);
			byte[] buffer = new byte[1024];
			int ret = is.read(buffer);
			ByteArrayOutputStream os = new ByteArrayOutputStream(1024 * 6);

			while (-1 != ret) {
				os.write(buffer, 0, ret);
				ret = is.read(buffer);
			}

			// ByteArrayOutputStream.toString decodes with the platform default charset.
			content = os.toString();
			content = content.replace("\r\n", "\n");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the asset stream even when reading fails.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return content;
	}

	/**
	 * Created once per id through showDialog. Neither dialog can be cancelled with Back; Cancel in
	 * either finishes the activity without storing anything, so the questions come back on the
	 * next launch.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;

		AlertDialog.Builder builder = new AlertDialog.Builder(EulaActivity.this);
		switch (id) {
	
		case DLG_18_AGREEMENT:
			builder.setTitle(R.string.dlg_18_agreement_title)
			       .setMessage(R.string.dlg_18_agreement_msg)
			       .setCancelable(false)
			       .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			        	   setResult(RESULT_CANCELED);
			        	   finish();
			           }
			       }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {

								ConfigManager
										.getInstance()
										.commitAgreement18(true);
								// The positive button dismisses this dialog by itself before the
								// declaration is shown.
								showDialog(DLG_DECLARE);
							}
						});
			result = builder.create();
			break;
			
		case DLG_DECLARE:
			View view = LayoutInflater.from(this).inflate(R.layout.declare_dialog, null);
			TextView txtEula = (TextView)view.findViewById(R.id.txtEula);
			// The asset is read once, when this dialog is first created.
			txtEula.setText(getEulaContent());
			
			builder.setTitle(R.string.dlg_declare_title);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setView(view);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.confirm,
			               new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int whichButton) {
			                	   
			                	   
								// The flag is stored before leaving, so the next onCreate forwards
								// straight to GodBubble.
								ConfigManager
										.getInstance()
										.commitAgreeDeclare(true);
						       			
										startActivity(new Intent(EulaActivity.this, GodBubble.class));
						       			finish();}
			               }
			           );
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					setResult(RESULT_CANCELED);
					finish();
				}
				
			});
			result = builder.create();
			break;
		default:
			result = super.onCreateDialog(id);
			break;
		}
		
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back and Home key events that reach the activity, so they do not
		// close it.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
			return true;
		
		return super.onKeyDown(keyCode, event);
	}

}
