/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope, which no reachable registry serves: a
 * small replacement written for this app, with only the members that it calls.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes bodyOut, a SoapObject, as a SOAP request and reads the response's body element into
 * bodyIn, a SoapObject whose properties are the texts of its child elements.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** The call's properties go in the call's own namespace, as ASMX services read them. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void write(OutputStream out) throws IOException, XmlPullParserException {
		SoapObject call = (SoapObject) bodyOut;
		XmlSerializer xml = XmlPullParserFactory.newInstance().newSerializer();
		xml.setOutput(out, "UTF-8");
		xml.startDocument("UTF-8", null);
		xml.setPrefix("soap", ENV);
		xml.startTag(ENV, "Envelope").startTag(ENV, "Body");
		String ns = dotNet ? call.namespace : "";
		xml.setPrefix(dotNet ? "" : "n0", call.namespace);
		xml.startTag(call.namespace, call.name);
		for (String key : call.properties.keySet()) {
			Object value = call.properties.get(key);
			xml.startTag(ns, key).text(value == null ? "" : value.toString()).endTag(ns, key);
		}
		xml.endTag(call.namespace, call.name);
		xml.endTag(ENV, "Body").endTag(ENV, "Envelope");
		xml.endDocument();
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(in, null);
		while (!(p.next() == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
			if (p.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body in the response");
			}
		}
		// A Fault element becomes a plain SoapObject here; ksoap2 puts a SoapFault in bodyIn.
		p.nextTag();
		SoapObject result = new SoapObject(p.getNamespace(), p.getName());
		while (p.nextTag() == XmlPullParser.START_TAG) {
			// Values are Strings, and nested elements make nextText throw; ksoap2 gives
			// SoapPrimitive values and nested SoapObjects.
			result.addProperty(p.getName(), p.nextText());
		}
		bodyIn = result;
	}
}
