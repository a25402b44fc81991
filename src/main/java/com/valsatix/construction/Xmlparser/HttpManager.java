/*
 * Fetches the text at a URL, decoding the stream as ISO-8859-1 and reading it line by line. Each
 * ampersand becomes &amp; and the lines are joined with no separator. Any exception gives null.
 */
package com.valsatix.construction.Xmlparser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManager {
	public static String getData(String uri) {
		BufferedReader reader = null;
		try {
			URL url = new URL(uri);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			StringBuilder sb = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(
					con.getInputStream(), "ISO-8859-1"));
			String line;
			while ((line = reader.readLine()) != null) {
				// escape ampersands so the result can be fed to the xml parsers
				line = line.replaceAll("&","&amp;");
				// readLine strips line breaks, so "a\nb" comes back as "ab".
				sb.append(line);
			}
			return sb.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A return in finally replaces the pending return from try, so a failed close
					// yields null even after a complete read.
					return null;
				}
			}
		}
		return null;
	}

}
