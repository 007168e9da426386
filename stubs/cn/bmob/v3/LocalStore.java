// Part of the Bmob SDK stand-in: the backend itself. Each table is a JSON array file under
// <files dir>/bmob/, filled from seed.json (next to this file) on first use. Work runs on the main
// thread after the calling method returns, as the SDK's callbacks did.
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class LocalStore {
    static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();

    private LocalStore() {
    }

    public interface Work {
        void run() throws BmobException;
    }

    public interface Failure {
        void on(BmobException e);
    }

    /** Runs work on the main thread later; a BmobException it throws goes to failure. */
    public static void post(Work work, Failure failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                work.run();
            } catch (BmobException e) {
                failure.on(e);
            }
        });
    }

    /**
     * A context kept in a static field outlives its application under Robolectric (one application
     * per test), so the running application's files directory is used when there is one.
     */
    public static File dir(Context context) {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            context = application != null ? (Context) application : context;
        } catch (ReflectiveOperationException e) {
            // keep the given context
        }
        File dir = new File(context.getApplicationContext().getFilesDir(), "bmob");
        if (dir.mkdirs()) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                    LocalStore.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                write(dir, table.getKey(), table.getValue().getAsJsonArray());
            }
        }
        return dir;
    }

    static JsonArray rows(Context context, String table) {
        File file = new File(dir(context), table + ".json");
        try {
            return file.exists() ? JsonParser.parseString(Files.readString(file.toPath())).getAsJsonArray() : new JsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Context context, String table, JsonArray rows) {
        write(dir(context), table, rows);
    }

    private static void write(File dir, String table, JsonArray rows) {
        try {
            Files.writeString(new File(dir, table + ".json").toPath(), rows.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row with this objectId, or null. */
    static JsonObject get(Context context, String table, String objectId) {
        return find(rows(context, table), "objectId", objectId);
    }

    /** The first row whose key holds the text value, or null. */
    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (value != null && value.equals(string(row.getAsJsonObject(), key))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds row to table with a new objectId and dates. */
    static JsonObject insert(Context context, String table, JsonObject row) throws BmobException {
        JsonArray rows = rows(context, table);
        checkUnique(table, rows, row);
        row.addProperty("objectId", newId());
        row.addProperty("createdAt", now());
        row.addProperty("updatedAt", now());
        rows.add(row);
        write(context, table, rows);
        return row;
    }

    /** Users: no two rows share a username or a mobile phone number. */
    static void checkUnique(String table, JsonArray rows, JsonObject row) throws BmobException {
        if (!"_User".equals(table)) {
            return;
        }
        for (JsonElement other : rows) {
            JsonObject user = other.getAsJsonObject();
            for (String key : new String[]{"username", "mobilePhoneNumber"}) {
                if (row.has(key) && row.get(key).equals(user.get(key)) && !user.get("objectId").equals(row.get("objectId"))) {
                    throw new BmobException(202, key + " '" + row.get(key).getAsString() + "' already taken.");
                }
            }
        }
    }

    static String string(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String tableOf(Class<?> type) {
        return BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            id.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(RANDOM.nextInt(36)));
        }
        return id.toString();
    }

    /** A value as stored: a BmobObject becomes a pointer, so do those held in its fields. */
    static JsonElement toJson(Object value) {
        if (!(value instanceof BmobObject)) {
            return GSON.toJsonTree(value);
        }
        JsonObject json = GSON.toJsonTree(value).getAsJsonObject();
        for (Class<?> type = value.getClass(); type != BmobObject.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                try {
                    if (field.get(value) instanceof BmobObject) {
                        json.add(field.getName(), pointer((BmobObject) field.get(value)));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return json;
    }

    static JsonObject pointer(BmobObject object) {
        JsonObject pointer = new JsonObject();
        pointer.addProperty("__type", "Pointer");
        pointer.addProperty("className", tableOf(object.getClass()));
        pointer.addProperty("objectId", object.getObjectId());
        return pointer;
    }

    /** The class a listener subclass names as its type argument, e.g. Merchant for FindListener<Merchant>. */
    static Class<?> typeOf(Object listener) {
        for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
            if (type.getGenericSuperclass() instanceof ParameterizedType parameterized
                    && parameterized.getActualTypeArguments()[0] instanceof Class<?> argument) {
                return argument;
            }
        }
        return null;
    }
}
