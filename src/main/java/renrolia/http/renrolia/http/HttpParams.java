package renrolia.http.renrolia.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: values are sent as text form fields; when a file is among them the request
 * becomes a multipart form.
 */
public class HttpParams {

    /**
     * Insertion order is kept, so parts go out in put order. A repeated key replaces its earlier
     * value.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    /**
     * Adds a text field holding the value's text; a null value adds nothing.
     */
    public void put(String key, Object value) {
        if (value != null) {
            fields.put(key, value.toString());
        }
    }

    /**
     * Adds a file part; the file must exist.
     */
    public void put(String key, File file) throws FileNotFoundException {
        // Directories and missing paths are refused. The message is the path, or "null".
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.put(key, file);
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public Map<String, File> getFiles() {
        return files;
    }
}
