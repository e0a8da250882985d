/*
 * Stand-in for the estate's repair web service (Repair.asmx), which can't be had here: a small
 * SOAP server on a loopback port that keeps what it receives in a folder.
 *
 *   java stubs/service/repair/RepairService.java <port> <folder>
 *
 * UploadImage(fileName, image) saves the Base64 bytes of image under the folder and answers JSON
 * with status, msg, name, path, thumb, size and ext of the saved file (msg "0" when saving
 * failed). PropertyService(repair_person, phone, add, cause, info, img) stores the six fields as
 * a properties file in the folder and answers "1", or "0" when it could not store them.
 */
package repair;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RepairService {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * Starts the service on 127.0.0.1:port (0 picks a free port), keeping its files in folder.
	 */
	public static HttpServer start(int port, File folder) throws IOException {
		folder.mkdirs();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> handle(exchange, folder));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("RepairService on 127.0.0.1:" + server.getAddress().getPort());
	}

	static void handle(HttpExchange exchange, File folder) throws IOException {
		int code = 200;
		String answer;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(ENV, "Body").item(0);
			Element call = firstElement(body.getFirstChild());
			Map<String, String> params = new LinkedHashMap<>();
			for (Element e = firstElement(call.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
				params.put(e.getLocalName(), e.getTextContent());
			}
			String method = call.getLocalName();
			String result;
			if (method.equals("UploadImage")) {
				result = upload(folder, params);
			} else if (method.equals("PropertyService")) {
				result = repair(folder, params);
			} else {
				throw new IllegalArgumentException("no method " + method);
			}
			answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
					+ "\"><soap:Body><" + method + "Response xmlns=\"" + call.getNamespaceURI() + "\"><"
					+ method + "Result>" + escape(result) + "</" + method + "Result></" + method
					+ "Response></soap:Body></soap:Envelope>";
		} catch (Exception e) {
			code = 500;
			answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
					+ "\"><soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
					+ escape(String.valueOf(e)) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static String upload(File folder, Map<String, String> params) {
		String name = new File(params.get("fileName")).getName();
		File file = new File(folder, name);
		boolean saved;
		try {
			Files.write(file.toPath(), Base64.getDecoder().decode(params.get("image")));
			saved = true;
		} catch (IOException | IllegalArgumentException e) {
			saved = false;
		}
		String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
		String path = saved ? file.getAbsolutePath() : "";
		return "{\"status\":" + (saved ? 1 : 0) + ",\"msg\":\"" + (saved ? "1" : "0") + "\",\"name\":\""
				+ json(name) + "\",\"path\":\"" + json(path) + "\",\"thumb\":\"" + json(path)
				+ "\",\"size\":" + (saved ? file.length() : 0) + ",\"ext\":\"" + json(ext) + "\"}";
	}

	static String repair(File folder, Map<String, String> params) {
		Properties repair = new Properties();
		for (String key : new String[] { "repair_person", "phone", "add", "cause", "info", "img" }) {
			repair.setProperty(key, params.getOrDefault(key, ""));
		}
		File file = new File(folder, "repair-" + System.nanoTime() + ".properties");
		try (FileOutputStream out = new FileOutputStream(file)) {
			repair.store(out, "PropertyService");
			return "1";
		} catch (IOException e) {
			return "0";
		}
	}

	static Element firstElement(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String json(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
