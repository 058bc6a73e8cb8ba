// Stand-in for the app's API server: the files it serves itself. Images are plain solid PNGs
// (a colour taken from the requested path) or a QR code of a text (drawn by zxing, the app's own
// QR library), and a song's media file is a one-second WAV tone whose pitch comes from the song
// code (track 2, the backing track, an octave lower). An update package is a small zip archive
// naming its version (no app inside: it installs nowhere).
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    private Media() {
    }

    static byte[] png(String path, int size) {
        int rgb = 0x404040 | (path.hashCode() & 0x7f7f7f);
        return png(size, (x, y) -> rgb);
    }

    /** A black-on-white QR code of the text, 240 pixels square with its quiet zone. */
    static byte[] qr(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            return png(m.getWidth(), (x, y) -> m.get(x, y) ? 0 : 0xffffff);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] png(int size, IntBinaryOperator rgbAt) {
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, o = 0; y < size; y++) {
            raw[o++] = 0;   // filter: none
            for (int x = 0; x < size; x++) {
                int rgb = rgbAt.applyAsInt(x, y);
                raw[o++] = (byte) (rgb >> 16);
                raw[o++] = (byte) (rgb >> 8);
                raw[o++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The update package: a small zip that installs nowhere. */
    static byte[] apk(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("update.txt"));
            zip.write(("stand-in update package " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 8 kHz, 8-bit mono PCM, one second. */
    static byte[] wav(String code, int track) {
        int rate = 8000;
        double hz = 220 + Math.floorMod(code.hashCode(), 440);
        if (track == 2) hz /= 2;
        ByteBuffer b = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int n = 0; n < rate; n++) {
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * n / rate)));
        }
        return b.array();
    }
}
