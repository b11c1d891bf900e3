package com.belberix.parqueelagua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belberix.parqueelagua.modelo.Aplicacion;
import com.belberix.parqueelagua.modelo.Transaction;
import com.belberix.parqueelagua.task.TransactionFiles;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pantalla de resumen de la compra de entradas
 */
public class ActivityResumen extends Activity {

  // Configuracion del servicio de pago
  private final String parkName = "Balneario Demo";
  private final String merchantId = "MERCHANT_ID_PLACEHOLDER";
  /**
   * Intent action answered by the payment app. launchPayment binds it to the package named in
   * marketUrl.
   */
  private final String paymentAction = "com.belberix.cygnus.client.android.PAY";
  /**
   * The id query parameter of this URI is also the package the payment intent is limited to, so
   * the two must change together.
   */
  private final String marketUrl = "market://details?id=com.belberix.cygnus";
  /**
   * launchPayment appends the CI and ENT query parameters to this before handing it to the payment
   * app.
   */
  private final String sendBackUrl = "https://tickets.example/images/entradasapp.php";
  private Aplicacion app;
  /**
   * Set in onCreate as the sum of the five category subtotals.
   */
  double totalAmount;
  private String idNumber;
  private String idType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_3_resumen);

	// Requires the extras built by ActivitySeleccion.onClick. Without any extras bag is null.
	Bundle bag = getIntent().getExtras();
	app = (Aplicacion) getApplication();

	// Lectura de los elementos
	TextView montoBajos = (TextView) findViewById(R.id.tv_monto_EB);
	TextView montoAltos = (TextView) findViewById(R.id.tv_monto_EA);
	TextView montoEmb = (TextView) findViewById(R.id.tv_monto_EM);
	TextView montoTerc = (TextView) findViewById(R.id.tv_monto_TE);
	TextView montoDisc = (TextView) findViewById(R.id.tv_monto_DI);
	TextView spinnerBajosVal = (TextView) findViewById(R.id.tv_spinner1_val);
	TextView spinnerAltosVal = (TextView) findViewById(R.id.tv_spinner2_val);
	TextView spinnerEmbVal = (TextView) findViewById(R.id.tv_spinner3_val);
	TextView spinnerTercVal = (TextView) findViewById(R.id.tv_spinner4_val);
	TextView spinnerDiscVal = (TextView) findViewById(R.id.tv_spinner5_val);
	TextView datosUsuario = (TextView) findViewById(R.id.tv_datos_usuario);
	
	String cantBajos = bag.getString("cant_bajos");
	String cantAltos = bag.getString("cant_altos");
	String cantEmb = bag.getString("cant_embarazadas");
	String cantTerc = bag.getString("cant_tercera");
	String cantDisc = bag.getString("cant_discap");
	String nombreApellido = bag.getString("nombreapellido");
	idNumber = bag.getString("numero_id");
	idType = bag.getString("tipo_id");
	double precioAlto = bag.getDouble("precioAlto");
	double precioBajo = bag.getDouble("precioBajo");
	double precioEmb = bag.getDouble("precioEmbarazada");
	double precioTerc = bag.getDouble("precioTercera");
	double precioDisc = bag.getDouble("precioDiscapacidad");
	
	montoAltos.setText("Bs. " + precioAlto);
	montoBajos.setText("Bs. " + precioBajo);
	montoEmb.setText("Bs. " + precioEmb);
	montoTerc.setText("Bs. " + precioTerc);
	montoDisc.setText("Bs. " + precioDisc);
	spinnerBajosVal.setText(cantBajos);
	spinnerAltosVal.setText(cantAltos);
	spinnerEmbVal.setText(cantEmb);
	spinnerTercVal.setText(cantTerc);
	spinnerDiscVal.setText(cantDisc);
	datosUsuario.setText(nombreApellido + " / " + idType + "-" + idNumber);	

	// The counts arrive as strings. Each must parse as an int, or onCreate throws
	// NumberFormatException.
	int countBajos = Integer.parseInt(cantBajos);
	int countAltos = Integer.parseInt(cantAltos);
	int countEmb = Integer.parseInt(cantEmb);
	int countTerc = Integer.parseInt(cantTerc);
	int countDisc = Integer.parseInt(cantDisc);
	
	
	// Muestra las secciones con cantidad distinta de 0
	showSections(countBajos, countAltos, countEmb, countTerc, countDisc);
	
	TextView totalEntradas = (TextView) findViewById(R.id.tv_total_entradas);
	totalEntradas.setText(String.valueOf(countBajos + countAltos + countEmb + countTerc + countDisc));

	// Each subtotal is count times unit price, e.g. 3 × 25.0 = 75.0. String.valueOf shows it as
	// "75.0".
	double subBajos = (countBajos * precioBajo);
	double subAltos = (countAltos * precioAlto);
	double subEmb = (countEmb * precioEmb);
	double subTerc = (countTerc * precioTerc);
	double subDisc = (countDisc * precioDisc);
	
	TextView calBajos = (TextView) findViewById(R.id.tv_cal_bajos);
	TextView calAltos = (TextView) findViewById(R.id.tv_cal_altos);
	TextView calEmb = (TextView) findViewById(R.id.tv_cal_embarazadas);
	TextView calTerc = (TextView) findViewById(R.id.tv_cal_tercera);
	TextView calDisc = (TextView) findViewById(R.id.tv_cal_discap);

	calBajos.setText(String.valueOf(subBajos));
	calAltos.setText(String.valueOf(subAltos));
	calEmb.setText(String.valueOf(subEmb));
	calTerc.setText(String.valueOf(subTerc));
	calDisc.setText(String.valueOf(subDisc));
	
	totalAmount = subBajos + subAltos + subEmb + subTerc + subDisc;
	TextView calTotal = (TextView) findViewById(R.id.tv_cal_total);
	calTotal.setText(String.valueOf(totalAmount));
	
	// Anade las cantidades a la informacion
	Map<String, Integer> countMap = new HashMap<String, Integer>();
	// Keys are the same price codes that ActivitySeleccion.loadPrices reads. launchPayment
	// serializes this map into the send-back URL, so it must be stored before the confirm button
	// is used.
	countMap.put("EB", Integer.parseInt(cantBajos));
	countMap.put("EA", Integer.parseInt(cantAltos));
	countMap.put("EM", Integer.parseInt(cantEmb));
	countMap.put("TE", Integer.parseInt(cantTerc));
	countMap.put("DI", Integer.parseInt(cantDisc));
	app.setCounts(countMap);

	// Funcionalidad de los botones
	((Button) findViewById(R.id.button_edit)).setOnClickListener(new
			ResumenCloseListener(this));
	((ImageButton) findViewById(R.id.button_ubic3)).setOnClickListener(new
			ResumenUbicacionListener(this));
	((ImageButton) findViewById(R.id.button_menu3)).setOnClickListener(new
			ResumenMenuListener(this));
	((Button) findViewById(R.id.button_confirm)).setOnClickListener(new
	ResumenConfirmListener(this));
  }

  /**
   * Only turns sections on. A zero count leaves that section with the visibility the layout gives
   * it.
   */
  public void showSections(int countBajos, int countAltos, int countEmb, int countTerc, int countDisc) {
	
	// Seccion Entradas bajos
	if (countBajos != 0){
	  RelativeLayout section = (RelativeLayout) findViewById(R.id.rel_bajos);
	  section.setVisibility(View.VISIBLE);
	}
	
	// Seccion Entradas altos
	if (countAltos != 0){
	  RelativeLayout section = (RelativeLayout) findViewById(R.id.rel_altos);
	  section.setVisibility(View.VISIBLE);
	}

	// Seccion Entradas embarazadas
	if (countEmb != 0){
	  RelativeLayout section = (RelativeLayout) findViewById(R.id.rel_embar);
	  section.setVisibility(View.VISIBLE);
	}
	
	// Seccion Entradas tercera edad
	if (countTerc != 0){
	  RelativeLayout section = (RelativeLayout) findViewById(R.id.rel_terce);
	  section.setVisibility(View.VISIBLE);
	}
	
	// Seccion Entradas discapacitados
	if (countDisc != 0){
	  RelativeLayout section = (RelativeLayout) findViewById(R.id.rel_disca);
	  section.setVisibility(View.VISIBLE);
	}

  }

  /**
   * Maneja la respuesta de la activity de pago de entradas
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

	// Si el resultado es correcto
	if (resultCode == Activity.RESULT_OK) {
	  // Verifica si se aprueba el pago
	  if (data.getBooleanExtra("APPROVED", false)) {
		// Redirige el intent recibido a ActivityAprobado
		data.setClass(this, ActivityAprobado.class);
		// Obtiene el codigo de la transaccion
		String contract = data.getStringExtra("CONTRACT");
		// Obtiene las entradas adquiridas
		String recUrl = data.getStringExtra("REC_URL");
		
		// The QR data is taken from the last segment of the REC_URL returned by the payment app.
		String codigo = TransactionFiles.decodeLastSegment(recUrl);
 
		Intent aprobado = new Intent(this, ActivityAprobado.class);
		aprobado.putExtra("CNT", contract);			
		aprobado.putExtra("QRDATA", codigo);				
		aprobado.putExtra("MOSTRAR_MENSAJE", true);
		aprobado.putExtra("ORI", true);
		startActivity(aprobado);
		
		// Guarda el registro de la transaccion
		Transaction transaction = new Transaction(new Date(), recUrl);
		try {
		  TransactionFiles.appendTransaction(getApplicationContext(), 
				  transaction);
		} catch (IOException e) {
		  e.printStackTrace();
		}
		
		// Finaliza la activity actual
		this.finish();
	  } else {
		// A declined payment opens ActivityRechazo without finishing this screen, so going back
		// returns to the summary. A result other than RESULT_OK shows nothing.
		Intent intent = new Intent(this, ActivityRechazo.class);
		startActivity(intent);
	  }
	}
	super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Lanza el menu principal
   */
  final void goToMenu() {
	startActivity(new Intent(this, ActivityMenu.class));
  }
  
  /**
   * Lanza el mapa de ubicacion del parque
   */
  final void goToUbicacion() {
	startActivity(new Intent(this, ActivityUbicacion.class));
  }

  /**
   * Verifica la existencia del aplicativo pago, y en caso de no existir, 
   * propone al usuario para que lo descargue y luego continue con el pago 
   * de entradas
   * @param amount monto de la transaccion
   * @param merchantId identificadro del comercio en Cygnus
   * @param merchantName nombre del comercio en Cygnus
   * @param logoResourceId identificador del recurso del logo
   */
  final void launchPayment(long amount, String merchantId, 
		  String merchantName, int logoResourceId) {
	// Crea un intent para el pago dirigido al aplicativo de pago
	Intent intent = new Intent(paymentAction);
	// Uses the package from marketUrl's id parameter, so the intent resolves only to that app.
	intent.setPackage(Uri.parse(marketUrl).getQueryParameter("id"));
	// Busca las actividades que atienden el intent
	PackageManager packageManager = getPackageManager();
	// An empty list means the payment app is not installed. In that case the dialog offers to open
	// the store instead.
	List<ResolveInfo> activities = 
		packageManager.queryIntentActivities(intent, 0);
	// Verifica si existe
	boolean applicationAvailable = activities.size() > 0;

	// Si la aplicacion existe
	if (applicationAvailable) {
	  // Obtiene el logo
	  ByteArrayOutputStream logoStream = new ByteArrayOutputStream();
	  // logoResourceId must name a bitmap resource, because the decoded logo is compressed without
	  // a null check. The quality value has no effect for lossless PNG.
	  Bitmap logo = 
		BitmapFactory.decodeResource(getResources(), logoResourceId);
	  logo.compress(Bitmap.CompressFormat.PNG, 100, logoStream);
	  byte[] logoBytes = logoStream.toByteArray();
	  Map<String, Integer> counts = app.getCounts();
	  String codigo = TransactionFiles.serializeMap(counts);

	  intent.putExtra("AMOUNT", amount);
	  intent.putExtra("MERCHANT_ID", merchantId);
	  intent.putExtra("MERCHANT_NAME", merchantName);
	  intent.putExtra("LOGO", logoBytes);

	  try {
		// ENT is URL-encoded because the serialized counts may contain reserved characters.
		// idNumber is appended as it is. If encoding threw, the extra would be missing, but Java
		// always supports UTF-8.
		intent.putExtra("SENDBACK_URL", this.sendBackUrl + "?CI=" + 
				this.idNumber + "&ENT=" + 
				URLEncoder.encode(codigo, "UTF-8"));
	  } catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	  }

	  // Request code 1. onActivityResult does not check it.
	  startActivityForResult(intent, 1);
	} else {
	  // Construye un dialogo de alerta
	  new AlertDialog.Builder(this)
		  .setMessage(R.string.msj_cygnus_disc)
		  // Listener del boton positivo
		  .setPositiveButton(R.string.msj_si, new ResumenMarketListener(this))
		  // Listener del boton negativo
		  .setNegativeButton(R.string.msj_no, null)
		  .show();
	}
  }

  /**
   * Cierra la pantalla actual
   */
  @Override
  public void onBackPressed() {
	this.finish();
  }
}
