/*
 * Shows a QR code for the text passed in the "QRDATA" extra, drawn as a square sized to the
 * shorter screen side, with an OK button below it. The boolean "ORI" extra decides where leaving
 * goes: true sends the user to ActivityInicio and false simply finishes. ActivityHistorial opens
 * this screen without that extra.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.belberix.parqueelagua.task.QrBitmapGenerator;

public class ActivityAprobado extends Activity {
	
	void goToInicio(){
		Intent intent = new Intent(getApplicationContext(), ActivityInicio.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// The same flag is also handed to the OK button's listener in onCreate.
		if(getIntent().getBooleanExtra("ORI",false)){
			goToInicio();
		}else{
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_4_transac_result);
		//generar QR
        Intent intent = getIntent();
        final String qrData = intent.getStringExtra("QRDATA");
		
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();

		// Using the shorter side keeps the square code fully on screen in either orientation; for
		// example, 720 by 1280 gives 720.
		int smallerDimension = width < height ? width : height;
        
        QrBitmapGenerator qrGen = new QrBitmapGenerator(qrData, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);

		Bitmap bm;
		try {
			bm = qrGen.encodeAsBitmap();

	        ImageView myImage = (ImageView) findViewById(R.id.imageViewQR);
	        myImage.setImageBitmap(bm);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		
        Button back = (Button)findViewById(R.id.button_ok);

        boolean goingToInicio = intent.getBooleanExtra("ORI",false);
        
        back.setOnClickListener(new AprobadoClickListener(this, goingToInicio));
	}
	
}
