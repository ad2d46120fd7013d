/*
 * Pins HttpLogger's behaviour. Each level method writes one Log entry of that level under the
 * given tag and message, in call order, with any Throwable passed through. print writes a line to
 * System.out.
 */
package com.game.sdk.plugin.hbfpay.http;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HttpLoggerTest {

	@Test
	public void eachLevelWritesToLog() {
		Throwable tr = new Exception();
		HttpLogger.verbose("http", "v");
		HttpLogger.debug("http", "d", tr);
		HttpLogger.info("http", "i");
		HttpLogger.warn("http", "w", tr);
		HttpLogger.error("http", "e");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("http");
		int[] levels = { Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR };
		String[] msgs = { "v", "d", "i", "w", "e" };
		assertEquals(5, logs.size());
		for (int i = 0; i < 5; i++) {
			assertEquals(levels[i], logs.get(i).type);
			assertEquals(msgs[i], logs.get(i).msg);
		}
		// The same Throwable object given to warn must reach the log entry.
		assertSame(tr, logs.get(3).throwable);
	}

	@Test
	public void printWritesToStandardOutput() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a failure cannot leave
		// later tests writing into it.
		System.setOut(new PrintStream(buffer, true));
		try {
			HttpLogger.print("hello");
			HttpLogger.print("");
		} finally {
			System.setOut(out);
		}
		// An empty message comes out as "null" rather than an empty line; \r is removed so the
		// check holds for either line ending.
		assertEquals("hello\nnull\n", buffer.toString().replace("\r", ""));
	}
}
