/*
 * Parses a price-list XML string into description and price pairs. The text is encoded as UTF-8
 * bytes and parsed into a DOM, and each row element's attributes become one TextPair, in document
 * order.
 */
package com.belberix.parqueelagua.task;

import com.belberix.parqueelagua.modelo.TextPair;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PriceListParser
{
	public static ArrayList<TextPair> parsePriceList(String xml) throws IOException, ParserConfigurationException, SAXException
	{
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		
		// Keep external entities out where the parser supports these features
		try
		{
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (ParserConfigurationException e)
		{
			// feature not supported by this parser
		}
		
		DocumentBuilder builder = dbFactory.newDocumentBuilder();
		ArrayList<TextPair> prices = new ArrayList<TextPair>();
		Document document;
		
		InputStream stream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		document = builder.parse(stream);
		Element root = document.getDocumentElement();
		// getElementsByTagName searches all descendants of the root, so nested row elements count
		// too; a document with no rows yields an empty list.
		NodeList rows = root.getElementsByTagName("row");
		int rowCount = rows.getLength();
		
		for (int i = 0; i < rowCount; i++)
		{
			TextPair pair = new TextPair();
			Element row = (Element) rows.item(i);
			
			// A missing attribute gives an empty string from getAttribute, not null.
			pair.setFirst(row.getAttribute("descripcion"));
			pair.setSecond(row.getAttribute("precio"));
			prices.add(pair);
		}
		
		return prices;
	}
}
