package com.google.gson.jpush;

import com.google.gson.Gson;

// Stand-in for JPush's bundled Gson: hands parsing on to the served com.google.gson.Gson.
public class k {
    private final Gson gson;

    k(Gson gson) {
        this.gson = gson;
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
