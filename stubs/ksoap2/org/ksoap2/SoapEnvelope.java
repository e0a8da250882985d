/*
 * Stand-in for ksoap2-android's SoapEnvelope, which no reachable registry serves: a small
 * replacement written for this app, with only the members that it calls.
 */
package org.ksoap2;

/**
 * A SOAP envelope of one version, with the body that goes out and the one that came back.
 */
public class SoapEnvelope {
	/** SOAP 1.1 */
	public static final int VER10 = 100;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyOut;
	public Object bodyIn;
	public int version;

	/**
	 * Only stores version; in ksoap2 the version also picks namespaces.
	 */
	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
