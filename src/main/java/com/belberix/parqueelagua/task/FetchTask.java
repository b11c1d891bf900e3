package com.belberix.parqueelagua.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.belberix.parqueelagua.ActivityRegistro;
import com.belberix.parqueelagua.modelo.Aplicacion;

import org.apache.http.HttpStatus;

import java.util.Arrays;

/**
 * Fetches either the price list or a ticket count off the UI thread, chosen by taskType, then
 * reports back to the launching activity.
 */
public class FetchTask extends AsyncTask
{
	private final String tariffsUrl = System.getProperty("parqueelagua.server", "https://www.tickets-site.example") + "/images/listadotarifas.xml";
	private final String ticketUrl = System.getProperty("parqueelagua.server", "https://www.tickets-site.example") + "/app/entradas_diarias.php?CI=";
	private Activity activity;
	private Aplicacion app;
	// 0 loads the price list, 1 loads the ticket count
	private int taskType;
	private int ticketCount;
	private ProgressDialog progressDialog;
	
	public FetchTask(Activity activity)
	{
		this.activity = activity;
		app = (Aplicacion) this.activity.getApplication();
		taskType = 0;
		progressDialog = new ProgressDialog(activity);
	}
	
	public FetchTask(Activity activity, int taskType)
	{
		this.activity = activity;
		app = (Aplicacion) this.activity.getApplication();
		this.taskType = taskType;
		progressDialog = new ProgressDialog(activity);
	}	

	/**
	 * Returns 0 on a 200 reply, 1 on any other status, and 1 on any exception, which also clears the
	 * stored items.
	 */
	protected Integer loadTariffs()
	{
		Integer result;
		WebClient client;
        
        try
		{
			client = new WebClient(tariffsUrl);
			client.send(HttpMethod.GET);
			
			// A non-200 reply returns 1 and leaves the previously stored items unchanged.
			if (client.getStatusCode() == HttpStatus.SC_OK)
			{
				app.setItems(PriceListParser.parsePriceList(client.getBody()));
			}
			
			result = client.getStatusCode() == HttpStatus.SC_OK ? 0 : 1;
		}
		catch (Exception e)
		{
			result = 1;
			app.setItems(null);
			e.printStackTrace();
		}
        
        return result;
	}
	
	/**
	 * The URL ends in idType, a hyphen and idNumber; neither part is URL-encoded here.
	 */
	protected Integer loadTicketCount(String idType, String idNumber)
	{
		Integer result;
		WebClient client;
        
        try
		{
			client = new WebClient(ticketUrl + idType + "-" + idNumber);
			client.send(HttpMethod.GET);
			
			if (client.getStatusCode() == HttpStatus.SC_OK)
			{
				// The body must be a bare integer once trimmed; a null body or non-numeric text
				// falls to the catch and yields 1.
				ticketCount = Integer.parseInt(client.getBody().trim());
				app.setTicketsLeft(ticketCount);
				Log.d("PRUEBA_ASYNC_CANTIDAD_BOLETOS", String.valueOf(ticketCount));
			}
			
			result = client.getStatusCode() == HttpStatus.SC_OK ? 0 : 1;
		}
		catch (Exception e)
		{
			result = 1;
			e.printStackTrace();
		}
        
        return result;
	}
	
	/**
	 * params must carry the id type at index 0 and the id number at index 1 when taskType is 1; any
	 * taskType other than 0 or 1 returns null.
	 */
	protected Integer runTask(String... params)
	{
		switch (taskType)
		{
			case 0:
				
				return loadTariffs();
				
			case 1:
				
				Log.d("PRUEBA_TAREA_ASYNC", "entro en CASE BOLETOS");
				
				return loadTicketCount(params[0], params[1]);
		}
		
		return null;
	}
	
	/**
	 * Runs on the UI thread; result is only 0 or 1 for task types 0 and 1.
	 */
	protected void handleResult(Integer result)
	{
		super.onPostExecute(result);
		
		switch (taskType)
		{
			case 0:
				
				// The dialog is shown only when buyRequested is set in onPreExecute, so it is
				// dismissed under the same condition.
				if (app.isBuyRequested())
				{
					progressDialog.dismiss();
					
					if (result == 0)
					{
						Intent intent = new Intent(activity, ActivityRegistro.class);
						activity.startActivity(intent);
					}
					else
					{
						Toast.makeText(activity, "No fue posible cargar la lista de precios. Por favor, intente nuevamente", Toast.LENGTH_SHORT).show();
					}
				}
				
				break;
				
			case 1:
				
				progressDialog.dismiss();
				
				if (result == 0)
				{
					((ActivityRegistro) activity).proceedWithTickets(ticketCount);
				}
				else
				{
					Toast.makeText(activity, "Error de conexión con el servidor. Por favor, intente de nuevo.", Toast.LENGTH_LONG).show();
				}
				
				break;
		}
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		// The raw task gets an Object[], so its Strings are copied into a String[].
		return runTask(Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleResult((Integer) result);
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		progressDialog.setTitle("");
		progressDialog.setMessage("Cargando");
		progressDialog.setCancelable(false);
		
		if (app.isBuyRequested())
		{
			progressDialog.show();
		}
	}
}
