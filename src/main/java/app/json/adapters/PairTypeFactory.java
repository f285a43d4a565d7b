/*
 * Gson factory that returns the given adapter when the requested raw type is identical to either
 * stored class. It returns null otherwise, so Gson falls through to its next factory, and
 * subclasses do not match.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class PairTypeFactory implements TypeAdapterFactory {
  public final Class<?> firstType;
  public final Class<?> secondType;
  public final TypeAdapter<?> adapter;

  public PairTypeFactory(Class firstType, Class secondType, TypeAdapter<?> adapter) {
    this.firstType = firstType;
    this.secondType = secondType;
    this.adapter = adapter;
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> typeClass = type.getRawType();
    return (typeClass == firstType)? (TypeAdapter<T>) adapter : (typeClass == secondType)? (TypeAdapter<T>) adapter : null;
  }

  @Override
  public java.lang.String toString() {
    // Names the second class before the first, so firstType A and secondType B print as
    // Factory[type=B+A,adapter=...].
    return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
  }
}
