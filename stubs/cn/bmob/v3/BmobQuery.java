// Stands in for the Bmob SDK's BmobQuery: conditions evaluated on the rows LocalStore keeps. The
// table comes from the listener's type argument (FindListener<Merchant> -> Merchant) or the class
// given to count/findStatistics.
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.datatype.BmobGeoPoint;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.FindStatisticsListener;
import cn.bmob.v3.listener.GetListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;

public class BmobQuery<T> {
    private final List<BiPredicate<Context, JsonObject>> conditions = new ArrayList<>();
    private String include;
    private String order;
    private String nearKey;
    private BmobGeoPoint near;
    private String[] sumKeys;
    private int skip;
    private int limit = 10;

    private BmobQuery<T> where(BiPredicate<Context, JsonObject> condition) {
        conditions.add(condition);
        return this;
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        JsonElement wanted = LocalStore.toJson(value);
        return where((c, row) -> wanted.equals(row.get(key)));
    }

    public BmobQuery<T> addWhereNotEqualTo(String key, Object value) {
        JsonElement unwanted = LocalStore.toJson(value);
        return where((c, row) -> !unwanted.equals(row.get(key)));
    }

    public BmobQuery<T> addWhereLessThan(String key, Object value) {
        JsonElement bound = LocalStore.toJson(value);
        return where((c, row) -> row.has(key) && compare(row.get(key), bound) < 0);
    }

    public BmobQuery<T> addWhereGreaterThanOrEqualTo(String key, Object value) {
        JsonElement bound = LocalStore.toJson(value);
        return where((c, row) -> row.has(key) && compare(row.get(key), bound) >= 0);
    }

    public BmobQuery<T> addWhereExists(String key) {
        return where((c, row) -> row.has(key) && !row.get(key).isJsonNull());
    }

    /** The column (or one element of an array column) is one of values. */
    public BmobQuery<T> addWhereContainedIn(String key, Collection<?> values) {
        List<JsonElement> wanted = toJson(values);
        return where((c, row) -> values(row, key).stream().anyMatch(wanted::contains));
    }

    /** A text column holds part. */
    public BmobQuery<T> addWhereContains(String key, String part) {
        return where((c, row) -> row.has(key) && row.get(key).isJsonPrimitive() && row.get(key).getAsString().contains(part));
    }

    /** The column (an array, or a single value) holds every one of values. */
    public BmobQuery<T> addWhereContainsAll(String key, Collection<?> values) {
        List<JsonElement> wanted = toJson(values);
        return where((c, row) -> values(row, key).containsAll(wanted));
    }

    /** Rows with a location in key, nearest to point first. */
    public BmobQuery<T> addWhereNear(String key, BmobGeoPoint point) {
        nearKey = key;
        near = point;
        return addWhereExists(key);
    }

    /** The pointer in key leads to a row of className that inner matches. */
    public BmobQuery<T> addWhereMatchesQuery(String key, String className, BmobQuery<?> inner) {
        return where((c, row) -> {
            JsonElement pointer = row.get(key);
            JsonObject target = pointer != null && pointer.isJsonObject()
                    ? LocalStore.get(c, className, LocalStore.string(pointer.getAsJsonObject(), "objectId")) : null;
            return target != null && inner.matches(c, target);
        });
    }

    public BmobQuery<T> or(List<BmobQuery<T>> queries) {
        return where((c, row) -> queries.stream().anyMatch(query -> query.matches(c, row)));
    }

    /** Pointer columns to fill in, comma separated, dotted for pointers inside them ("a,a.b"). */
    public BmobQuery<T> include(String keys) {
        include = keys;
        return this;
    }

    /** Sort keys, comma separated, "-" before a key for descending. */
    public BmobQuery<T> order(String keys) {
        order = keys;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> sum(String[] keys) {
        sumKeys = keys;
        return this;
    }

    public void findObjects(Context context, FindListener<T> listener) {
        // The Bmob SDK sends the conditions to its server; here each condition is a predicate run
        // in memory over every row of the local table file, and skip and limit then cut the sorted
        // list, so a skip past the end gives an empty list.
        LocalStore.post(() -> {
            Class<?> type = typeOf(listener);
            List<JsonObject> rows = find(context, LocalStore.tableOf(type));
            List<T> found = new ArrayList<>();
            for (JsonObject row : rows.subList(Math.min(skip, rows.size()), Math.min(skip + limit, rows.size()))) {
                found.add(bean(context, row, type));
            }
            listener.onSuccess(found);
        }, e -> listener.onError(e.getErrorCode(), e.getMessage()));
    }

    public void getObject(Context context, String objectId, GetListener<T> listener) {
        LocalStore.post(() -> {
            Class<?> type = typeOf(listener);
            JsonObject row = LocalStore.get(context, LocalStore.tableOf(type), objectId);
            if (row == null) {
                throw new BmobException(101, "object not found for " + objectId + ".");
            }
            listener.onSuccess(bean(context, row, type));
        }, e -> listener.onFailure(e.getErrorCode(), e.getMessage()));
    }

    public void count(Context context, Class<T> type, CountListener listener) {
        LocalStore.post(() -> listener.onSuccess(find(context, LocalStore.tableOf(type)).size()),
                e -> listener.onFailure(e.getErrorCode(), e.getMessage()));
    }

    /** With sum(keys): [{"_sumKey": total, ...}] over the matching rows. */
    public void findStatistics(Context context, Class<?> type, FindStatisticsListener listener) {
        LocalStore.post(() -> {
            JSONObject sums = new JSONObject();
            try {
                for (String key : sumKeys) {
                    double total = 0;
                    for (JsonObject row : find(context, LocalStore.tableOf(type))) {
                        total += row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsDouble() : 0;
                    }
                    sums.put("_sum" + Character.toUpperCase(key.charAt(0)) + key.substring(1),
                            total == Math.rint(total) ? (Object) (long) total : total);
                }
            } catch (JSONException e) {
                throw new BmobException(9015, e.getMessage());
            }
            listener.onSuccess(new JSONArray().put(sums));
        }, e -> listener.onFailure(e.getErrorCode(), e.getMessage()));
    }

    boolean matches(Context context, JsonObject row) {
        for (BiPredicate<Context, JsonObject> condition : conditions) {
            if (!condition.test(context, row)) {
                return false;
            }
        }
        return true;
    }

    /** The matching rows of table, sorted, before skip and limit. */
    private List<JsonObject> find(Context context, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : LocalStore.rows(context, table)) {
            if (matches(context, row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        if (near != null) {
            rows.sort(Comparator.comparingDouble(row -> distance(row.getAsJsonObject(nearKey))));
        } else if (order != null) {
            Comparator<JsonObject> comparator = (a, b) -> 0;
            for (String key : order.split(",")) {
                String name = key.trim().replace("-", "");
                Comparator<JsonObject> byKey = (a, b) -> compare(a.get(name), b.get(name));
                comparator = comparator.thenComparing(key.trim().startsWith("-") ? byKey.reversed() : byKey);
            }
            if (order.trim().startsWith("-")) {
                Collections.reverse(rows); // ties keep the newest row first
            }
            rows.sort(comparator);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private T bean(Context context, JsonObject row, Class<?> type) {
        if (include != null) {
            for (String path : include.split(",")) {
                include(context, row, path.trim());
            }
        }
        return (T) LocalStore.GSON.fromJson(row, type);
    }

    /** Replaces the pointer at the head of path with its row, then goes on down the path. */
    private static void include(Context context, JsonObject row, String path) {
        int dot = path.indexOf('.');
        String key = dot < 0 ? path : path.substring(0, dot);
        if (!(row.get(key) instanceof JsonObject)) {
            return;
        }
        JsonObject target = row.getAsJsonObject(key);
        if (target.has("className")) {
            target = LocalStore.get(context, LocalStore.string(target, "className"), LocalStore.string(target, "objectId"));
            if (target == null) {
                return;
            }
            row.add(key, target);
        }
        if (dot >= 0) {
            include(context, target, path.substring(dot + 1));
        }
    }

    private static Class<?> typeOf(Object listener) throws BmobException {
        Class<?> type = LocalStore.typeOf(listener);
        if (type == null) {
            throw new BmobException(9015, "the listener names no table: " + listener.getClass().getName());
        }
        return type;
    }

    private static List<JsonElement> toJson(Collection<?> values) {
        List<JsonElement> json = new ArrayList<>();
        for (Object value : values) {
            json.add(LocalStore.toJson(value));
        }
        return json;
    }

    private static List<JsonElement> values(JsonObject row, String key) {
        JsonElement value = row.get(key);
        List<JsonElement> values = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(values::add);
        } else if (value != null && !value.isJsonNull()) {
            values.add(value);
        }
        return values;
    }

    /** Orders numbers, dates ({"iso": ...}) and texts; a missing value comes first. */
    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull() || b == null || b.isJsonNull()) {
            return Boolean.compare(a != null && !a.isJsonNull(), b != null && !b.isJsonNull());
        }
        if (a.isJsonObject() && b.isJsonObject()) {
            return LocalStore.string(a.getAsJsonObject(), "iso").compareTo(LocalStore.string(b.getAsJsonObject(), "iso"));
        }
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    private double distance(JsonObject location) {
        double latitude = location.get("latitude").getAsDouble();
        double longitude = location.get("longitude").getAsDouble();
        return Math.hypot(latitude - near.getLatitude(),
                (longitude - near.getLongitude()) * Math.cos(Math.toRadians(near.getLatitude())));
    }
}
