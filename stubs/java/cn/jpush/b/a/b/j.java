package cn.jpush.b.a.b;

// Stand-in for the JPush SDK type k.a(long, String) returns; k.java only needs it to exist.
public class j {
}
