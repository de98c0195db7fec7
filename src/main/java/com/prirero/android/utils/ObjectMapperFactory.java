/*
 * Supplies one lazily built, process-wide Jackson ObjectMapper. On its first call, getMapper
 * creates the singleton factory if needed and has it build the mapper, then returns that same
 * object on every later call, all under the class lock. The mapper parses leniently, ignores
 * unknown properties, writes dates as text, maps property names to snake_case with a leading
 * underscore kept, and wraps the deserializer for SpotManRowNavDoc.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

public class ObjectMapperFactory {

    /**
     * Shared by every caller of getMapper; createMapper assigns it, and getMapper assigns it again
     * from the return value.
     */
    private static ObjectMapper objectMapper;

    private static ObjectMapperFactory instance;

    private ObjectMapperFactory() {
    }

    static class PrireRoJsonNamingStrategy
            extends PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy {

        private static final long serialVersionUID = -1588956539856794316L;

        /**
         * The base strategy drops a single leading underscore, so one is put back: "_fooBar"
         * becomes "foo_bar" and then "_foo_bar". The input must be non-empty, since charAt(0) is
         * read.
         */
        @Override
        public String translate(String input) {
            String translated = super.translate(input);
            if (input.charAt(0) == '_') {
                translated = "_".concat(translated);
            }

            return translated;
        }
    }


    public static ObjectMapperFactory getInstance() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                instance = new ObjectMapperFactory();
            }
            return instance;
        }
    }

    /**
     * Both checks run under the class lock, so concurrent first calls build only one mapper, and
     * its configuration is then shared by all callers.
     */
    public static ObjectMapper getMapper() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                getInstance();
            }
            if (objectMapper == null) {
                objectMapper = instance.createMapper();
            }
            return objectMapper;
        }
    }

    /**
     * Assigns the static field directly as well as returning it; it is reached only from
     * getMapper, which holds the class lock while this method takes the instance lock.
     */
    private ObjectMapper createMapper() {
        synchronized (this) {
            objectMapper = new ObjectMapper();

            objectMapper.registerModule(new KotlinModule());

            // Dates are written as text instead of numeric timestamps.
            objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);

            // JSON fields with no matching property are ignored instead of failing, and the next
            // three flags accept unquoted field names, comments and single-quoted strings.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);

            objectMapper.getSerializationConfig()
                    .withPropertyInclusion(JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));

            objectMapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());

            VisibilityChecker<?> vis = objectMapper.getSerializationConfig()
                    .getDefaultVisibilityChecker();

            vis.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
            vis.withFieldVisibility(JsonAutoDetect.Visibility.ANY);

            objectMapper.setVisibilityChecker(vis);

            SimpleModule deserializing = new SimpleModule();
            // Wraps the default deserializer for SpotManRowNavDoc, handing it over so the wrapper
            // can delegate; every other class keeps its default deserializer.
            deserializing.setDeserializerModifier(new BeanDeserializerModifier() {
                @Override @SuppressWarnings("unchecked")
                public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
                    if (beanDesc.getBeanClass() == SpotManRowNavDoc.class) {
                        return new SpotManRowNavDocDeserializer(deserializer);
                    }
                    return deserializer;
                }
            });

            objectMapper.registerModule(deserializing);

        }
        return objectMapper;
    }
}
