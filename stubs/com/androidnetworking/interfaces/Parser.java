/* Stands in for Fast Android Networking's Parser and Parser.Factory (library not served): the factory set through AndroidNetworking.setParserFactory turns response bodies into the requested type. */
package com.androidnetworking.interfaces;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface Parser<F, T> {

    T convert(F value) throws IOException;

    abstract class Factory {

        public Parser<ResponseBody, ?> responseBodyParser(Type type) {
            return null;
        }

        public Parser<?, RequestBody> requestBodyParser(Type type) {
            return null;
        }
    }
}
