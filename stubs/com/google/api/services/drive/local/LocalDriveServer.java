// Stand-in for the Google Drive v3 REST server (www.googleapis.com/drive/v3): a small HTTP server
// on 127.0.0.1 that keeps the appDataFolder files the served Drive client (google-api-services-drive)
// lists, creates, uploads (media, multipart or resumable), downloads (alt=media, with Range) and
// deletes, and answers about.get with a storage quota. Files live in memory for the server's life.
// BackupRestoreService reaches it through the "DRIVE_ROOT_URL" setting (default
// http://127.0.0.1:8765/); start it with start(port) or main(port).
package com.google.api.services.drive.local;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Keeps Drive files in memory and serves one connection at a time. Each request is handled under
 * the instance lock. Unlike the Drive v3 service, it never reads the fields parameter, and it
 * answers only the method and path pairs that route matches; any other pair gets a 404 or 405.
 */
public final class LocalDriveServer implements Closeable {
    public static final int DEFAULT_PORT = 8765;
    private static final String FOLDER_MIME = "application/vnd.google-apps.folder";
    /**
     * The quota is a fixed 15 GiB, and usage is the byte sum of every stored file. Drive v3
     * about.get reports the account's own quota and usage.
     */
    private static final long QUOTA_LIMIT = 15L * 1024 * 1024 * 1024;

    private static final class DriveFile {
        String id;
        String name;
        String mimeType;
        List<String> parents = new ArrayList<>();
        byte[] content = new byte[0];
    }

    private static final class Upload {
        String fileId;
        JsonObject metadata;
        long total = -1;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
    }

    private static final class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
    }

    private final ServerSocket serverSocket;
    private final Map<String, DriveFile> files = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int nextId = 1;

    private LocalDriveServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::acceptLoop, "LocalDriveServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** Port 0 picks a free port; getRootUrl() tells which. */
    public static LocalDriveServer start(int port) throws IOException {
        return new LocalDriveServer(port);
    }

    public static void main(String[] args) throws Exception {
        LocalDriveServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Drive stand-in at " + server.getRootUrl());
        Thread.currentThread().join();
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    /** Content of the stored file with this name (the last one when several share it), or null. */
    public synchronized byte[] getContent(String name) {
        byte[] content = null;
        for (DriveFile file : files.values()) {
            if (file.name.equals(name) && !FOLDER_MIME.equals(file.mimeType)) {
                content = file.content;
            }
        }
        return content;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                handle(socket);
            } catch (IOException e) {
                // closed, or a client went away mid-request
            }
        }
    }

    private void handle(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        Request request = read(in);
        if (request == null) {
            return;
        }
        String auth = request.headers.get("authorization");
        // Any non-empty bearer token passes, while Drive v3 validates the OAuth token and rejects
        // one it did not issue.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            respond(out, 401, error(401, "Login Required"), null);
            return;
        }
        synchronized (this) {
            route(request, out);
        }
    }

    private void route(Request request, OutputStream out) throws IOException {
        String path = request.path;
        String method = request.method;
        if (request.query.containsKey("upload_id")) {
            resumeUpload(request, out);
        } else if (path.equals("/drive/v3/about") && method.equals("GET")) {
            long usage = 0;
            for (DriveFile file : files.values()) {
                usage += file.content.length;
            }
            JsonObject quota = new JsonObject();
            quota.addProperty("limit", String.valueOf(QUOTA_LIMIT));
            quota.addProperty("usage", String.valueOf(usage));
            JsonObject about = new JsonObject();
            about.addProperty("kind", "drive#about");
            about.add("storageQuota", quota);
            respond(out, 200, about, null);
        } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(request, out);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            DriveFile file = newFile(json(request.body));
            respond(out, 200, describe(file), null);
        } else if (path.startsWith("/upload/drive/v3/files") && (method.equals("POST") || method.equals("PATCH"))) {
            String fileId = path.startsWith("/upload/drive/v3/files/") ? path.substring("/upload/drive/v3/files/".length()) : null;
            if (fileId != null && !files.containsKey(fileId)) {
                respond(out, 404, error(404, "File not found: " + fileId), null);
            } else {
                upload(request, fileId, out);
            }
        } else if (path.startsWith("/drive/v3/files/") || path.startsWith("/download/drive/v3/files/")) {
            String fileId = path.substring(path.lastIndexOf('/') + 1);
            DriveFile file = files.get(fileId);
            if (file == null) {
                respond(out, 404, error(404, "File not found: " + fileId), null);
            } else if (method.equals("DELETE")) {
                delete(fileId);
                respond(out, 204, null, null);
            } else if (method.equals("GET") && "media".equals(request.query.get("alt"))) {
                download(request, file, out);
            } else if (method.equals("GET")) {
                respond(out, 200, describe(file), null);
            } else {
                // A PATCH on this path ends here with 405. Drive v3 serves files.update as a PATCH
                // on this path.
                respond(out, 405, error(405, "Method not allowed"), null);
            }
        } else {
            respond(out, 404, error(404, "Not found: " + method + " " + path), null);
        }
    }

    /**
     * Only two shapes of q are understood: name = '...' and '...' in parents. There is no escaped
     * quote, no and/or and no trashed clause, and every match comes back in one page with no
     * nextPageToken. Drive v3 parses its full query language and pages its results.
     */
    private void list(Request request, OutputStream out) throws IOException {
        String q = request.query.get("q");
        Matcher byName = Pattern.compile("^\\s*name\\s*=\\s*'(.*)'\\s*$").matcher(q == null ? "" : q);
        Matcher byParent = Pattern.compile("^\\s*'(.*)'\\s+in\\s+parents\\s*$").matcher(q == null ? "" : q);
        JsonArray result = new JsonArray();
        for (DriveFile file : files.values()) {
            if (q == null || (byName.matches() && file.name.equals(byName.group(1)))
                    || (byParent.matches() && file.parents.contains(byParent.group(1)))) {
                result.add(describe(file));
            }
        }
        if (q != null && !byName.matches() && !byParent.matches()) {
            respond(out, 400, error(400, "Invalid Value: q"), null);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("kind", "drive#fileList");
        body.add("files", result);
        respond(out, 200, body, null);
    }

    private void upload(Request request, String fileId, OutputStream out) throws IOException {
        String type = request.query.get("uploadType");
        if ("resumable".equals(type)) {
            Upload upload = new Upload();
            upload.fileId = fileId;
            upload.metadata = json(request.body);
            String length = request.headers.get("x-upload-content-length");
            upload.total = length == null ? -1 : Long.parseLong(length.trim());
            String uploadId = "u" + (nextId++);
            uploads.put(uploadId, upload);
            Map<String, String> headers = Collections.singletonMap("Location",
                    getRootUrl() + request.path.substring(1) + "?uploadType=resumable&upload_id=" + uploadId);
            respond(out, 200, null, headers);
        } else if ("multipart".equals(type)) {
            String contentType = request.headers.get("content-type");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
            if (!boundary.find()) {
                respond(out, 400, error(400, "Missing multipart boundary"), null);
                return;
            }
            List<byte[]> parts = multipartBodies(request.body, boundary.group(1));
            if (parts.size() < 2) {
                respond(out, 400, error(400, "Expected metadata and media parts"), null);
                return;
            }
            respond(out, 200, describe(store(fileId, json(parts.get(0)), parts.get(1))), null);
        } else if ("media".equals(type)) {
            respond(out, 200, describe(store(fileId, new JsonObject(), request.body)), null);
        } else {
            respond(out, 400, error(400, "Invalid uploadType"), null);
        }
    }

    private void resumeUpload(Request request, OutputStream out) throws IOException {
        Upload upload = uploads.get(request.query.get("upload_id"));
        if (upload == null) {
            respond(out, 404, error(404, "Upload session not found"), null);
            return;
        }
        String range = request.headers.get("content-range");
        Matcher total = Pattern.compile("/(\\d+)\\s*$").matcher(range == null ? "" : range);
        if (total.find()) {
            upload.total = Long.parseLong(total.group(1));
        }
        upload.received.write(request.body);
        long received = upload.received.size();
        if (upload.total < 0 || received < upload.total) {
            Map<String, String> headers = received > 0
                    ? Collections.singletonMap("Range", "bytes=0-" + (received - 1)) : null;
            respond(out, 308, null, headers);
            return;
        }
        uploads.remove(request.query.get("upload_id"));
        respond(out, 200, describe(store(upload.fileId, upload.metadata, upload.received.toByteArray())), null);
    }

    private DriveFile store(String fileId, JsonObject metadata, byte[] content) {
        DriveFile file = fileId == null ? newFile(metadata) : files.get(fileId);
        if (fileId != null && metadata.has("name")) {
            file.name = metadata.get("name").getAsString();
        }
        if (fileId != null && metadata.has("mimeType")) {
            file.mimeType = metadata.get("mimeType").getAsString();
        }
        file.content = content;
        return file;
    }

    private DriveFile newFile(JsonObject metadata) {
        DriveFile file = new DriveFile();
        file.id = "f" + (nextId++);
        file.name = metadata.has("name") ? metadata.get("name").getAsString() : "Untitled";
        file.mimeType = metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream";
        if (metadata.has("parents")) {
            for (int i = 0; i < metadata.getAsJsonArray("parents").size(); i++) {
                file.parents.add(metadata.getAsJsonArray("parents").get(i).getAsString());
            }
        } else {
            // A file created without parents gets the literal string root as its parent. Drive v3
            // lists the actual id of the My Drive folder in parents.
            file.parents.add("root");
        }
        files.put(file.id, file);
        return file;
    }

    private void delete(String fileId) {
        files.remove(fileId);
        for (DriveFile child : new ArrayList<>(files.values())) {
            if (child.parents.contains(fileId)) {
                delete(child.id);
            }
        }
    }

    private void download(Request request, DriveFile file, OutputStream out) throws IOException {
        int length = file.content.length;
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(request.headers.get("range")));
        if (range.find() && length > 0) {
            int first = (int) Math.min(Long.parseLong(range.group(1)), length - 1);
            int last = range.group(2).isEmpty() ? length - 1 : (int) Math.min(Long.parseLong(range.group(2)), length - 1);
            byte[] slice = new byte[last - first + 1];
            System.arraycopy(file.content, first, slice, 0, slice.length);
            writeResponse(out, 206, "application/octet-stream", slice,
                    Collections.singletonMap("Content-Range", "bytes " + first + "-" + last + "/" + length));
        } else {
            writeResponse(out, 200, "application/octet-stream", file.content, null);
        }
    }

    /**
     * Every description carries parents, and size for anything that is not a folder. Drive v3
     * returns only a few default fields, such as kind, id, name and mimeType, unless the fields
     * parameter asks for more.
     */
    private JsonObject describe(DriveFile file) {
        JsonObject object = new JsonObject();
        object.addProperty("kind", "drive#file");
        object.addProperty("id", file.id);
        object.addProperty("name", file.name);
        object.addProperty("mimeType", file.mimeType);
        JsonArray parents = new JsonArray();
        for (String parent : file.parents) {
            parents.add(parent);
        }
        object.add("parents", parents);
        if (!FOLDER_MIME.equals(file.mimeType)) {
            object.addProperty("size", String.valueOf(file.content.length));
        }
        return object;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static List<byte[]> multipartBodies(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // the CRLF before the delimiter
            byte[] part = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, part, 0, part.length);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Request read(InputStream in) throws IOException {
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return null;
        }
        Request request = new Request();
        String[] parts = requestLine.split(" ");
        request.method = parts[0];
        String target = parts[1];
        int question = target.indexOf('?');
        request.path = question < 0 ? target : target.substring(0, question);
        if (question >= 0) {
            for (String pair : target.substring(question + 1).split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                request.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(request.headers.get("transfer-encoding"))) {
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                body.write(readFully(in, size));
                readLine(in);
            }
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                // trailers
            }
        } else if (request.headers.containsKey("content-length")) {
            body.write(readFully(in, Integer.parseInt(request.headers.get("content-length"))));
        }
        request.body = body.toByteArray();
        if ("gzip".equalsIgnoreCase(request.headers.get("content-encoding"))) {
            request.body = readAll(new GZIPInputStream(new ByteArrayInputStream(request.body)));
        }
        String override = request.headers.get("x-http-method-override");
        if (override != null) {
            request.method = override.toUpperCase(Locale.ROOT);
        }
        return request;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("ISO-8859-1");
    }

    private static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] data = new byte[size];
        int read = 0;
        while (read < size) {
            int n = in.read(data, read, size - read);
            if (n < 0) {
                throw new IOException("Unexpected end of request body");
            }
            read += n;
        }
        return data;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void respond(OutputStream out, int status, JsonObject body, Map<String, String> headers) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        writeResponse(out, status, body == null ? null : "application/json; charset=UTF-8", bytes, headers);
    }

    private static void writeResponse(OutputStream out, int status, String contentType, byte[] body, Map<String, String> headers) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
        }
        head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 308: return "Resume Incomplete";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            default: return "Error";
        }
    }
}
