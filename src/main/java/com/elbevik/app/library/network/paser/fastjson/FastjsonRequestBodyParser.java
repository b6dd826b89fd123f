/*
 * Turns any value into a JSON request body with Fastjson, sent as application/json in UTF-8.
 * convert picks one of four toJSONBytes overloads depending on which of the config and the feature
 * array are non-null, so a null setting falls back to Fastjson's defaults instead of being passed
 * through.
 */
package com.elbevik.app.library.network.paser.fastjson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.androidnetworking.interfaces.Parser;

import java.io.IOException;

final class FastjsonRequestBodyParser<T> implements Parser<T, RequestBody> {
    /**
     * Parsed once and shared by all parser instances.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    /**
     * The factory passes its feature array straight through as the varargs argument, so features
     * may be null.
     */
    FastjsonRequestBodyParser(SerializeConfig mSerializeConfig,
                              SerializerFeature... features) {
        serializeConfig = mSerializeConfig;
        serializerFeatures = features;
    }

    @Override
    public RequestBody convert(T value) throws IOException {

        byte[] data;
        if (serializeConfig != null) {
            if (serializerFeatures != null) {
                data = JSON.toJSONBytes(value, serializeConfig, serializerFeatures);
            } else {
                data = JSON.toJSONBytes(value, serializeConfig);
            }
        } else {
            if (serializerFeatures != null) {
                data = JSON.toJSONBytes(value, serializerFeatures);
            } else {
                data = JSON.toJSONBytes(value);
            }
        }

        return RequestBody.create(MEDIA_TYPE, data);
    }
}
