/*
 * Writes a property name chosen by int id; the adapters shown call only writeSecondaryName.
 */
package gsonadapter;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface FieldNameWriter {
  void writeName(JsonWriter writer, int nameId) throws IOException;

  void writeSecondaryName(JsonWriter writer, int nameId) throws IOException;
}
