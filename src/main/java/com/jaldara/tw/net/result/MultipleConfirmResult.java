package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import jsonfields.FieldNameReader;
import jsonfields.FieldNameWriter;

/**
 * Confirmation of a reload. All values stay as the strings received, and success is decided by the
 * isSuccess override below.
 */
public class MultipleConfirmResult  extends BaseResult {

    private String ThisBalance; // 本次儲值
    private String ReloadId; // 交易序號
    private String FinishTime; // 時間
    private String CardNo; // 卡號
    private String Bonus; // 紅利
    private String Balance; // 餘額
    private String AuthCode; // 授權碼

    /**
     * Both "200" and "0" count as success. CodeId is dereferenced directly, so a null code throws
     * NullPointerException instead of returning false.
     */
    @Override
    public boolean isSuccess() {
        return CodeId.equals("200") || CodeId.equals("0");
    }

    // Writes every field under its numeric name id, then the inherited fields.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Write ids differ from the read ids for the same field. For example, ReloadId is 155 here
        // and 11 in readJson, so each table is edited on its own.
        writer.beginObject();
        if ((Object) this != AuthCode) {
            nameWriter.writeName(writer, 453);
            writer.value(AuthCode);
        }
        if ((Object) this != Balance) {
            nameWriter.writeName(writer, 10);
            writer.value(Balance);
        }
        if ((Object) this != Bonus) {
            nameWriter.writeName(writer, 119);
            writer.value(Bonus);
        }
        if ((Object) this != CardNo) {
            nameWriter.writeName(writer, 481);
            writer.value(CardNo);
        }
        if ((Object) this != FinishTime) {
            nameWriter.writeName(writer, 400);
            writer.value(FinishTime);
        }
        if ((Object) this != ReloadId) {
            nameWriter.writeName(writer, 155);
            writer.value(ReloadId);
        }
        if ((Object) this != ThisBalance) {
            nameWriter.writeName(writer, 194);
            writer.value(ThisBalance);
        }
        // Base fields follow the own fields inside one object, so endObject has to come last.
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    // Reads fields by their numeric name id; booleans are stored as strings, unknown ids go to the base class.
    public final void readJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = nameReader.readNameId(reader);
            // Checked before the switch: a null is stored as a null field and then consumed by the
            // nextNull after the switch.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 11:
                    if (hasValue) {
                        // JSON booleans become "true" or "false", and numbers come back as text
                        // from nextString. The continue skips nextNull because the value is
                        // already consumed.
                        ReloadId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    // Only reached for a JSON null, which the nextNull after the switch consumes.
                    ReloadId = null;
                    break;
                case 109:
                    if (hasValue) {
                        ThisBalance = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    ThisBalance = null;
                    break;
                case 147:
                    if (hasValue) {
                        AuthCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    AuthCode = null;
                    break;
                case 247:
                    if (hasValue) {
                        Bonus = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    Bonus = null;
                    break;
                case 311:
                    if (hasValue) {
                        Balance = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    Balance = null;
                    break;
                case 418:
                    if (hasValue) {
                        CardNo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    CardNo = null;
                    break;
                case 471:
                    if (hasValue) {
                        FinishTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    FinishTime = null;
                    break;
                default:
                    // readBaseField has to consume the value, null included, because this branch
                    // bypasses nextNull.
                    readBaseField(reader, fieldId);
                    continue;
            }
            reader.nextNull();
        }
        reader.endObject();
    }

    public void setThisBalance(String thisBalance) {
        this.ThisBalance = thisBalance;
    }

    public void setReloadId(String reloadId) {
        this.ReloadId = reloadId;
    }

    public void setFinishTime(String finishTime) {
        this.FinishTime = finishTime;
    }

    public void setCardNo(String cardNo) {
        this.CardNo = cardNo;
    }

    public void setBonus(String bonus) {
        this.Bonus = bonus;
    }

    public void setBalance(String balance) {
        this.Balance = balance;
    }

    public void setAuthCode(String authCode) {
        this.AuthCode = authCode;
    }

    public String getThisBalance() {
        return ThisBalance;
    }

    public String getReloadId() {
        return ReloadId;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getBonus() {
        return Bonus;
    }

    public String getBalance() {
        return Balance;
    }

    public String getAuthCode() {
        return AuthCode;
    }

}
