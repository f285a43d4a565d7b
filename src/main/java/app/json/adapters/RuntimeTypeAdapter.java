/*
 * Wraps an adapter chosen for a declared type. On write it may switch to the adapter for the
 * value's actual class, while reading always uses the wrapped delegate.
 */
package app.json.adapters;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

  public final TypeAdapter<T> delegate;
  public final Type declaredType;
  public final Gson gson;

  public RuntimeTypeAdapter(Gson gson,
      TypeAdapter<T> delegate, Type type) {
    this.gson = gson;
    this.delegate = delegate;
    this.declaredType = type;
  }

  @Override public T read(JsonReader in) throws IOException {
    return delegate.read(in);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override public void write(JsonWriter out, T value) throws IOException {
    TypeAdapter chosen = delegate;

    // Only a plain class, Object or a type variable is replaced by the runtime class; a
    // parameterized declared type keeps its adapter, and so does a null value. For example,
    // declared Number.class with an Integer value looks up the Integer adapter.
    Type runtimeType = declaredType;
    if (value != null
        && (runtimeType == Object.class || runtimeType instanceof TypeVariable<?>
        || runtimeType instanceof Class<?>)) {
      runtimeType = value.getClass();
    }
    // When the value's class is the declared class itself, no lookup happens and the delegate
    // writes.
    if (runtimeType != declaredType) {
      chosen = gson.getAdapter(TypeToken.get(runtimeType));
      // A reflective adapter for the runtime type loses to a non-reflective declared one
      if (chosen instanceof ReflectiveAdapters.ReflectiveAdapter<?> && !(delegate instanceof ReflectiveAdapters.ReflectiveAdapter<?>)) {
        chosen = delegate;
      }
    }
    chosen.write(out, value);
  }
}
