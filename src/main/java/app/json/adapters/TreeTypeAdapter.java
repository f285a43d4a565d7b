/*
 * Bridges tree-style JsonSerializer and JsonDeserializer callbacks into Gson's streaming
 * TypeAdapter. Reads parse the stream into a JsonElement and hand it to the deserializer, and
 * writes stream out the JsonElement the serializer builds. When either callback is absent, that
 * direction falls back to a delegate adapter that is fetched once and cached. The Marker context
 * lets the callbacks handle nested values through the same Gson instance.
 */
package app.json.adapters;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter for a json tree. See {@link JsonDeserializer} and {@link JsonSerializer}.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {

  public final JsonSerializer<T> serializer;
  public final JsonDeserializer<T> deserializer;
  public final Gson gson;
  public final TypeToken<T> typeToken;
  /** The factory that made this adapter; the delegate lookup skips past it. */
  public final TypeAdapterFactory skipPast;
  public final Marker context;
  /**
   * Passes nested calls back to the full Gson, so a callback's inner values go through all
   * registered adapters, including this one for nested values of the same type.
   */
  public final class Marker implements JsonSerializationContext, JsonDeserializationContext {
    @Override public JsonElement serialize(Object src) {
      return gson.toJsonTree(src);
    }
    @Override public JsonElement serialize(Object src, Type typeOfSrc) {
      return gson.toJsonTree(src, typeOfSrc);
    }
    @SuppressWarnings("unchecked")
    @Override public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
      return (R) gson.fromJson(json, typeOfT);
    }
  }

  /**
   * Used when no serializer or deserializer is set. Initially null and obtained
   * lazily from {@link Gson#getDelegateAdapter}.
   */
  public TypeAdapter<T> delegate;

  public TreeTypeAdapter(JsonSerializer<T> serializer,
      JsonDeserializer<T> deserializer, Gson gson,
      TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
    context = new Marker();
    this.serializer = serializer;
    this.deserializer = deserializer;
    this.gson = gson;
    this.typeToken = typeToken;
    this.skipPast = skipPast;
  }

  @Override public T read(JsonReader in) throws IOException {
    if (deserializer == null) {
      return delegate().read(in);
    }
    boolean isEmpty = true;
    JsonElement value;
    try {
      // peek forces the first token; if the stream is already at its end, it throws EOFException
      // while isEmpty is still true.
      in.peek();
      isEmpty = false;
      // Touches TypeAdapters so that it is initialized before parsing
      SingleTypeFactory unusedFactory = TypeAdapters.TYPE_FACTORY;
      value = TypeAdapters.JsonElementAdapter.parse(in);
    } catch (EOFException e) {
      // An empty document reads as JSON null
      if (!isEmpty) {
        // An EOF after the first token means the document was cut off, which is a syntax error
        // rather than null.
        throw new JsonSyntaxException(e);
      }
      value = JsonNull.INSTANCE;
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
    // The deserializer never sees JSON null; both a literal null and an empty document return null
    // here.
    if (value instanceof JsonNull) {
      return null;
    }
    return deserializer.deserialize(value, typeToken.getType(), context);
  }

  @Override public void write(JsonWriter out, T value) throws IOException {
    if (serializer == null) {
      delegate().write(out, value);
      return;
    }
    // The serializer is never called with null.
    if (value == null) {
      out.nullValue();
      return;
    }
    // The declared type from the token, not the value's runtime class, is passed to the
    // serializer.
    JsonElement tree = serializer.serialize(value, typeToken.getType(), context);
    TypeAdapters.JSON_ELEMENT.write(out, tree);
  }

  private TypeAdapter<T> delegate() {
    TypeAdapter<T> d = delegate;
    // getDelegateAdapter skips skipPast, so the lookup does not hand back this adapter and
    // recurse; the result is cached for later calls.
    return d != null ? d : (delegate = gson.getDelegateAdapter(skipPast, typeToken));
  }
}
