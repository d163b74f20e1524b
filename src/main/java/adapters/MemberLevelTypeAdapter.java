/*
 * Maps GlobalClass.MemberLevel constants to single integer symbol values and back. write compares
 * the value by identity against four constants and sends the chosen id through the channel writer.
 * read takes an id from frames and returns the matching constant.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.GlobalClass;

import java.io.IOException;

public final class MemberLevelTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private JsonSymbolReader frames;
    private Gson gson;
    private JsonSymbolWriter channel;

    public MemberLevelTypeAdapter(Gson gson, JsonSymbolReader frames, JsonSymbolWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        int i;
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        JsonSymbolWriter channel = this.channel;
        // Each member level is written as its symbol id; unknown values map to -1
        if (value == GlobalClass.MemberLevel.GOLD) {
            i = 490;
        } else if (value == GlobalClass.MemberLevel.LIFE_GOLD) {
            i = 335;
        } else if (value == GlobalClass.MemberLevel.WELCOME) {
            i = 53;
        } else {
            // GREEN writes 483, and any other non-null value writes -1.
            i = value == GlobalClass.MemberLevel.GREEN ? 483 : -1;
        }
        channel.writeValue(jsonWriter, i);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        int id = this.frames.readValue(jsonReader);
        // Ids are tested in turn: 140 gives GREEN, 354 gives GOLD, 405 gives LIFE_GOLD and 407
        // gives WELCOME.
        if (id != 140) {
            if (id != 354) {
                if (id != 405) {
                    if (id != 407) {
                        // Any other id, for example 0, yields null rather than an error.
                        return null;
                    }
                    return GlobalClass.MemberLevel.WELCOME;
                }
                return GlobalClass.MemberLevel.LIFE_GOLD;
            }
            return GlobalClass.MemberLevel.GOLD;
        }
        return GlobalClass.MemberLevel.GREEN;
    }
}
