package p2ptran.sdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the camera vendor's native P2P SDK (see p2ptransdk): one camera as the
 * SDK reaches it. It keeps its password, settings, firmware state and SD-card recordings, answers
 * the 2000-2192 commands from that state, and makes the plain I420 pictures and PCM audio that its
 * sessions stream. Every number is little-endian, as BufferIn reads it.
 */
class StandInCamera {
    static final int FPS = 25;
    static final int SAMPLES_PER_FRAME = 8000 / FPS;

    /** A set command and the search command whose answer carries what it set. */
    private static final int[][] SET_TO_SEARCH = {
            {2004, 2042}, {2008, 2006}, {2018, 2016}, {2026, 2024}, {2030, 2028}, {2034, 2032},
            {2066, 2068}, {2076, 2074}, {2080, 2082}, {2098, 2100}, {2102, 2104}, {2112, 2114},
            {2124, 2126}, {2136, 2138}, {2163, 2165}, {2167, 2169}, {2175, 2177}, {2179, 2181},
            {2185, 2187}, {2189, 2191}};

    final String id;
    String password;
    int loggedIn = 0;
    private final Map<Integer, byte[]> settings = new HashMap<>();
    private final List<Recording> recordings = new ArrayList<>();
    private String firmware = "V1.0.3";
    private boolean newFirmware = true;
    private final int sdTotalMb = 30000;
    int battery = 85;

    /** One file on the SD card; times are Time2HL pairs. */
    static class Recording {
        int[] handle;
        int beginHigh, beginLow, endHigh, endLow, size;
    }

    StandInCamera(String id) {
        this.id = id;
        defaults();
        // The card holds the morning, noon and evening motion recordings of the last two days,
        // fewer on the days before (the older, the fewer), that have begun by now.
        Calendar day = Calendar.getInstance();
        long now = day.getTimeInMillis();
        for (int back = 6; back >= 0; back--) {
            Calendar date = (Calendar) day.clone();
            date.add(Calendar.DAY_OF_MONTH, -back);
            int[][] starts = {{8, 0}, {12, 30}, {18, 15}};
            for (int n = 0; n < Math.max(1, starts.length - back / 2); n++) {
                date.set(Calendar.HOUR_OF_DAY, starts[n][0]);
                date.set(Calendar.MINUTE, starts[n][1]);
                date.set(Calendar.SECOND, 0);
                if (date.getTimeInMillis() > now) {
                    continue;
                }
                Recording r = new Recording();
                int y = date.get(Calendar.YEAR), m = date.get(Calendar.MONTH) + 1, d = date.get(Calendar.DAY_OF_MONTH);
                r.handle = new int[]{y * 10000 + m * 100 + d, n + 1, 0, 0};
                int[] hl = new int[2];
                p2ptransdk.Time2HL(y, m, d, starts[n][0], starts[n][1], 0, 0, hl);
                r.beginHigh = hl[1];
                r.beginLow = hl[0];
                p2ptransdk.Time2HL(y, m, d, starts[n][0], starts[n][1] + 1, 0, 0, hl);
                r.endHigh = hl[1];
                r.endLow = hl[0];
                r.size = 2 * 1024 * 1024;
                recordings.add(r);
            }
        }
    }

    private void defaults() {
        settings.clear();
        settings.put(2006, le(8).putShort((short) 0).putShort((short) 0).putShort((short) 15).array());
        settings.put(2016, le(270).putInt(0).put(field("UTC", 256)).array());
        settings.put(2024, new byte[]{0, 0, 1, 0});
        settings.put(2028, new byte[]{0, 0, 2, 0});
        settings.put(2032, new byte[]{0, 0, 1, 0});
        settings.put(2042, le(76).put(field("HomeWiFi", 32)).array());
        settings.put(2068, new byte[4]);
        settings.put(2074, new byte[6]);
        settings.put(2082, new byte[]{0, 0, 1, 0});
        settings.put(2100, new byte[]{0, 0, 1, 0});
        settings.put(2104, new byte[4]);
        settings.put(2114, new byte[8]);
        settings.put(2126, le(4).putInt(1).array());
        settings.put(2138, new byte[4]);
        byte[] area = new byte[4 + 16];
        area[0] = 1;
        area[1] = 4;
        area[2] = 4;
        area[3] = 2;
        java.util.Arrays.fill(area, 4, area.length, (byte) 1);
        settings.put(2165, area);
        settings.put(2169, new byte[48]);
        settings.put(2177, new byte[4]);
        settings.put(2181, le(4).putInt(30).array());
        settings.put(2187, le(4).putInt(1).array());
        settings.put(2191, le(4).putInt(10).array());
    }

    static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] field(String text, int size) {
        byte[] out = new byte[size];
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, out, 0, Math.min(bytes.length, size - 1));
        return out;
    }

    static String text(ByteBuffer in, int size) {
        byte[] raw = new byte[size];
        in.get(raw);
        int n = 0;
        while (n < size && raw[n] != 0) {
            n++;
        }
        return new String(raw, 0, n, StandardCharsets.UTF_8);
    }

    /** The capability bytes of the login answer: head-shake; audio type 1; duplex talk and status LED; cloud; flip. */
    static byte[] functions() {
        byte[] f = new byte[16];
        f[1] = 0x10;
        f[2] = 1;
        f[3] = 0x05;
        f[5] = 1;
        f[13] = 1;
        return f;
    }

    /**
     * The plain text of a password as a login or 2014 sends it: the cipher text of the real
     * password, or the password itself.
     */
    static String plain(String password) {
        try {
            byte[] out = new byte[256];
            String text = new String(out, 0, Math.min(p2ptransdk.Decrypt(password, out), out.length), StandardCharsets.UTF_8);
            byte[] again = new byte[512];
            int n = p2ptransdk.Encrypt(text, again);
            if (new String(again, 0, Math.min(n, again.length), StandardCharsets.US_ASCII).equals(password.trim())) {
                return text;
            }
        } catch (RuntimeException e) {
            // not a cipher text
        }
        return password;
    }

    synchronized boolean checkPassword(String given) {
        if (password == null) {
            password = plain(given);
        }
        return password.equals(plain(given));
    }

    synchronized Recording findRecording(int[] handle) {
        for (Recording r : recordings) {
            if (java.util.Arrays.equals(r.handle, handle)) {
                return r;
            }
        }
        return null;
    }

    /** The answer to a command, or null for a command this camera does not answer. */
    synchronized byte[] answer(int msg, byte[] data, int len) {
        if (data == null) {
            data = new byte[0];
            len = 0;
        }
        ByteBuffer in = ByteBuffer.wrap(data, 0, len).order(ByteOrder.LITTLE_ENDIAN);
        for (int[] pair : SET_TO_SEARCH) {
            if (pair[0] == msg) {
                byte[] stored = settings.get(pair[1]);
                byte[] body = new byte[Math.max(len, stored.length)];
                System.arraycopy(stored, 0, body, 0, stored.length);
                System.arraycopy(data, 0, body, 0, len);
                settings.put(pair[1], body);
                return result(0);
            }
            if (pair[1] == msg) {
                return settings.get(msg).clone();
            }
        }
        switch (msg) {
            case 2000: {
                int used = 0;
                for (Recording r : recordings) {
                    used += r.size / (1024 * 1024);
                }
                return le(204).put(field("c390u", 64)).put(field(firmware, 64)).put(field("IPC", 64))
                        .putInt(sdTotalMb).putInt(sdTotalMb - used).putInt(battery).array();
            }
            case 2002: {
                in.position(28);
                return fileList(in.getInt(), in.getInt(), in.getInt(), in.getInt());
            }
            case 2014: {
                String oldPassword = plain(text(in, 32));
                String newPassword = plain(text(in, 32));
                if (!oldPassword.equals(password)) {
                    return result(-1);
                }
                password = newPassword;
                return result(0);
            }
            case 2020:
                return result(0);
            case 2022:
                recordings.clear();
                return result(0);
            case 2048:
            case 2152:
            case 2160:
                return result(0);
            case 2060:
                return result(newFirmware ? 1 : 0);
            case 2062:
                if (newFirmware) {
                    firmware = "V1.0.4";
                    newFirmware = false;
                }
                return new byte[0];
            case 2072:
                return new byte[10];
            case 2096:
                return new byte[0];
            case 2116: {
                in.position(28);
                int beginHigh = in.getInt(), beginLow = in.getInt(), endHigh = in.getInt(), endLow = in.getInt();
                byte[] days = new byte[32];
                for (Recording r : recordings) {
                    if (r.beginHigh >>> 8 == beginHigh >>> 8) {
                        days[(r.beginHigh & 0xff) - 1] = 1;
                    }
                }
                return le(72).put(days).put(field(id, 24)).putInt(beginHigh).putInt(beginLow)
                        .putInt(endHigh).putInt(endLow).array();
            }
            case 2154:
                defaults();
                return result(0);
            case 2183: {
                byte[] echo = new byte[len];
                System.arraycopy(data, 0, echo, 0, len);
                return echo;
            }
            default:
                return null;
        }
    }

    /** Every recording that begins inside the window, or the empty answers of no card / no file. */
    private byte[] fileList(int startHigh, int startLow, int stopHigh, int stopLow) {
        List<Recording> found = new ArrayList<>();
        for (Recording r : recordings) {
            long begin = ((long) r.beginHigh << 32) | (r.beginLow & 0xffffffffL);
            if (begin >= (((long) startHigh << 32) | (startLow & 0xffffffffL))
                    && begin <= (((long) stopHigh << 32) | (stopLow & 0xffffffffL))) {
                found.add(r);
            }
        }
        ByteBuffer out = le(28 + found.size() * 36);
        out.putShort((short) (sdTotalMb == 0 ? -1 : 0)).putShort((short) found.size()).put(field(id, 24));
        for (Recording r : found) {
            for (int h : r.handle) {
                out.putInt(h);
            }
            out.putInt(r.beginHigh).putInt(r.beginLow).putInt(r.endHigh).putInt(r.endLow).putInt(r.size);
        }
        return out.array();
    }

    static byte[] result(int value) {
        return le(4).putInt(value).array();
    }

    /** The frame size of the resolution set by 2008: 0 standard, 1 high, 2 fluent. */
    synchronized int[] frameSize() {
        int dpi = settings.get(2006)[2];
        return dpi == 1 ? new int[]{640, 360} : (dpi == 0 ? new int[]{320, 180} : new int[]{160, 90});
    }

    /** A plain I420 picture: a colour gradient with a bright bar that moves one step a frame. */
    static byte[] picture(int width, int height, int frame, byte[] out, int offset) {
        int bar = (frame * 8) % width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[offset + y * width + x] = (byte) (x >= bar && x < bar + width / 16 ? 235 : 60 + 100 * y / height);
            }
        }
        int quarter = width * height / 4;
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                out[offset + width * height + y * width / 2 + x] = (byte) (64 + 128 * x / (width / 2));
                out[offset + width * height + quarter + y * width / 2 + x] = (byte) (64 + 128 * y / (height / 2));
            }
        }
        return out;
    }

    /** One frame of 16-bit mono PCM: a quiet 440 Hz tone continuing from sample n. */
    static byte[] tone(long n, byte[] out, int offset) {
        for (int i = 0; i < SAMPLES_PER_FRAME; i++) {
            short s = (short) (2000 * Math.sin(2 * Math.PI * 440 * (n + i) / 8000.0));
            out[offset + 2 * i] = (byte) s;
            out[offset + 2 * i + 1] = (byte) (s >> 8);
        }
        return out;
    }
}
