package p2ptran.sdk;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the camera vendor's native P2P SDK (p2ptran.sdk.p2ptransdk), which is not served.
 * Encrypt/Decrypt do a real, reversible transform (a keyed XOR, then Base64 text) that the
 * replacement servers in stubs/ share, so the app's encrypted HTTP bodies round-trip.
 * The rest is a device stand-in: each camera id is one StandInCamera with its own state; a client
 * logs in to it and gets its answers, and its sessions, on the readers the code polls; decoders
 * hand on the plain I420 pictures and PCM the sessions send; MP4Open/AddFrame/Close write the file
 * they name; Time2HL and HL2Time are exact inverses.
 */
public class p2ptransdk {
    private static final byte[] KEY = "p2ptran.sdk".getBytes(StandardCharsets.US_ASCII);

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length] ^ i);
        }
        return out;
    }

    /** Copies data into out, NUL-terminated where there is room; returns the data's length. */
    private static int copyOut(byte[] data, byte[] out) {
        int n = Math.min(data.length, out.length);
        System.arraycopy(data, 0, out, 0, n);
        if (n < out.length) {
            out[n] = 0;
        }
        return data.length;
    }

    /** Writes the cipher text of in (ASCII, NUL-terminated) into out; returns its length. */
    public static int Encrypt(String in, byte[] out) {
        byte[] cipher = xor(in.getBytes(StandardCharsets.UTF_8));
        return copyOut(Base64.getEncoder().encode(cipher), out);
    }

    /** Writes the UTF-8 plain text of the cipher text in into out; returns its length. */
    public static int Decrypt(String in, byte[] out) {
        byte[] plain = xor(Base64.getDecoder().decode(in.trim()));
        return copyOut(plain, out);
    }

    // ---- handles: every object the SDK hands out is a long key into this table ----

    private static final AtomicLong nextHandle = new AtomicLong(0x10000);
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final Map<String, StandInCamera> cameras = new ConcurrentHashMap<>();

    private static long register(Object object) {
        long handle = nextHandle.incrementAndGet();
        objects.put(handle, object);
        return handle;
    }

    private static <T> T find(long handle, Class<T> type) {
        Object object = objects.get(handle);
        return type.isInstance(object) ? type.cast(object) : null;
    }

    private static StandInCamera camera(String id) {
        return cameras.computeIfAbsent(id, StandInCamera::new);
    }

    /** A queue of frames that the code polls. */
    private static class Reader {
        final LinkedBlockingQueue<Frame> queue = new LinkedBlockingQueue<>();
        volatile boolean deleted = false;

        void post(int msg, long userData, byte[] data) {
            if (!deleted) {
                queue.add(new Frame(msg, userData, data));
            }
        }
    }

    private static class Frame {
        final int msg;
        final long userData;
        final byte[] data;

        Frame(int msg, long userData, byte[] data) {
            this.msg = msg;
            this.userData = userData;
            this.data = data;
        }
    }

    /** A logged-in connection to one camera; system messages carry user data 0, answers their client. */
    private static class Client {
        final Reader reader;
        long handle;
        StandInCamera camera;
        String password;
        volatile boolean loggedIn = false;
        volatile PlaybackPosition playback = null;

        Client(Reader reader) {
            this.reader = reader;
        }
    }

    private static class PlaybackPosition {
        final StandInCamera.Recording recording;
        int low;
        volatile boolean paused = false;

        PlaybackPosition(StandInCamera.Recording recording, int low) {
            this.recording = recording;
            this.low = low;
        }
    }

    private static class Search {
        final Reader reader;

        Search(Reader reader) {
            this.reader = reader;
        }
    }

    // ---- lifecycle, search and NAT: the stand-in reaches its cameras in-process ----

    public static int InitP2P(String config) {
        return 0;
    }

    public static int DeInitP2P() {
        return 0;
    }

    public static int InitFrameDecoderLib() {
        return 0;
    }

    public static int DeInitFrameDecoderLib() {
        return 0;
    }

    public static int P2PStartSearchClient(long reader, int port) {
        return 0;
    }

    public static int P2PStopSearchClient() {
        return 0;
    }

    public static int P2PClientScan(int flag) {
        return 0;
    }

    public static int P2PNATClientStart(long reader) {
        return 0;
    }

    public static int P2PNATClientEnd() {
        return 0;
    }

    public static int P2PNATSetServerAddr(int index, String primary, String backup, int port1, int port2) {
        return 0;
    }

    public static int P2PSetSearchAddr(String address, int port) {
        return 0;
    }

    public static int P2PSetLocalAddr(int index, String address, int port) {
        return 0;
    }

    public static int P2PNATSetLocalAddr(int index, String address) {
        return 0;
    }

    public static int P2PNATSetDetectParam(int count, int timeout) {
        return 0;
    }

    public static int P2PNATDetect() {
        return 0;
    }

    public static int P2PDeleteObject(long handle) {
        Object object = objects.remove(handle);
        if (object instanceof Reader) {
            ((Reader) object).deleted = true;
        } else if (object instanceof Client) {
            logout((Client) object);
        } else if (object instanceof Session) {
            ((Session) object).running = false;
        }
        return 0;
    }

    // ---- readers and frames ----

    public static long P2PCreateReader() {
        return register(new Reader());
    }

    public static long P2PReaderGetFrame(long reader) {
        Reader r = find(reader, Reader.class);
        Frame frame = r == null ? null : r.queue.poll();
        return frame == null ? 0 : register(frame);
    }

    public static int P2PReaderGetSize(long reader) {
        Reader r = find(reader, Reader.class);
        return r == null ? 0 : r.queue.size();
    }

    public static int P2PReaderFreeFrame(long frame) {
        objects.remove(frame);
        return 0;
    }

    public static int P2PFrameGetLength(long frame) {
        Frame f = find(frame, Frame.class);
        return f == null ? -1 : f.data.length;
    }

    public static int P2PFrameGetMsg(long frame) {
        Frame f = find(frame, Frame.class);
        return f == null ? 0 : f.msg;
    }

    public static long P2PFrameGetUserData(long frame) {
        Frame f = find(frame, Frame.class);
        return f == null ? 0 : f.userData;
    }

    public static int P2PFrameGetData(long frame, byte[] dst, int len) {
        Frame f = find(frame, Frame.class);
        int n = f == null ? 0 : Math.min(Math.min(len, f.data.length), dst.length);
        if (n > 0) {
            System.arraycopy(f.data, 0, dst, 0, n);
        }
        return n;
    }

    // ---- clients: search (msg 1, 2), online state (4), login (5), users (6), then commands ----

    public static long P2PCreateClient(long reader, int a, int b, int timeout, int relayTimeout) {
        Client c = new Client(find(reader, Reader.class));
        c.handle = register(c);
        return c.handle;
    }

    public static long P2PCreateSearchSession(long reader, String cameraId) {
        return register(new Search(find(reader, Reader.class)));
    }

    public static int P2PClientLogin(long client, int index, String ip, int port, int type, String cameraId, String user, String password, int version) {
        Client c = find(client, Client.class);
        if (c == null) {
            return -1;
        }
        c.camera = camera(cameraId);
        c.password = password;
        c.reader.post(1, 0, new byte[0]);
        return 0;
    }

    public static int P2PClientSearch(long search) {
        Search s = find(search, Search.class);
        if (s != null) {
            s.reader.post(2, 0, StandInCamera.le(68).put(StandInCamera.field("127.0.0.1", 64)).putInt(8800).array());
        }
        return 0;
    }

    public static int P2PClientSetAddr(long client, int index, String ip, int port) {
        Client c = find(client, Client.class);
        if (c != null && c.camera != null) {
            connect(c);
        }
        return 0;
    }

    public static int P2PClientReconnect(long client, int a, int b) {
        Client c = find(client, Client.class);
        if (c != null && c.camera != null) {
            logout(c);
            connect(c);
        }
        return 0;
    }

    private static void connect(Client c) {
        c.reader.post(4, 0, StandInCamera.le(202).putInt(2).put(StandInCamera.field("127.0.0.1", 64))
                .put(StandInCamera.field("127.0.0.1", 64)).put(new byte[64]).putShort((short) 8800)
                .putShort((short) 8800).putShort((short) 0).array());
        if (!c.camera.checkPassword(c.password)) {
            c.reader.post(5, 0, StandInCamera.result(2));
            return;
        }
        int online;
        synchronized (c.camera) {
            online = ++c.camera.loggedIn;
        }
        c.loggedIn = true;
        c.reader.post(5, 0, StandInCamera.le(28).putInt(0).putShort((short) 1).putShort((short) 0)
                .putShort((short) 160).putShort((short) StandInCamera.FPS).put(StandInCamera.functions()).array());
        c.reader.post(6, 0, StandInCamera.le(4).putShort((short) online).putShort((short) 4).array());
    }

    public static int P2PClientLogout(long client) {
        Client c = find(client, Client.class);
        if (c != null) {
            logout(c);
        }
        return 0;
    }

    private static void logout(Client c) {
        if (c.loggedIn) {
            c.loggedIn = false;
            c.playback = null;
            synchronized (c.camera) {
                c.camera.loggedIn--;
            }
        }
    }

    public static int P2PClientSend(long client, int msg, int subType, byte[] data, int len) {
        Client c = find(client, Client.class);
        if (c == null || !c.loggedIn) {
            return -1;
        }
        byte[] answer;
        if (msg == 2036) {
            answer = StandInCamera.result(play(c, data));
        } else if (msg == 2038) {
            PlaybackPosition position = c.playback;
            if (position != null) {
                position.paused = true;
            }
            answer = StandInCamera.result(0);
        } else if (msg == 2040) {
            c.playback = null;
            answer = StandInCamera.result(0);
        } else {
            answer = c.camera.answer(msg, data, len);
        }
        if (answer != null) {
            c.reader.post(msg + 1, c.handle, answer);
        }
        return 0;
    }

    /** 2036: the file handle, then the start time as high and low; 0 when the file is on the card. */
    private static int play(Client c, byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int[] handle = {in.getInt(), in.getInt(), in.getInt(), in.getInt()};
        int high = in.getInt(), low = in.getInt();
        StandInCamera.Recording recording = c.camera.findRecording(handle);
        if (recording == null) {
            return -1;
        }
        boolean inside = high == recording.beginHigh && low >= recording.beginLow && low < recording.endLow;
        c.playback = new PlaybackPosition(recording, inside ? low : recording.beginLow);
        return 0;
    }

    /** Not the SDK's: the camera's own part, played by a test, as its battery runs down. */
    public static void standInBattery(String cameraId, int percent) {
        camera(cameraId).battery = percent;
    }

    public static int P2PWakeup(int index, String ip, int port, String cameraId) {
        return 0;
    }

    public static int P2PGetLive(int index, String ip, int port, String cameraId) {
        return camera(cameraId).loggedIn > 0 ? 1 : 0;
    }

    // ---- sessions: 1 live view, 3 playback, 2 talk (sent only) ----

    private static class Session extends Thread {
        final Client client;
        final int type;
        final Reader reader;
        final int window;
        volatile boolean running = true;

        Session(Client client, int type, Reader reader, int window) {
            this.client = client;
            this.type = type;
            this.reader = reader;
            this.window = window;
            setDaemon(true);
        }

        @Override
        public void run() {
            int serial = 0;
            int frame = 0;
            long samples = 0;
            while (running && !reader.deleted) {
                try {
                    Thread.sleep(1000 / StandInCamera.FPS);
                } catch (InterruptedException e) {
                    return;
                }
                if (!client.loggedIn) {
                    continue;
                }
                if (type == 1) {
                    int[] size = client.camera.frameSize();
                    int timestamp = frame * (1000 / StandInCamera.FPS);
                    if (reader.queue.size() < window) {
                        byte[] video = StandInCamera.picture(size[0], size[1], frame, new byte[28 + size[0] * size[1] * 3 / 2], 28);
                        ByteBuffer.wrap(video).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0).putShort((short) 1)
                                .putInt(++serial).putInt(timestamp).putShort((short) (frame % StandInCamera.FPS == 0 ? 1 : 2))
                                .putShort((short) 0).putInt(size[0]).putInt(size[1]).putInt(0);
                        reader.post(0, 0, video);
                    }
                    byte[] audio = StandInCamera.tone(samples, new byte[20 + 2 * StandInCamera.SAMPLES_PER_FRAME], 20);
                    ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0).putShort((short) 2)
                            .putInt(++serial).putInt(timestamp).putShort((short) 0)
                            .putShort((short) (2 * StandInCamera.SAMPLES_PER_FRAME)).putInt(timestamp);
                    reader.post(0, 0, audio);
                    samples += StandInCamera.SAMPLES_PER_FRAME;
                    frame++;
                } else if (type == 3) {
                    PlaybackPosition position = client.playback;
                    if (position == null || position.paused || reader.queue.size() >= window) {
                        continue;
                    }
                    if (position.low >= position.recording.endLow) {
                        client.playback = null;
                        continue;
                    }
                    int[] size = client.camera.frameSize();
                    int high = position.recording.beginHigh;
                    int index = (position.low - position.recording.beginLow) / (1000 / StandInCamera.FPS);
                    byte[] video = StandInCamera.picture(size[0], size[1], index, new byte[28 + size[0] * size[1] * 3 / 2], 28);
                    ByteBuffer.wrap(video).order(ByteOrder.LITTLE_ENDIAN).putShort((short) ++serial).putShort((short) 1)
                            .putInt(high).putInt(position.low).putShort((short) (index % StandInCamera.FPS + 1))
                            .putShort((short) 0).putInt(size[0]).putInt(size[1]).putInt(StandInCamera.FPS);
                    reader.post(0, 0, video);
                    byte[] audio = StandInCamera.tone(samples, new byte[20 + 2 * StandInCamera.SAMPLES_PER_FRAME], 20);
                    ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).putShort((short) ++serial).putShort((short) 2)
                            .putInt(high).putInt(position.low).putShort((short) 0)
                            .putShort((short) (2 * StandInCamera.SAMPLES_PER_FRAME)).putInt(position.low);
                    reader.post(0, 0, audio);
                    samples += StandInCamera.SAMPLES_PER_FRAME;
                    position.low += 1000 / StandInCamera.FPS;
                }
            }
        }
    }

    public static long P2PCreateSession(long peer, int type, long reader, byte[] config, int configLen, int mode, int window) {
        Client c = find(peer, Client.class);
        if (c == null) {
            return 0;
        }
        Reader r = find(reader, Reader.class);
        Session session = new Session(c, type, r == null ? new Reader() : r, window);
        if (type != 2) {
            session.start();
        }
        return register(session);
    }

    public static int P2PSessionSend(long session, byte[] data, int len) {
        Session s = find(session, Session.class);
        return s == null || !s.client.loggedIn ? -1 : len;
    }

    // ---- decoders: a frame's picture is plain I420 after a 28-byte header, its sound PCM after 20 ----

    private static class Decoder {
        final int kind;
        byte[] header;
        byte[] data;

        Decoder(int kind) {
            this.kind = kind;
        }
    }

    public static long P2PCreateFrameDecoder(int kind, int a, int bufferSize) {
        return register(new Decoder(kind));
    }

    public static int P2PDeleteFrameDecoder(long decoder) {
        objects.remove(decoder);
        return 0;
    }

    public static int P2PSetYOffset(long decoder, int offset) {
        return 0;
    }

    public static int P2PFrameDecode(long decoder, byte[] buffer, int offset, int len) {
        Decoder d = find(decoder, Decoder.class);
        if (d == null) {
            return 0;
        }
        ByteBuffer in = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
        synchronized (d) {
            if (d.kind == 10) {
                if (len <= 20) {
                    return 0;
                }
                d.data = Arrays.copyOfRange(buffer, offset + 20, offset + len);
                d.header = StandInCamera.le(20).putShort((short) 0).putShort((short) 2).putInt(in.getInt(offset + 16))
                        .putInt(0).putShort((short) 8000).putShort((short) 1).putInt(d.data.length).array();
                return 1;
            }
            if (len < 28) {
                return 0;
            }
            int width = in.getInt(offset + 16), height = in.getInt(offset + 20);
            int size = width * height * 3 / 2;
            if (width <= 0 || height <= 0 || len - 28 < size) {
                return 0;
            }
            d.data = Arrays.copyOfRange(buffer, offset + 28, offset + 28 + size);
            d.header = StandInCamera.le(28).putShort((short) 0).putShort((short) 1).putInt(in.getInt(offset + 8))
                    .putInt(width).putInt(height).putInt(width).putInt(height).putInt(size).array();
            return 1;
        }
    }

    public static int P2PGetResultHeaderLength(long decoder) {
        Decoder d = find(decoder, Decoder.class);
        if (d == null) {
            return 0;
        }
        synchronized (d) {
            return d.header == null ? 0 : d.header.length;
        }
    }

    public static int P2PGetResultHeader(long decoder, byte[] dst, int len) {
        return copyResult(decoder, dst, len, true);
    }

    public static int P2PGetResultByteData(long decoder, byte[] dst, int len) {
        return copyResult(decoder, dst, len, false);
    }

    private static int copyResult(long decoder, byte[] dst, int len, boolean header) {
        Decoder d = find(decoder, Decoder.class);
        if (d == null) {
            return 0;
        }
        synchronized (d) {
            byte[] src = header ? d.header : d.data;
            int n = src == null ? 0 : Math.min(Math.min(len, src.length), dst.length);
            if (n > 0) {
                System.arraycopy(src, 0, dst, 0, n);
            }
            return n;
        }
    }

    public static int P2PReleaseResultData(long decoder) {
        Decoder d = find(decoder, Decoder.class);
        if (d != null) {
            synchronized (d) {
                d.header = null;
                d.data = null;
            }
        }
        return 0;
    }

    // ---- talk encoder: the device takes the PCM as it comes ----

    public static long AECreate(int mode, int bufferSize) {
        return register(new int[]{mode});
    }

    public static int AEEncode(long encoder, byte[] in, byte[] out, int len) {
        int n = Math.min(len, out.length);
        System.arraycopy(in, 0, out, 0, n);
        return n;
    }

    public static int AEDelete(long encoder) {
        objects.remove(encoder);
        return 0;
    }

    // ---- time: the date in the high word (year, month, day), the millisecond of the day in the low ----

    public static int Time2HL(int year, int month, int day, int hour, int minute, int second, int millisecond, int[] out) {
        out[1] = (year << 16) | (month << 8) | day;
        out[0] = ((hour * 60 + minute) * 60 + second) * 1000 + millisecond;
        return 0;
    }

    public static int HL2Time(int high, int low, int[] out) {
        out[0] = high >>> 16;
        out[1] = (high >> 8) & 0xff;
        out[2] = high & 0xff;
        out[3] = low / 3600000;
        out[4] = low / 60000 % 60;
        out[5] = low / 1000 % 60;
        out[6] = low % 1000;
        return 0;
    }

    // ---- files: MP4 is an ftyp box, then one mdat box holding the frames as they are added ----

    public static long MP4Open(String path, int bufferSize, int type) {
        try {
            RandomAccessFile file = new RandomAccessFile(path, "rw");
            file.setLength(0);
            file.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'm', 'd', 'a', 't'});
            return register(file);
        } catch (IOException e) {
            return 0;
        }
    }

    public static int MP4SetFrameRate(long mp4, int frameRate) {
        return 0;
    }

    public static int MP4AddFrame(long mp4, byte[] data, int len) {
        RandomAccessFile file = find(mp4, RandomAccessFile.class);
        if (file == null) {
            return -1;
        }
        try {
            file.write(data, 0, len);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int MP4Close(long mp4) {
        RandomAccessFile file = find(mp4, RandomAccessFile.class);
        objects.remove(mp4);
        if (file == null) {
            return -1;
        }
        try {
            file.seek(24);
            file.writeInt((int) (file.length() - 24));
            file.close();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int AVIOpen(String path) {
        return 0;
    }

    // ---- the 3D fisheye engine: keeps each view's angles and limits, draws nothing ----

    /** Not the SDK's: the image updateimage was given last, and the view and angles setview was given last, for a test to read. */
    public static volatile ImageInfo imageShown;
    public static volatile long viewShown;
    public static volatile float[] viewAngles;

    public static int init(int type) {
        return 0;
    }

    public static int release() {
        return 0;
    }

    public static long create(int viewType) {
        return register(new float[]{80});
    }

    public static int delete(long view) {
        objects.remove(view);
        return 0;
    }

    public static int setviewangle(long view, float angle) {
        float[] v = find(view, float[].class);
        if (v != null) {
            v[0] = angle;
        }
        return 0;
    }

    public static int setcamera(long view, float x, float y, float z) {
        return 0;
    }

    /** Pitch keeps half the view angle inside the hemisphere; yaw and roll turn all round. */
    public static int getvariables(long view, VariableInfo variables) {
        float[] v = find(view, float[].class);
        float angle = v == null ? 80 : v[0];
        variables.fRxMin = angle / 2;
        variables.fRxMax = 180 - angle / 2;
        variables.fRyMin = -180;
        variables.fRyMax = 180;
        variables.fRzMin = 0;
        variables.fRzMax = 360;
        return 0;
    }

    public static int updateimage(ImageInfo image, byte[] buffer) {
        imageShown = image;
        return 0;
    }

    public static int setwin(long view, int x, int y, int width, int height, float zero) {
        return 0;
    }

    public static int setview(long view, float pitch, float yaw, float roll, float zoom) {
        viewShown = view;
        viewAngles = new float[]{pitch, yaw, roll, zoom};
        return 0;
    }

    public static int drawimage(long view, int linearMode) {
        return 0;
    }

    public static int drawframe(int x, int y, int width, int height) {
        return 0;
    }

    public static int setmask(long view, float x, float y, float rx, float ry) {
        return 0;
    }

    public static int enablemask(long view, int enable) {
        return 0;
    }
}
