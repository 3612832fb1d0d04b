package cn.jpush.b.a.a;

// Stand-in for the JPush SDK type k.a(String) builds from a long and a cn.jpush.b.a.b.j.
public class b {
    public final long id;
    public final cn.jpush.b.a.b.j body;

    public b(long id, cn.jpush.b.a.b.j body) {
        this.id = id;
        this.body = body;
    }
}
