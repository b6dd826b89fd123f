// Stand-in for ksoap2-android (org.ksoap2): writes bodyOut (a SoapObject) as SOAP-encoded XML and
// reads the first element of an answer's Body into bodyIn (a SoapObject); a Fault is an
// IOException with the fault string.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public String toXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV).append("\">")
                .append("<v:Header /><v:Body>");
        SoapObject body = (SoapObject) bodyOut;
        sb.append("<n0:").append(body.name).append(" id=\"o0\" c:root=\"1\" xmlns:n0=\"")
                .append(escape(body.namespace)).append("\">");
        writeProperties(sb, body);
        sb.append("</n0:").append(body.name).append("></v:Body></v:Envelope>");
        return sb.toString();
    }

    private static void writeProperties(StringBuilder sb, SoapObject object) {
        for (int i = 0; i < object.names.size(); i++) {
            String name = object.names.get(i);
            Object value = object.values.get(i);
            if (value == null) {
                sb.append('<').append(name).append(" i:nil=\"true\" />");
            } else if (value instanceof SoapObject) {
                sb.append('<').append(name).append('>');
                writeProperties(sb, (SoapObject) value);
                sb.append("</").append(name).append('>');
            } else {
                String type = value instanceof Integer ? "int" : value instanceof Long ? "long"
                        : value instanceof Boolean ? "boolean" : value instanceof Double ? "double" : "string";
                sb.append('<').append(name).append(" i:type=\"d:").append(type).append("\">")
                        .append(escape(value.toString())).append("</").append(name).append('>');
            }
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        bodyIn = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                parser.nextTag();
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    return;
                }
                String namespace = parser.getNamespace();
                String name = parser.getName();
                Object element = readElement(parser);
                SoapObject object = element instanceof SoapObject ? (SoapObject) element : new SoapObject(namespace, name);
                // A Fault throws here, while parsing, as a plain IOException carrying the fault
                // string; ksoap2-android instead parses it into a SoapFault left in bodyIn, which
                // getResponse then throws.
                if ("Fault".equals(name)) {
                    throw new IOException("SOAP fault: " + (object.names.contains("faultstring")
                            ? object.getPropertyAsString("faultstring") : object));
                }
                bodyIn = object;
                return;
            }
        }
    }

    /**
     * Reads the element at the parser: one with child elements becomes a SoapObject of them, any
     * other its text (null when sent as nil).
     */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = null;
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"))
                || "true".equals(parser.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil"));
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            }
        }
        // A text-only element gives its String here, while ksoap2-android gives a SoapPrimitive
        // holding the text, so values read back from the SoapObject differ in type.
        return object != null ? object : nil ? null : text.toString();
    }
}
