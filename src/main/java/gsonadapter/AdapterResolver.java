/*
 * Chooses which Gson TypeAdapter serializes a value whose declared type may be wider than its
 * runtime class. Each overload first looks up the adapter for the value's runtime class. It keeps
 * that adapter when the runtime class equals the declared type, or when the adapter is neither a
 * GeneratedAdapter nor Gson's reflective adapter. Otherwise it uses the declared type's adapter if
 * that one is of neither kind.
 */
package gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class AdapterResolver {
  public static TypeAdapter resolveAdapter(Gson gson, Class cls, Object value) {
    Class runtimeCls = cls;
    if (value != null && (cls == Object.class || cls instanceof Class)) {
      runtimeCls = value.getClass();
    }

    TypeAdapter adapter = gson
        .getAdapter(TypeToken.get((Type) runtimeCls));
    // Example: declared Object and a String value give Gson's String adapter, which is of neither
    // kind, so it is returned at once.
    if (cls == runtimeCls || !(adapter instanceof GeneratedAdapter)
        && !(adapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
      return adapter;
    } else {
      TypeAdapter inferred = gson
          .getAdapter(cls);
      return !(inferred instanceof GeneratedAdapter)
          && !(inferred instanceof ReflectiveTypeAdapterFactory.Adapter) ? inferred
          : adapter;
    }
  }

  public static TypeAdapter resolveAdapter(Gson gson, TypeToken typeToken,
      Object value) {
    Type cls = typeToken.getType();
    Type runtimeType = cls;
    // A null value keeps the declared type, so cls == runtimeType holds and the declared type's
    // adapter is returned unchanged.
    if (value != null && (cls == Object.class || cls instanceof TypeVariable
        || cls instanceof Class)) {
      runtimeType = value.getClass();
    }

    TypeAdapter adapter = gson.getAdapter(TypeToken.get(runtimeType));
    if (cls == runtimeType || !(adapter instanceof GeneratedAdapter)
        && !(adapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
      return adapter;
    } else {
      TypeAdapter inferred = gson.getAdapter(typeToken);
      return !(inferred instanceof GeneratedAdapter)
          && !(inferred instanceof ReflectiveTypeAdapterFactory.Adapter) ? inferred : adapter;
    }
  }
}
