/*
 * Startup screen. onCreate starts FetchTask at once, then starts a ProgressThread only when
 * TransactionFiles reports a network. Otherwise it shows a non-cancelable dialog whose button is
 * handled by MainExitListener. updateProgress takes a value out of 10000 and scales it to the
 * bar's maximum.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.belberix.parqueelagua.task.FetchTask;
import com.belberix.parqueelagua.task.TransactionFiles;

public class ActivityMain extends Activity{
	
	protected boolean running;
	int exitRequested = 0;
	
	/**
	 * Finishes after starting ActivityInicio, so pressing back there does not return to this
	 * screen.
	 */
	final void openInicio(){
		Intent intent = new Intent(this, ActivityInicio.class);
		startActivity(intent);
		finish();
	}
	
	private void showNoInternetDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.title_avimp);
		builder.setMessage(R.string.msj_sin_internet);
		
		builder.setCancelable(false)
		.setNeutralButton(getString(R.string.aceptar),
				new MainExitListener(this));
		
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	
	public void updateProgress(int progress){
		ProgressBar mProgress = (ProgressBar) findViewById(R.id.progressBar);  
		if(mProgress != null){
			// Multiplying before dividing keeps the fraction in integer math; for example, max 100
			// and progress 2500 give 100*2500/10000 = 25.
			mProgress.setProgress(mProgress.getMax()*progress/10000);
		}
	}

	@Override
	public void onBackPressed() {
		// Records that back was pressed before the activity finishes.
		exitRequested = 1;
		finish();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		new FetchTask(this).execute();

		Thread progressThread = new ProgressThread(this);
		
		if(!TransactionFiles.isNetworkAvailable(this)){
			showNoInternetDialog();
		}else{
			progressThread.start();
		}
		
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
