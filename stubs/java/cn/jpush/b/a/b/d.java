package cn.jpush.b.a.b;

// Stand-in for a JPush SDK message type that k.a(String, int) parses JSON into; nothing is read from it.
public class d extends k {
    @Override
    j a(long value, String json) {
        return null;
    }
}
