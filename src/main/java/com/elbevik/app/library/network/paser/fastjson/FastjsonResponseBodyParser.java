/*
 * Reads a whole response body as a string and parses it with Fastjson into the Type given at
 * construction, using the configured ParserConfig, feature mask and extra features. The body is
 * closed after each conversion, whether parsing succeeds or throws.
 */
package com.elbevik.app.library.network.paser.fastjson;

import okhttp3.ResponseBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.androidnetworking.interfaces.Parser;

import java.io.IOException;
import java.lang.reflect.Type;

final class FastjsonResponseBodyParser<T> implements Parser<ResponseBody, T> {

    /**
     * Stands in for a null features array, so parseObject always gets a non-null array.
     */
    private static final Feature[] EMPTY_SERIALIZER_FEATURES
            = new Feature[0];

    private ParserConfig config;
    private int featureValues;
    private Feature[] features;
    private Type mType;

    FastjsonResponseBodyParser(Type type,
                               ParserConfig mParserConfig, int parserFeature,
                               Feature... parserFeatures) {
        mType = type;
        config = mParserConfig;
        featureValues = parserFeature;
        features = parserFeatures;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        try {
            // value.string() reads the entire body into memory before parsing starts.
            return JSON
                    .parseObject(value.string(),
                            mType, config, featureValues,
                            features != null ? features : EMPTY_SERIALIZER_FEATURES);
        } finally {
            // Closing in finally frees the connection even when reading or parsing fails.
            value.close();
        }
    }
}
