/*
 * Stand-in for ksoap2-android's HttpTransportSE, which no reachable registry serves: a small
 * replacement written for this app, with only the members that it calls.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Posts an envelope to a SOAP service over HTTP and reads the answer into it.
 */
public class HttpTransportSE {
	private final String url;
	/** Keeps requestDump and responseDump of the last call. */
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		envelope.write(request);
		if (debug) {
			requestDump = request.toString("UTF-8");
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			OutputStream out = conn.getOutputStream();
			request.writeTo(out);
			out.close();
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				response.write(buf, 0, n);
			}
			if (debug) {
				responseDump = response.toString("UTF-8");
			}
			// Any status of 400 or more throws a plain IOException before parsing, so this stub
			// never reads a SOAP fault, unlike ksoap2-android's HttpTransportSE, which parses a
			// 500 fault response into the envelope.
			if (code >= 400) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			envelope.parse(new ByteArrayInputStream(response.toByteArray()));
		} finally {
			conn.disconnect();
		}
	}
}
