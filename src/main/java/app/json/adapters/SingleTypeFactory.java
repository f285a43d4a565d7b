/*
 * Gson factory that returns one fixed adapter only when the requested raw type is exactly the
 * stored class. It returns null for every other type, including subclasses, so Gson keeps
 * searching.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeFactory implements TypeAdapterFactory {
  public final Class<?> type;
  public final TypeAdapter<?> adapter;

  public SingleTypeFactory(Class type, TypeAdapter<?> adapter) {
    this.type = type;
    this.adapter = adapter;
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    return type.getRawType() == this.type ? (TypeAdapter<T>) adapter : null;
  }

  @Override
  public java.lang.String toString() {
    return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
  }
}
