// Stand-in for the app's web service (which can't be had here): writes the documents it hands out,
// small PDFs (agreements, receipts) and PNG images (enrolment codes, placeholder pictures for seeded
// device photos and vendor icons), with no library beyond the JDK.
package mivatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Docs {
    private Docs() { }

    /** A PDF of text lines (A4, paged), with an optional JPEG (e.g. a signature) placed after the text. */
    static byte[] pdf(String title, List<String> lines, byte[] jpeg) {
        List<String> wrapped = new ArrayList<>();
        for (String l : lines) {
            String t = l == null ? "" : l;
            while (t.length() > 95) { int cut = t.lastIndexOf(' ', 95); cut = cut <= 0 ? 95 : cut; wrapped.add(t.substring(0, cut)); t = t.substring(cut).trim(); }
            wrapped.add(t);
        }
        int perPage = 48;
        List<List<String>> pages = new ArrayList<>();
        for (int k = 0; k < Math.max(1, wrapped.size()); k += perPage) pages.add(wrapped.subList(k, Math.min(wrapped.size(), k + perPage)));
        int[] jpg = jpeg == null ? null : jpegInfo(jpeg);
        int n = pages.size(), imageObj = 4 + 2 * n;
        List<byte[]> objs = new ArrayList<>();
        objs.add(latin("<< /Type /Catalog /Pages 2 0 R >>"));
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < n; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objs.add(latin("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>"));
        objs.add(latin("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        for (int p = 0; p < n; p++) {
            boolean last = p == n - 1;
            StringBuilder c = new StringBuilder("BT /F1 15 Tf 50 800 Td (").append(esc(title)).append(") Tj /F1 10 Tf 0 -24 Td 14 TL\n");
            for (String l : pages.get(p)) c.append('(').append(esc(l)).append(") ' \n");
            c.append("ET\n");
            if (last && jpg != null) {
                double w = Math.min(200, jpg[0]), h = w * jpg[1] / Math.max(1, jpg[0]);
                double y = Math.max(40, 800 - 24 - 14.0 * (pages.get(p).size() + 2) - h);
                c.append(String.format(java.util.Locale.ROOT, "q %.1f 0 0 %.1f 50 %.1f cm /Im1 Do Q\n", w, h, y));
            }
            String res = "/Resources << /Font << /F1 3 0 R >>" + (last && jpg != null ? " /XObject << /Im1 " + imageObj + " 0 R >>" : "") + " >>";
            objs.add(latin("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] " + res + " /Contents " + (5 + 2 * p) + " 0 R >>"));
            byte[] stream = latin(c.toString());
            objs.add(concat(latin("<< /Length " + stream.length + " >>\nstream\n"), stream, latin("\nendstream")));
        }
        if (jpg != null) {
            String cs = jpg[2] == 1 ? "/DeviceGray" : jpg[2] == 4 ? "/DeviceCMYK" : "/DeviceRGB";
            objs.add(concat(latin("<< /Type /XObject /Subtype /Image /Width " + jpg[0] + " /Height " + jpg[1] + " /ColorSpace " + cs
                    + " /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length + " >>\nstream\n"), jpeg, latin("\nendstream")));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(latin("%PDF-1.4\n"));
        int[] offsets = new int[objs.size()];
        for (int k = 0; k < objs.size(); k++) {
            offsets[k] = out.size();
            out.writeBytes(latin((k + 1) + " 0 obj\n"));
            out.writeBytes(objs.get(k));
            out.writeBytes(latin("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(latin(x.toString()));
        return out.toByteArray();
    }

    /** Width, height and colour components of a baseline/progressive JPEG, or null if it is not one. */
    static int[] jpegInfo(byte[] b) {
        if (b.length < 4 || (b[0] & 0xff) != 0xFF || (b[1] & 0xff) != 0xD8) return null;
        int p = 2;
        while (p + 9 < b.length) {
            if ((b[p] & 0xff) != 0xFF) { p++; continue; }
            int m = b[p + 1] & 0xff;
            if (m == 0xD8 || m == 0x01 || (m >= 0xD0 && m <= 0xD7)) { p += 2; continue; }
            int len = ((b[p + 2] & 0xff) << 8) | (b[p + 3] & 0xff);
            if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC)
                return new int[]{((b[p + 7] & 0xff) << 8) | (b[p + 8] & 0xff), ((b[p + 5] & 0xff) << 8) | (b[p + 6] & 0xff), b[p + 9] & 0xff};
            p += 2 + len;
        }
        return null;
    }

    /** A PNG of square cells drawn from the bits of the text's hash (a picture that stands for the text). */
    static byte[] pattern(String text, int cells, int scale) {
        long seed = text.hashCode() * 0x9E3779B97F4A7C15L;
        int size = cells * scale, rgb = 0x204080 ^ (text.hashCode() & 0x7f7f7f);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                int cx = x / scale, cy = y / scale;
                long bit = (seed >>> ((cx * 7 + cy * 13) % 64)) ^ (cx * 31L + cy * 17L);
                boolean frame = cx == 0 || cy == 0 || cx == cells - 1 || cy == cells - 1;
                boolean dark = frame || (bit & 1) == 1;
                int c = dark ? rgb : 0xFFFFFF;
                raw[row + 1 + x * 3] = (byte) (c >> 16); raw[row + 2 + x * 3] = (byte) (c >> 8); raw[row + 3 + x * 3] = (byte) c;
            }
        }
        return png(size, size, raw);
    }

    static byte[] png(int w, int h, byte[] rawRows) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        Deflater def = new Deflater();
        def.setInput(rawRows); def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = latin(type);
        out.writeBytes(t); out.writeBytes(data);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** Gives every "/media/…" picture path the data file names (device photos, icons) a placeholder image. */
    static void seedImages(StubServer s) { walk(s, s.db); }

    private static void walk(StubServer s, JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/media/") && v.getAsString().endsWith(".png"))
                s.media.putIfAbsent(v.getAsString(), new StubServer.Media("image/png", pattern(v.getAsString(), 12, 8)));
            else walk(s, v);
        }
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) walk(s, x);
    }

    private static String esc(String v) {
        StringBuilder sb = new StringBuilder();
        for (char ch : v.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') sb.append('\\').append(ch);
            else sb.append(ch >= 32 && ch < 127 ? ch : '?');
        }
        return sb.toString();
    }

    private static byte[] latin(String v) { return v.getBytes(StandardCharsets.ISO_8859_1); }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.writeBytes(p);
        return o.toByteArray();
    }
}
