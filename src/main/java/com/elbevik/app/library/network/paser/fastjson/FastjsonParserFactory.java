/*
 * Plugs Fastjson into the networking library's Parser.Factory, so response bodies are parsed and
 * request bodies written with Fastjson. Each call to responseBodyParser or requestBodyParser
 * builds a new parser from the factory's current fields, so a setter affects only parsers made
 * after it. Parsing starts from Fastjson's global ParserConfig and default feature mask, while
 * serialisation config and both feature arrays start null, which the parsers answer by using
 * Fastjson's own defaults. Setters return this so calls can be chained.
 */
package com.elbevik.app.library.network.paser.fastjson;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.androidnetworking.interfaces.Parser;

import java.lang.reflect.Type;

public final class FastjsonParserFactory extends Parser.Factory {
    private ParserConfig mParserConfig;
    /**
     * Bitmask of parser features, combined by Fastjson with the separate features array.
     */
    private int featureValues;
    private Feature[] features;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;
    public FastjsonParserFactory() {
        mParserConfig =  ParserConfig.getGlobalInstance();
        featureValues = JSON.DEFAULT_PARSER_FEATURE;
    }

    @Override
    public Parser<ResponseBody, ?> responseBodyParser(Type type) {
        // The target Type goes to the parser so generic types can be parsed; a null features array
        // is handled there.
        return new FastjsonResponseBodyParser(type, mParserConfig, featureValues, features);
    }

    @Override
    public Parser<?, RequestBody> requestBodyParser(Type type) {
        // The type is not passed on, because writing JSON needs only the value itself.
        return new FastjsonRequestBodyParser(serializeConfig, serializerFeatures);
    }

    public ParserConfig getParserConfig() {
        return mParserConfig;
    }

    public FastjsonParserFactory setParserConfig(ParserConfig parserConfig) {
        mParserConfig = parserConfig;
        return this;
    }

    public int getParserFeatureValues() {
        return featureValues;
    }

    public FastjsonParserFactory setParserFeatureValues(int featureValues) {
        this.featureValues = featureValues;
        return this;
    }

    public Feature[] getParserFeatures() {
        return features;
    }

    public FastjsonParserFactory setParserFeatures(Feature[] features) {
        this.features = features;
        return this;
    }

    public SerializeConfig getSerializeConfig() {
        return serializeConfig;
    }

    public FastjsonParserFactory setSerializeConfig(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
        return this;
    }

    public SerializerFeature[] getSerializerFeatures() {
        return serializerFeatures;
    }

    public FastjsonParserFactory setSerializerFeatures(SerializerFeature[] serializerFeatures) {
        this.serializerFeatures = serializerFeatures;
        return this;
    }
}
