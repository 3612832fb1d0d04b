/*
 * Abstract base whose static factory picks one of fifteen concrete subclasses from an integer type
 * code and passes the JSON text and that class to the shared gson instance, casting the result
 * back to this type. The instance method a(String) then pairs field g with whatever the subclass's
 * a(long, String) builds from h_2 and the same JSON.
 */
package cn.jpush.b.a.b;

public abstract class k
{
  private static final String logPrefix = "".intern();
  protected static com.google.gson.jpush.k gson = new com.google.gson.jpush.r().a().b();

  // Field names are the serialized keys, so they stay as they are
  @com.google.gson.jpush.annotations.a
  protected long g = 0L;

  @com.google.gson.jpush.annotations.a
  protected long h_2 = 0L;

  public static k a(String json, int type)
  {
    Class clazz;

    switch (type)
    {
    case 1:
      clazz = l.class;
      break;
    case 2:
      clazz = m_2.class;
      break;
    case 3:
      clazz = p.class;
      break;
    case 4:
      clazz = i.class;
      break;
    case 5:
      clazz = b.class;
      break;
    case 6:
      clazz = f.class;
      break;
    case 7:
      clazz = r.class;
      break;
    case 8:
      clazz = d.class;
      break;
    case 9:
      clazz = h.class;
      break;
    case 10:
      clazz = c.class;
      break;
    case 11:
      clazz = g.class;
      break;
    case 12:
      clazz = q.class;
      break;
    case 18:
      clazz = a.class;
      break;
    case 19:
      clazz = e.class;
      break;
    case 23:
      clazz = o.class;
      break;
    // Any code outside the fifteen listed, such as 0, 13 to 17 or 20 to 22, prints the code and
    // returns null, so callers must check for null.
    default:
      System.out.println(logPrefix + type);
      return null;
    }
    return (k)gson.a(json, clazz);
  }

  public final cn.jpush.b.a.a.b a(String json)
  {
    return new cn.jpush.b.a.a.b(this.g, a(this.h_2, json));
  }

  abstract j a(long value, String json);
}
