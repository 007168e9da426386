/*
 * Serialises whole lists to files named store_ plus the name, in the app's files directory, and
 * reads them back. Both methods are static synchronized, so within the process a save and a load
 * never overlap.
 */
package com.talsaro.yoututieapp.model.cache;

import com.talsaro.yoututieapp.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept as files in the app's files directory, so they outlive a restart.
 */
public final class FileStore {

    private FileStore() {
    }

    private static File file(String name) {
        return new File(App.getInstance().getFilesDir(), "store_" + name);
    }

    public static synchronized void save(String name, List<?> items) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(name)))) {
            // Copies into an ArrayList so the file holds a serializable list type whatever list
            // the caller passed; the elements must be Serializable too, or writeObject throws.
            out.writeObject(new ArrayList<Object>(items));
        } catch (IOException e) {
            // A failed write surfaces as an unchecked exception, while load absorbs its errors.
            throw new IllegalStateException("cannot write " + name, e);
        }
    }

    /** The saved list, or an empty one when nothing was saved. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Serializable> List<T> load(String name) {
        File file = file(name);
        if (!file.exists()) {
            return new ArrayList<T>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Unchecked cast: element types are not checked here, so a list saved with another
            // type fails only when its elements are used.
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // An unreadable or corrupt file reads as empty, the same as a missing one.
            return new ArrayList<T>();
        }
    }
}
