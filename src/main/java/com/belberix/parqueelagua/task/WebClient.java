/*
 * Wraps one Apache HttpClient request. The constructor fixes the URL and timeouts, and send builds
 * a GET, POST or PUT from the collected query parameters and headers. execute then runs it and
 * stores the status, reason and body on the instance. Callers read getStatusCode and getBody only
 * after send returns; each execute creates and then shuts down its own client.
 */
package com.belberix.parqueelagua.task;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class WebClient
{
	private int connectTimeout;
	private int socketTimeout;
	private HttpResponse httpResponse;
	private String reasonPhrase;
	private String body;
	private InputStream responseStream;
	private int statusCode;
	private String url;
	private ArrayList<NameValuePair> queryParams;
	private ArrayList<NameValuePair> requestHeaders;
	
	public WebClient(String url)
	{
		// Timeouts are in milliseconds: 10 s to connect and 60 s between socket reads.
		connectTimeout = 10000;
		socketTimeout = 60000;
		this.url = url;
		queryParams = new ArrayList<NameValuePair>();
		requestHeaders = new ArrayList<NameValuePair>();
	}
	
	/**
	 * Reads line by line, so every line, including the last, ends in a single newline whatever its
	 * original terminator; the stream is closed on all paths and a read error is rethrown.
	 */
	private static String readStream(InputStream stream) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder sb = new StringBuilder();
		String line = null;
		
		try
		{
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return sb.toString();
	}
	
	private void execute(HttpUriRequest request, String url) throws IOException
	{
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
	    HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
		
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		
		try
		{
			httpResponse = httpClient.execute(request);
			statusCode = httpResponse.getStatusLine().getStatusCode();
			reasonPhrase = httpResponse.getStatusLine().getReasonPhrase();
			
			HttpEntity entity = httpResponse.getEntity();
			
			Log.d("CYGNUS", "WebClient/HTTP): " + statusCode);
			
			if (entity != null)
			{
				responseStream = entity.getContent();
				body = readStream(responseStream);
				responseStream.close();
				
				Log.d("RESPONSE", "WebClient/Entity): " + body);
				
				// A body that is only the text null, ignoring surrounding whitespace, becomes a
				// Java null, which callers must handle.
				if (body.trim().equals("null"))
				{
					body = null;
				}
			}		
		}
		finally
		{
			// Shutting down the connection manager releases the connection whether or not the
			// request succeeded.
			httpClient.getConnectionManager().shutdown();
		}
	}	
	
	public void send(HttpMethod method) throws IOException
	{
		HttpRequestBase request = null;
		
		switch (method)
		{
			case GET:
				String combinedParams = "";
				
				if (!queryParams.isEmpty())
				{
					combinedParams += "?";
					
					for (NameValuePair p : queryParams)
					{
						String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
						
						// combinedParams starts as "?", so a length above 1 means a parameter is
						// already present and the next one needs "&". For example, a=1 and b="x y"
						// add ?a=1&b=x+y; names are not encoded.
						if (combinedParams.length() > 1)
						{
							combinedParams += "&" + paramString;
						}
						else
						{
							combinedParams += paramString;
						}
					}
				}
				
				Log.d("CYGNUS", "WebClient/Execute(GET): " + url + combinedParams);
				
				request = new HttpGet(url + combinedParams);
				break;
				
			case POST:
				request = new HttpPost(url);
				requestHeaders.add(new BasicNameValuePair("Content-Type", "application/x-www-form-urlencoded"));
				
				Log.d("CYGNUS", "WebClient/Execute(POST): " + queryParams.toString());
				
				// The form body is UTF-8 URL-encoded from queryParams; with no parameters, no
				// entity is set and only the header goes out.
				if (!queryParams.isEmpty())
				{
					((HttpPost) request).setEntity(new UrlEncodedFormEntity(queryParams, "UTF-8"));
				}
				
				break;
				
			case PUT:
				request = new HttpPut(url);
				requestHeaders.add(new BasicNameValuePair("Content-Type", "application/x-www-form-urlencoded"));
				
				Log.d("CYGNUS", "WebClient/Execute(PUT): " + queryParams.toString());
				
				if (!queryParams.isEmpty())
				{
					((HttpPut) request).setEntity(new UrlEncodedFormEntity(queryParams, "UTF-8"));
				}
				break;
			
			default:
				break;
		}
		
		// Headers added earlier, plus any Content-Type set above, are copied onto the request
		// before it runs.
		for (NameValuePair p : requestHeaders)
		{
			request.addHeader(p.getName(), p.getValue());
		}
		
		execute(request, url);
	}
	
	public int getStatusCode()
	{
		return statusCode;
	}
	
	public String getBody()
	{
		return body;
	}
	
}
