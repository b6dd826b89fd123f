// Stand-in for ksoap2-android (org.ksoap2): a SOAP envelope (SOAP 1.0/1.1 namespaces) around the
// outgoing body object (bodyOut) and the body object read from the answer (bodyIn).
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER10 = 100;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/1999/XMLSchema";
    public static final String XSI = "http://www.w3.org/1999/XMLSchema-instance";

    public Object bodyIn;
    public Object bodyOut;
    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
