// Stand-in for SVGAPlayer's SVGAVideoEntity: the movie's view box, frame rate and frame count, read from an
// SVGA 2 file (zlib-deflated MovieEntity protobuf, params in field 2) or an SVGA 1 zip (movie.spec JSON).
package com.opensource.svgaplayer;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONObject;

public class SVGAVideoEntity {
    float viewBoxWidth, viewBoxHeight;
    int fps = 20, frames;

    static SVGAVideoEntity parse(byte[] data) throws Exception {
        SVGAVideoEntity e = new SVGAVideoEntity();
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if (!entry.getName().endsWith("movie.spec")) continue;
                    JSONObject params = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                    e.viewBoxWidth = (float) params.getJSONObject("viewBox").optDouble("width");
                    e.viewBoxHeight = (float) params.getJSONObject("viewBox").optDouble("height");
                    e.fps = params.optInt("fps", 20);
                    e.frames = params.optInt("frames");
                    return e;
                }
            }
            throw new IOException("No movie.spec in SVGA file");
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
            out.write(buf, 0, n);
        }
        inflater.end();
        CodedInputStream movie = CodedInputStream.newInstance(out.toByteArray());
        for (int tag; (tag = movie.readTag()) != 0; ) {
            if (WireFormat.getTagFieldNumber(tag) != 2) {
                movie.skipField(tag);
                continue;
            }
            int limit = movie.pushLimit(movie.readRawVarint32());
            for (int t; (t = movie.readTag()) != 0; ) {
                switch (WireFormat.getTagFieldNumber(t)) {
                    case 1: e.viewBoxWidth = movie.readFloat(); break;
                    case 2: e.viewBoxHeight = movie.readFloat(); break;
                    case 3: e.fps = movie.readInt32(); break;
                    case 4: e.frames = movie.readInt32(); break;
                    default: movie.skipField(t);
                }
            }
            movie.popLimit(limit);
        }
        return e;
    }

    static byte[] readAll(java.io.InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public int getFPS() { return fps; }
    public int getFrames() { return frames; }
}
