/*
 * Converts between JSON text and Java objects with Jackson, creating a new ObjectMapper on each
 * call. The methods return null instead of throwing for blank input or a failed conversion, and
 * print the stack trace when conversion fails.
 */
package com.eltetor.api;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.List;

public class JsonParser {
	
	public static <T> T parse(String data, Class<T> cls) {
		T value;
		if (data == null || data.trim().equals("")) {
			value = null;
		} else {
			ObjectMapper mapper = new ObjectMapper();
			// String targets get the text back as is, with no JSON decoding.
			if (cls.getSimpleName().equals("String")) {
				value = (T) data;
			} else {
				try {
					value = mapper.readValue(data, cls);
				} catch (IOException e) {
					e.printStackTrace();
					value = null;
				}
			}
		}
		return value;
	}

	public static <T> List<T> parseList(String data, Class<T> cls) {
		List<T> list;
		if (data == null || data.trim().equals("")) {
			list = null;
		} else {
	        ObjectMapper mapper = new ObjectMapper();
	        // Lets a lone object such as {"id":1} parse as a one-element list instead of failing.
	        mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY,true);
	        try {
	        	list = (List<T>) mapper.readValue(data,
					    TypeFactory.defaultInstance().constructCollectionType(
					    		List.class, cls));
			} catch (IOException e) {
				e.printStackTrace();
				list = null;
			}

		}
		return list;
	}

	public static String parseString(Object obj) {
		ObjectMapper mapper = new ObjectMapper();
		String data;
		try {
			data = mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

}
