/*
 * Stores and restores Transaction records in a private app file named transactions, one Gson JSON
 * object per CRLF-terminated line. appendTransaction writes lines that readTransactions reads
 * back, so both depend on the same file name and line format. Helpers for PHP-style map
 * serialization, Base64 decoding and a network check sit alongside.
 */
package com.belberix.parqueelagua.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.belberix.parqueelagua.modelo.Transaction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransactionFiles
{
	/**
	 * Maps a Base64 alphabet character to its 6-bit value; '=' counts as 0 so padded groups still
	 * combine, and any other character gives -1.
	 */
	private static int base64Value(char c)
	{
		if (c >= 'A' && c <= 'Z')
		{
			return c - 'A';
		}
		else if (c >= 'a' && c <= 'z')
		{
			return c - 'a' + 26;
		}
		else if (c >= '0' && c <= '9')
		{
			return c - '0' + 26 + 26;
		}
		else
		{
			switch (c)
			{
				case '+':
				return 62;

				case '/':
				return 63;

				case '=':
				return 0;

				default:
				return -1;
			}
		}
	}

	// Writes the map in PHP serialize() format
	public static String serializeMap(Map<String, Integer> map)
	{
		StringBuilder sb = new StringBuilder("a:" + map.size() + ":{");
		
		for (Map.Entry<String, Integer> entry : map.entrySet())
		{
			// The length written is the UTF-8 byte count, so a map holding only "a" to 5 gives
			// a:1:{s:1:"a";i:5;}, and a two-byte character counts as 2.
			sb.append("s:" + entry.getKey().getBytes(Charset.forName("UTF-8")).length + ":\"" + entry.getKey() + "\";");
			sb.append("i:" + entry.getValue() + ";");
		}
		
		sb.append("}");
		return sb.toString();
	}

	public static void appendTransaction(Context context, Transaction transaction) throws IOException
	{
		FileOutputStream fos = new FileOutputStream(new File(context.getFilesDir(), "transactions"), true);
		try
		{
			Gson serializer = new Gson();
			String str = serializer.toJson(transaction);
			fos.write((str + "\r\n").getBytes());
		}
		finally
		{
			fos.close();
		}
	}

	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	public static byte[] base64Decode(String base64Code)
	{
		int padding = 0;
		int i = base64Code.length() - 1;

		while (base64Code.charAt(i) == '=')
		{
			padding++;
			i--;
		}

		// Each 4 characters carry 3 bytes, less padding: an 8-character input ending in one '='
		// gives 8*6/8 - 1 = 5 bytes. The loop reads four characters at a time, so the length must
		// be a multiple of four.
		byte[] decoded = new byte[base64Code.length() * 6 / 8 - padding];
		int index = 0;

		i = 0;
		char[] base64Chars = base64Code.toCharArray();

		while (i < base64Code.length())
		{
			int n = (base64Value(base64Chars[i]) << 18)
					+ (base64Value(base64Chars[i + 1]) << 12)
					+ (base64Value(base64Chars[i + 2]) << 6)
					+ base64Value(base64Chars[i + 3]);

			for (int j = 0; j < 3 && index + j < decoded.length; j++)
			{
				// For j = 0, 1 and 2, the 24-bit group shifts right by 16, 8 and 0 bits; the bound
				// on decoded.length drops bytes that stand for padding.
				decoded[index + j] = (byte) ((n >> (2 - j) * 8) & 0xFF);
			}
			
			index += 3;
			i += 4;
		}
		
		return decoded;
	}

	// Decodes the last path segment and returns the text after its first line
	public static String decodeLastSegment(String location)
	{
		// If the decoded text has no newline, indexOf gives -1 and the whole text is returned.
		String segment = location.substring(location.lastIndexOf('/') + 1);
		String decoded = new String(base64Decode(segment));
		Log.d("REC", decoded.substring(decoded.indexOf('\n') + 1));
		return decoded.substring(decoded.indexOf('\n') + 1);
	}

	public static List<Transaction> readTransactions(Context context) throws IOException
	{
		List<Transaction> list = new ArrayList<Transaction>();
		String line;

		BufferedReader reader = new BufferedReader (
			new InputStreamReader(
				new FileInputStream(
					new File(context.getFilesDir(), "transactions")
				)
			)
		);

		Gson deserializer = new Gson();

		try
		{
			while ((line = reader.readLine()) != null)
			{
				Transaction transaction = deserializer.fromJson(line, Transaction.class);

				// A line that Gson maps to null, such as an empty line, stops reading, so records
				// after it are not returned.
				if (transaction == null)
				{
					break;
				}
				
				list.add(transaction);
			}
		}
		finally
		{
			reader.close();
		}
		return list;
	}
}
