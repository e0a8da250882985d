/*
 * Makes the repair service's SOAP calls through ksoap2: doWebServiceRetStr turns a map of string
 * parameters into the call and returns the text of the method's Result element, and uploadImage
 * packs one file into such a map and parses the returned text as JSON for its callback. Both block
 * the calling thread until the service answers.
 */
package com.example.entry;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Calls to the estate's repair web service.
 */
public class WebServiceUtils {
	private static final String NAME_SPACE = "http://tempuri.org/";
	private static final String URL = "http://service.example/WebService/Repair.asmx";

	/**
	 * Answers one image upload with the service's JSON: status, msg ("0" when it failed), name,
	 * path, thumb, size and ext.
	 */
	public interface ImageUploadResult {
		void onComplete(JSONObject jsonRet);
	}

	/**
	 * Calls methodName with params and returns the text of its methodName + "Result".
	 */
	public static String doWebServiceRetStr(String url, String nameSpace, String methodName,
			String soapAction, Map<String, String> params) throws IOException, XmlPullParserException {
		SoapObject soapObject = new SoapObject(nameSpace, methodName);
		// Parameters go out in the map's iteration order, which for the HashMap that uploadImage
		// passes is not fixed.
		for (Map.Entry<String, String> e : params.entrySet()) {
			soapObject.addProperty(e.getKey(), e.getValue());
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		new HttpTransportSE(url).call(soapAction, envelope);
		// A body with no methodName + "Result" property makes getProperty throw an unchecked
		// exception, which no catch clause here takes, so it reaches the caller.
		return ((SoapObject) envelope.bodyIn).getProperty(methodName + "Result").toString();
	}

	/**
	 * Uploads the file at path (its name and its bytes in Base64) and hands the answer to result
	 * before it returns. A file that can't be read or sent is reported and not answered.
	 */
	public static void uploadImage(String path, ImageUploadResult result) {
		try {
			File file = new File(path);
			// The buffer takes the file's length and readFully must fill it, throwing EOFException
			// if the file shrank; a missing file gives length 0 and FileInputStream then throws
			// FileNotFoundException, both caught as IOException below.
			byte[] data = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				in.readFully(data);
			} finally {
				in.close();
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("fileName", file.getName());
			params.put("image", Base64.encodeToString(data, Base64.NO_WRAP));
			String ret = doWebServiceRetStr(URL, NAME_SPACE, "UploadImage",
					NAME_SPACE + "UploadImage", params);
			result.onComplete(new JSONObject(ret));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
