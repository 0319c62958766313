/*
 * Builds a multipart/form-data body for a Volley request and hands the unparsed network response
 * to a listener. Overriding getParams and getFileParts supplies the text fields and the files.
 * getBody writes the fields first, then the files, each framed by the boundary, and ends with the
 * closing boundary line. getBodyContentType announces that same boundary, so both read the one
 * field.
 */
package network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data POST: the text fields of getParams and the files of getFileParts. The
 * listener gets the raw response.
 */
public class MultipartRequest extends Request<NetworkResponse> {

    public static class FilePart {
        final String fileName;
        final byte[] content;
        final String type;

        public FilePart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }

    /**
     * The random UUID makes the boundary unlikely to appear inside field or file content. It is
     * fixed for the request's life, so the header and the body agree.
     */
    private final String boundary = "----" + UUID.randomUUID();
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Returning null here means getBody sends no file parts. Entries are keyed by form field name.
     */
    public Map<String, FilePart> getFileParts() {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // A null value leaves the field out entirely rather than sending it empty.
                    if (param.getValue() == null) continue;
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n");
                }
            }
            Map<String, FilePart> files = getFileParts();
            if (files != null) {
                for (Map.Entry<String, FilePart> file : files.entrySet()) {
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + file.getValue().fileName + "\"\r\nContent-Type: "
                            + file.getValue().type + "\r\n\r\n");
                    out.write(file.getValue().content);
                    write(out, "\r\n");
                }
            }
            // The closing delimiter is the boundary followed by two dashes. With no params and no
            // files, the body is only this line.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // ByteArrayOutputStream does not fail on write, so this only turns the declared
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response passes through unchanged, with a cache entry built from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }
}
