/*
 * Gson factory that hands one shared adapter to exactly two raw classes and declines every other
 * type by returning null, so Gson asks its next factory. Matching uses ==, so subclasses of either
 * class do not match.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class OrderedPairTypeFactory implements TypeAdapterFactory {
  public final Class<?> firstType;
  public final Class<?> secondType;
  public final TypeAdapter<?> adapter;

  public OrderedPairTypeFactory(Class firstType, Class secondType, TypeAdapters.MultiTypeAdapter adapter) {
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
    // Lists the first class before the second, so classes A and B print as
    // Factory[type=A+B,adapter=...].
    return "Factory[type=" + firstType.getName() + "+" + secondType.getName() + ",adapter=" + adapter + "]";
  }
}
