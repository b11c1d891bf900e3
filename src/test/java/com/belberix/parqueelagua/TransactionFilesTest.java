/*
 * Unit checks of TransactionFiles' static helpers: Base64 decoding, taking the receipt text out of
 * a receipt address, and PHP-style serialization of ticket counts.
 */
package com.belberix.parqueelagua;

import com.belberix.parqueelagua.task.TransactionFiles;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The rules the payment rests on. */
public class TransactionFilesTest extends AppTestBase {

	@Test
	public void base64DecodesWithAndWithoutPadding() {
		assertEquals("Man", new String(TransactionFiles.base64Decode("TWFu")));
		assertEquals("Ma", new String(TransactionFiles.base64Decode("TWE=")));
		assertEquals("M", new String(TransactionFiles.base64Decode("TQ==")));
		// Encoded text holding '/' decodes, so the standard Base64 alphabet is in use.
		assertEquals("a+b/c?", new String(TransactionFiles.base64Decode("YStiL2M/")));
	}

	@Test
	public void decodeLastSegmentDropsTheFirstLine() {
		assertEquals("EB:1\nEA:2", TransactionFiles.decodeLastSegment("http://r.example/a/UkVDIDEKRUI6MQpFQToy"));
		// A one-line text comes back whole, with nothing dropped.
		assertEquals("SOLO", TransactionFiles.decodeLastSegment("http://r.example/U09MTw=="));
	}

	@Test
	public void serializeMapWritesPhpSerialize() {
		// LinkedHashMap keeps insertion order, which the expected string depends on.
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		counts.put("EB", 2);
		counts.put("DI", 0);
		// Each entry is s:length:"key";i:value; inside a:count:{}, and "Niño" below gets length 5
		// because ñ takes two UTF-8 bytes.
		assertEquals("a:2:{s:2:\"EB\";i:2;s:2:\"DI\";i:0;}", TransactionFiles.serializeMap(counts));
		// The length is in UTF-8 bytes, as PHP counts it.
		assertEquals("a:1:{s:5:\"Niño\";i:1;}", TransactionFiles.serializeMap(Collections.singletonMap("Niño", 1)));
	}
}
