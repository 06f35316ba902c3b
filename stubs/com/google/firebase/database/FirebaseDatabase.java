// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here):
// an in-memory tree seeded from the JSON file that the system property "firebase.database.file"
// names (none: an empty tree). Listeners get the current value on the main looper, and again after
// each write at, above or below their path, until they are removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private JsonObject root = new JsonObject();
    private final List<DatabaseReference> refs = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    /**
     * Needs no FirebaseApp, unlike Firebase, whose getInstance throws when no default app has been
     * initialized.
     */
    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.file");
            if (file != null) {
                try (Reader reader = new FileReader(file)) {
                    instance.root = new Gson().fromJson(reader, JsonObject.class);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return instance;
    }

    /**
     * The path is kept exactly as given, unlike Firebase, which drops leading and trailing slashes
     * and rejects '.', '#', '$', '[' and ']'; here a leading slash becomes an empty first key.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void listen(DatabaseReference ref, ValueEventListener listener) {
        refs.add(ref);
        listeners.add(listener);
        deliver(ref, listener);
    }

    void unlisten(DatabaseReference ref, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener && refs.get(i).path.equals(ref.path)) {
                refs.remove(i);
                listeners.remove(i);
            }
        }
    }

    void write(String path, Object value) {
        String[] keys = path.split("/");
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof JsonObject)) {
                node.add(keys[i], new JsonObject());
            }
            node = node.getAsJsonObject(keys[i]);
        }
        node.add(keys[keys.length - 1], new Gson().toJsonTree(value));
        for (int i = 0; i < refs.size(); i++) {
            String watched = refs.get(i).path;
            if (watched.equals(path) || path.startsWith(watched + "/") || watched.startsWith(path + "/")) {
                deliver(refs.get(i), listeners.get(i));
            }
        }
    }

    private void deliver(DatabaseReference ref, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node = root;
            for (String key : ref.path.split("/")) {
                node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
            }
            listener.onDataChange(new DataSnapshot(ref, node == null ? null : node.deepCopy()));
        });
    }
}
