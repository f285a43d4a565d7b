/*
 * Gson factory that serves one delegate adapter for a base class and all of its subclasses. It
 * wraps the delegate so that each read is checked against the exact type Gson asked for.
 */
package app.json.adapters;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TypeHierarchyFactory implements TypeAdapterFactory {

  public final TypeAdapter delegate;
  public final Class<?> baseType;

  public TypeHierarchyFactory(Class tClass, TypeAdapter<?> delegate) {
    this.baseType = tClass;
    this.delegate = delegate;
  }

  @Override
  public <T2> TypeAdapter<T2> create(Gson context, TypeToken<T2> type) {
    final Class<? super T2> rawType = type.getRawType();
    // isAssignableFrom accepts the base class itself and every subtype; unrelated types return
    // null, so Gson tries its next factory.
    if (!baseType.isAssignableFrom(rawType)) {
      return null;
    }

    return new TypeAdapter<T2>() {

			@SuppressWarnings("unchecked")
			@Override public T2 read(JsonReader in) throws IOException {
        
				T2 result = (T2)delegate.read(in);
				// The delegate may build any subtype, so a result of the wrong class is rejected.
				// For example, base Shape, requested Circle and a returned Square throw "Expected
				// a Circle but was Square" with full class names. A null result passes unchecked.
				if (result != null && !rawType.isInstance(result)) {
				  throw new JsonSyntaxException("Expected a " + rawType.getName()
					  +   " but was " + result.getClass().getName());
        }
				return result;
			}

			@SuppressWarnings("unchecked")
			@Override public void write(JsonWriter out, T2 value) throws IOException {
			  // Writes are not checked; the delegate receives the value unchanged.
			  delegate.write(out, value);
			}

		};
  }

  @Override
  public String toString() {
    return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + delegate + "]";
  }
}
