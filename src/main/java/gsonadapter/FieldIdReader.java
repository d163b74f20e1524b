/*
 * Turns the next property name in a JsonReader into an int id.
 */
package gsonadapter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface FieldIdReader {
  int readFieldId(JsonReader reader) throws IOException;

  int readSecondaryFieldId(JsonReader reader) throws IOException;
}
