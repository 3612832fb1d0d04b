package com.google.gson.jpush;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

// Stand-in for JPush's bundled GsonBuilder: wraps the served com.google.gson.GsonBuilder.
public class r {
    private final GsonBuilder builder = new GsonBuilder();

    /** Like excludeFieldsWithoutExposeAnnotation(), for fields marked with annotations.a. */
    public r a() {
        builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(com.google.gson.jpush.annotations.a.class) == null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        return this;
    }

    public k b() {
        return new k(builder.create());
    }
}
