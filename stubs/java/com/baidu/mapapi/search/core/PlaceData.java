package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Stand-in support for the Baidu search SDK (GeoCoder, PoiSearch): the places they answer from, read from
// baidu/places.tsv on the class path (name, address, city, lat, lng), with keyword, distance and nearest look-ups.
public final class PlaceData {
    private static List<PoiInfo> places;

    private PlaceData() {
    }

    private static synchronized List<PoiInfo> all() {
        if (places == null) {
            List<PoiInfo> list = new ArrayList<PoiInfo>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceData.class.getClassLoader().getResourceAsStream("baidu/places.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] cols = line.split("\t");
                    if (line.startsWith("#") || cols.length < 5) {
                        continue;
                    }
                    PoiInfo poi = new PoiInfo();
                    poi.name = cols[0];
                    poi.address = cols[1];
                    poi.city = cols[2];
                    poi.location = new LatLng(Double.parseDouble(cols[3]), Double.parseDouble(cols[4]));
                    list.add(poi);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = list;
        }
        return places;
    }

    /** Distance in metres on a sphere of the earth's mean radius. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Places of the city (any city when empty) whose name or address contains the keyword, or whose name it contains. */
    public static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        String key = keyword == null ? "" : keyword.trim();
        for (PoiInfo poi : all()) {
            boolean inCity = city == null || city.isEmpty() || poi.city.startsWith(city) || city.startsWith(poi.city);
            boolean matches = !key.isEmpty()
                    && (poi.name.contains(key) || poi.address.contains(key) || key.contains(poi.name));
            if (inCity && matches) {
                found.add(poi);
            }
        }
        return found;
    }

    /** Places within radius metres of the point matching the keyword (any when empty), nearest first. */
    public static List<PoiInfo> nearby(final LatLng point, String keyword, int radius) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PoiInfo poi : all()) {
            boolean matches = keyword == null || keyword.isEmpty()
                    || poi.name.contains(keyword) || poi.address.contains(keyword);
            if (matches && distance(point, poi.location) <= radius) {
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return found;
    }

    public static PoiInfo nearest(LatLng point) {
        PoiInfo best = null;
        for (PoiInfo poi : all()) {
            if (best == null || distance(point, poi.location) < distance(point, best.location)) {
                best = poi;
            }
        }
        return best;
    }
}
