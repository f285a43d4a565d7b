/*
 * Stands in for the media files of the app's API host: the audio a track's one-time URL points
 * at, the DASH stream a video's one-time URL hands out, gift contents and artwork. Nothing is
 * fetched: every file is generated here from a tone (a sine wave) and an id.
 */
package stubs.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/**
 * Builds every media payload in memory from a two-second sine tone rather than serving stored
 * files, so the same tone and rate always give the same bytes. The tone fades in and out over
 * rate/50 samples at each end. wav wraps it as 16-bit mono PCM at 8000 Hz, or 22050 Hz for
 * bitrates of 320 and up. webm nests EBML elements through el, which writes each size in the
 * 8-byte form. Its audio is a single track of verbatim FLAC frames of 1600 samples, each checked
 * by crc8 and crc16, and mpd points a DASH manifest at that file. png colours a square from the
 * key's hashCode.
 */
final class Media {
    /** Every track and video lasts two seconds. */
    static final int SECONDS = 2;

    private Media() {
    }

    /** Sample rate of the audio at a bitrate the app asks for (128 = normal, 320 = high). */
    static int sampleRate(int bitrate) {
        return bitrate >= 320 ? 22050 : 8000;
    }

    static short[] sine(int toneHz, int rate) {
        short[] s = new short[rate * SECONDS];
        int fade = rate / 50;
        for (int i = 0; i < s.length; i++) {
            double gain = Math.min(1.0, Math.min(i, s.length - 1 - i) / (double) fade);
            s[i] = (short) (Math.sin(2 * Math.PI * toneHz * i / rate) * 9000 * gain);
        }
        return s;
    }

    /** A 16-bit mono PCM WAV file. */
    static byte[] wav(int toneHz, int rate) {
        short[] s = sine(toneHz, rate);
        ByteBuffer b = ByteBuffer.allocate(44 + s.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + s.length * 2);
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(s.length * 2);
        for (short v : s) {
            b.putShort(v);
        }
        return b.array();
    }

    static int wavSize(int rate) {
        return 44 + rate * SECONDS * 2;
    }

    // ---- video: a DASH manifest over a Matroska file holding FLAC (verbatim) frames ----

    static final int VIDEO_RATE = 16000;
    private static final int BLOCK = 1600;

    /** The DASH manifest of a video; segmentUrl is relative to the manifest's own URL. */
    static String mpd(String segmentUrl, int bytes) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\""
            + " minBufferTime=\"PT1S\" mediaPresentationDuration=\"PT" + SECONDS + "S\">\n"
            + " <Period id=\"0\" start=\"PT0S\">\n"
            + "  <AdaptationSet id=\"0\" contentType=\"audio\" mimeType=\"audio/webm\" lang=\"und\">\n"
            + "   <Representation id=\"audio\" codecs=\"flac\" bandwidth=\"" + (bytes * 8 / SECONDS)
            + "\" audioSamplingRate=\"" + VIDEO_RATE + "\">\n"
            + "    <AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"1\"/>\n"
            + "    <BaseURL>" + segmentUrl + "</BaseURL>\n"
            + "   </Representation>\n"
            + "  </AdaptationSet>\n"
            + " </Period>\n"
            + "</MPD>\n";
    }

    /** A Matroska (WebM doc type) file with one FLAC audio track of the tone. */
    static byte[] webm(int toneHz) {
        short[] s = sine(toneHz, VIDEO_RATE);
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        el(info, 0x2AD7B1, uint(1_000_000));
        el(info, 0x4489, ByteBuffer.allocate(8).putDouble(SECONDS * 1000.0).array());
        el(info, 0x4D80, "stubs.backend".getBytes(StandardCharsets.US_ASCII));
        el(info, 0x5741, "stubs.backend".getBytes(StandardCharsets.US_ASCII));

        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        el(audio, 0xB5, ByteBuffer.allocate(8).putDouble(VIDEO_RATE).array());
        el(audio, 0x9F, uint(1));
        el(audio, 0x6264, uint(16));
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        el(entry, 0xD7, uint(1));
        el(entry, 0x73C5, uint(1));
        el(entry, 0x83, uint(2));
        el(entry, 0x86, "A_FLAC".getBytes(StandardCharsets.US_ASCII));
        el(entry, 0x63A2, flacHeader(s.length));
        el(entry, 0xE1, audio.toByteArray());
        ByteArrayOutputStream tracks = new ByteArrayOutputStream();
        el(tracks, 0xAE, entry.toByteArray());

        ByteArrayOutputStream cluster = new ByteArrayOutputStream();
        el(cluster, 0xE7, uint(0));
        for (int frame = 0; frame * BLOCK < s.length; frame++) {
            int start = frame * BLOCK;
            int n = Math.min(BLOCK, s.length - start);
            ByteArrayOutputStream block = new ByteArrayOutputStream();
            int timecode = start * 1000 / VIDEO_RATE;
            block.write(0x81);
            block.write(timecode >> 8);
            block.write(timecode);
            block.write(0x80);
            block.writeBytes(flacFrame(s, start, n, frame));
            el(cluster, 0xA3, block.toByteArray());
        }

        ByteArrayOutputStream segment = new ByteArrayOutputStream();
        el(segment, 0x1549A966, info.toByteArray());
        el(segment, 0x1654AE6B, tracks.toByteArray());
        el(segment, 0x1F43B675, cluster.toByteArray());

        ByteArrayOutputStream ebml = new ByteArrayOutputStream();
        el(ebml, 0x4286, uint(1));
        el(ebml, 0x42F7, uint(1));
        el(ebml, 0x42F2, uint(4));
        el(ebml, 0x42F3, uint(8));
        el(ebml, 0x4282, "webm".getBytes(StandardCharsets.US_ASCII));
        el(ebml, 0x4287, uint(4));
        el(ebml, 0x4285, uint(2));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        el(out, 0x1A45DFA3, ebml.toByteArray());
        el(out, 0x18538067, segment.toByteArray());
        return out.toByteArray();
    }

    private static byte[] uint(long v) {
        int n = 1;
        while (n < 8 && (v >>> (8 * n)) != 0) {
            n++;
        }
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[n - 1 - i] = (byte) (v >>> (8 * i));
        }
        return b;
    }

    /** Writes one EBML element: id (its own bytes), an 8-byte size, the data. */
    private static void el(ByteArrayOutputStream out, int id, byte[] data) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            if ((id >>> shift) != 0 || shift == 0) {
                out.write(id >>> shift);
            }
        }
        long size = data.length;
        out.write(0x01);
        for (int i = 6; i >= 0; i--) {
            out.write((int) (size >>> (8 * i)));
        }
        out.writeBytes(data);
    }

    /** "fLaC" and the STREAMINFO block: the codec private data of a Matroska FLAC track. */
    private static byte[] flacHeader(int totalSamples) {
        ByteBuffer b = ByteBuffer.allocate(4 + 4 + 34);
        b.put("fLaC".getBytes(StandardCharsets.US_ASCII));
        b.put((byte) 0x80).put((byte) 0).put((byte) 0).put((byte) 34);
        b.putShort((short) BLOCK).putShort((short) BLOCK);
        b.put(new byte[6]);
        long packed = ((long) VIDEO_RATE << 44) | (0L << 41) | (15L << 36) | totalSamples;
        b.putLong(packed);
        b.put(new byte[16]);
        return b.array();
    }

    private static byte[] flacFrame(short[] s, int start, int n, int frameNo) {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0xFF);
        f.write(0xF8);
        f.write(0x70);
        f.write(0x08);
        f.write(frameNo);
        f.write((n - 1) >> 8);
        f.write(n - 1);
        f.write(crc8(f.toByteArray()));
        f.write(0x02);
        for (int i = 0; i < n; i++) {
            f.write(s[start + i] >> 8);
            f.write(s[start + i]);
        }
        int crc = crc16(f.toByteArray());
        f.write(crc >> 8);
        f.write(crc);
        return f.toByteArray();
    }

    private static int crc8(byte[] data) {
        int crc = 0;
        for (byte d : data) {
            crc ^= d & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return crc;
    }

    private static int crc16(byte[] data) {
        int crc = 0;
        for (byte d : data) {
            crc ^= (d & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x8005) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }

    // ---- images ----

    /** A square PNG in a colour taken from the key, with a lighter disc in the middle. */
    static byte[] png(String key, int size) {
        int h = key.hashCode();
        Color base = Color.getHSBColor((h & 0xFFFF) / 65535f, 0.55f, 0.75f);
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(base);
        g.fillRect(0, 0, size, size);
        g.setColor(base.brighter());
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
