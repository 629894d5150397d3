/*
 * Stores lists of objects as one JSON array per file in the app's private internal storage, using
 * Gson's streaming reader and writer. Save, load and clear are each sent to a single-thread
 * executor, and the caller blocks on get(). File work therefore runs one task at a time, in
 * submission order, and an exception thrown in a task reaches the caller as ExecutionException.
 * Saving writes to a ".tmp" file and renames it over the target only after the writer is closed.
 * If serialization fails, no rename happens and the target file is not touched.
 */
package cloud.priravo.sdk.storage;

import android.content.Context;

import cloud.priravo.sdk.Logger;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class InternalStorageJsonUtil {
    private final Gson gson;
    private final Context context;

    private static final String EMPTY_JSON_ARRAY = "[]";

    /**
     * With one worker thread, a save, a load and a clear on the same file never overlap. Each runs
     * to completion before the next starts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Inject
    public InternalStorageJsonUtil(final Context context, final Gson gson) {
        this.gson = gson;
        this.context = context;
    }

    /**
     * Waits for the task, so the file is written when this returns and an IOException from the
     * task reaches the caller as ExecutionException.
     */
    public <T> void saveAsJsonToFile(final List<T> objects, final Class<?> clazz, final String fileName) throws ExecutionException, InterruptedException {
        // The temporary name is the target name plus ".tmp", so "deals.json" is written first as
        // "deals.json.tmp".
        executor.submit(new Callable<Void>() {
            final String tempFileName = fileName + ".tmp";

            @Override
            public Void call() throws Exception {
                JsonWriter jsonWriter = null;
                try {
                    jsonWriter = new JsonWriter(new OutputStreamWriter(context.openFileOutput(tempFileName, Context.MODE_PRIVATE)));
                    jsonWriter.beginArray();
                    // Iterates while holding the list's monitor. Other code that also synchronizes
                    // on this list cannot change it while it is being serialized.
                    synchronized (objects) {
                        for (Object object : objects) {
                            // Each element is written with clazz as its declared type, not its
                            // runtime class.
                            gson.toJson(object, clazz, jsonWriter);
                        }
                    }
                    jsonWriter.endArray();
                } finally {
                    // Closing in finally releases the file handle even when serialization throws.
                    // A failed close is only logged, and the rename still runs.
                    if (jsonWriter != null) {
                        try {
                            jsonWriter.close();
                        } catch (Exception e) {
                            Logger.log.logError("JsonWriter could not be closed", e);
                        }
                    }
                }
                // renameTo reports failure by returning false rather than throwing. This turns
                // that into an IOException, which the caller receives wrapped in
                // ExecutionException.
                if (!renameFile(tempFileName, fileName)) {
                    throw new IOException("File could not be renamed");
                }
                return null;
            }
        }).get();
    }

    /**
     * Blocks until the read finishes. The file must hold a top-level JSON array. A missing file
     * makes openFileInput throw FileNotFoundException, which arrives wrapped in
     * ExecutionException. Each element is decoded as clazz and assigned to T unchecked. A file
     * holding "[]" yields an empty list.
     */
    public <T> List<T> loadJsonFromFile(final String filename, final Class<?> clazz) throws ExecutionException, InterruptedException {
        return executor.submit(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                List<T> response = new ArrayList<T>();
                JsonReader jsonReader = null;
                try {
                    jsonReader = new JsonReader(new InputStreamReader(context.openFileInput(filename)));
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        T deal = gson.fromJson(jsonReader, clazz);
                        response.add(deal);
                    }
                    // endArray fails if the array is malformed, so a truncated file raises an
                    // error instead of returning a partial list.
                    jsonReader.endArray();
                } finally {
                    if (jsonReader != null) {
                        try {
                            jsonReader.close();
                        } catch (Exception e) {
                            Logger.log.logError("JsonReader could not be closed", e);
                        }
                    }
                }
                return response;
            }
        }).get();
    }

    public void removeDataFromFile(final String filename) throws ExecutionException, InterruptedException {
        // Writes "[]" rather than deleting, so a later load yields an empty list. Like save, this
        // waits for the write.
        executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                OutputStreamWriter writer = null;
                try {
                    // MODE_PRIVATE replaces any existing content and creates the file if it is
                    // absent.
                    writer = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
                    writer.write(EMPTY_JSON_ARRAY);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Exception e) {
                            Logger.log.logError("OutPutStreamWriter could not be closed", e);
                        }
                    }
                }
                return null;
            }
        }).get();
    }

    /**
     * Both names resolve to files in the app's internal files directory.
     */
    private boolean renameFile(String oldName, String newName) {
        return context.getFileStreamPath(oldName).renameTo(context.getFileStreamPath(newName));
    }
}
