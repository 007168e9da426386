// Stands in for the Bmob SDK's BmobObject: a row of the table named by the class (LocalStore).
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Map;

public class BmobObject implements Serializable {
    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /** Adds this object as a new row; it gets its objectId and dates. */
    public void save(Context context, SaveListener listener) {
        // The Bmob SDK sends the row to its server and can fail on the network; here insert writes
        // the local table file, so onFailure is reached only for a _User row whose username or
        // phone number is taken.
        LocalStore.post(() -> {
            JsonObject row = LocalStore.insert(context, LocalStore.tableOf(getClass()), LocalStore.toJson(this).getAsJsonObject());
            objectId = LocalStore.string(row, "objectId");
            createdAt = updatedAt = LocalStore.string(row, "createdAt");
            listener.onSuccess();
        }, e -> listener.onFailure(e.getErrorCode(), e.getMessage()));
    }

    public void update(Context context, UpdateListener listener) {
        update(context, objectId, listener);
    }

    /** Writes the fields set on this object into the row objectId; the others stay. */
    public void update(Context context, String objectId, UpdateListener listener) {
        LocalStore.post(() -> {
            String table = LocalStore.tableOf(getClass());
            JsonArray rows = LocalStore.rows(context, table);
            JsonObject changes = LocalStore.toJson(this).getAsJsonObject();
            changes.remove("objectId");
            changes.remove("createdAt");
            changes.remove("updatedAt");
            changes.addProperty("objectId", objectId);
            LocalStore.checkUnique(table, rows, changes);
            JsonObject row = LocalStore.find(rows, "objectId", objectId);
            if (row == null) {
                throw new BmobException(101, "object not found for " + objectId + ".");
            }
            for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                row.add(change.getKey(), change.getValue());
            }
            row.addProperty("updatedAt", LocalStore.now());
            LocalStore.write(context, table, rows);
            listener.onSuccess();
        }, e -> listener.onFailure(e.getErrorCode(), e.getMessage()));
    }
}
