package replacement;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Replacement for the push server that the app reaches on a device's pushserver_ip (stubs/).
 * It keeps the devices' events for the HTTP event API, and serves the TCP commands of
 * com.example.mirelia.network.ddpush.YeePushUtils on port 9999:
 * a frame from the app is version, type, cmd, a 16-byte id, a big-endian u16 length, the body.
 * Commands: 100/101 bind and 102 reset a user's devices, 103/104 share and unshare notices,
 * 105 added by another user, 106 logout, 107 unbind, 111 third-party push token, 112 device name.
 * The push channel (what YeePushService keeps): the app sends cmd 0x10 (PushPacket.TYPE_REGISTER)
 * with its user id in the id slot and an empty body, and is answered with a PushPacket ACK
 * (version, 2, 0x20, u16 length 1, 0x10). Each event of a device bound to that user then arrives
 * as a PushPacket NORMAL frame (version, 2, 0x00, u16 length, UTF-8 JSON with device_id,
 * device_name, event_type, event_parameter, file_path1, create_time, utc_time in ms).
 * Share, unshare and added-by-another notices come the same way, event_type 8, 6 and 7.
 */
final class PushServer {
    static final int PORT = 9999;
    static final int REGISTER = 0x10;
    static final int ACK = 0x20;

    private final PrintStream log;
    private ServerSocket server;
    /** user id -> device ids whose events are pushed to that user */
    private final Map<String, Set<String>> bindings = new HashMap<>();
    private final Map<String, String> deviceNames = new HashMap<>();
    /** user id -> "mfrs:token" reported with cmd 111 */
    final Map<String, String> pushTokens = new HashMap<>();
    private final Map<Socket, String> channels = new LinkedHashMap<>();
    /** newest last */
    private final List<Map<String, Object>> events = new ArrayList<>();

    PushServer(PrintStream log) {
        this.log = log;
    }

    void start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        Thread reader = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "push-conn");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        }, "push-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (Socket s : channels.keySet()) {
                close(s);
            }
            channels.clear();
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int version = in.read();
                if (version < 0) {
                    break;
                }
                int type = in.readUnsignedByte();
                int cmd = in.readUnsignedByte();
                byte[] id = new byte[16];
                in.readFully(id);
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                command(socket, type, cmd, id, body);
            }
        } catch (IOException e) {
            // connection ended
        }
        synchronized (this) {
            channels.remove(socket);
        }
        close(socket);
    }

    /** The text of a NUL-padded field. */
    private static String text(byte[] b, int from, int to) {
        int end = from;
        while (end < Math.min(to, b.length) && b[end] != 0) {
            end++;
        }
        return new String(b, from, end - from, StandardCharsets.UTF_8);
    }

    /** A user id sent zero-padded on the left, as YeePushUtils pads it. */
    private static String userId(byte[] b, int from, int to) {
        return text(b, from, to).replaceFirst("^0+", "");
    }

    private synchronized void command(Socket socket, int type, int cmd, byte[] id, byte[] body) throws IOException {
        switch (cmd) {
            case REGISTER: {
                String user = userId(id, 0, 16);
                channels.put(socket, user);
                log.println("push: channel open for user " + user);
                send(socket, ACK, new byte[]{REGISTER});
                break;
            }
            case ACK:
                break;
            case 100:
            case 101:
            case 102:
            case 107: {
                String device = text(id, 0, 16);
                String user = userId(body, 18, body.length);
                Set<String> set = bind(user);
                if (cmd == 102) {
                    set.clear();
                } else if (cmd == 107) {
                    set.remove(device);
                } else {
                    set.add(device);
                }
                log.println("push: cmd " + cmd + " user " + user + " device " + device + " -> bound " + set);
                break;
            }
            case 103:
            case 104:
            case 105: {
                String user = userId(id, 0, 16);
                String device = new String(body, StandardCharsets.UTF_8);
                if (cmd == 103) {
                    bind(user).add(device);
                } else if (cmd == 105) {
                    bind(user).remove(device);
                }
                log.println("push: cmd " + cmd + " user " + user + " device " + device);
                push(user, event(device, cmd == 103 ? 8 : cmd == 104 ? 6 : 7, "", ""));
                break;
            }
            case 106: {
                String user = userId(id, 0, 16);
                bindings.remove(user);
                log.println("push: logout of user " + user);
                break;
            }
            case 111: {
                String user = userId(id, 0, 16);
                String token = new String(body, 1, body.length - 1, StandardCharsets.UTF_8);
                if (body[0] == 0) {
                    pushTokens.put(user, type + ":" + token);
                } else {
                    pushTokens.remove(user);
                }
                log.println("push: third-party token of user " + user + " (mfrs " + type + ", bind " + body[0] + ")");
                break;
            }
            case 112:
                deviceNames.put(text(id, 0, 16), new String(body, StandardCharsets.UTF_8));
                break;
            default:
                log.println("push: unknown cmd " + cmd);
        }
    }

    private Set<String> bind(String user) {
        Set<String> set = bindings.get(user);
        if (set == null) {
            set = new HashSet<>();
            bindings.put(user, set);
        }
        return set;
    }

    /** Writes a PushPacket frame: version 2, type 2, cmd, u16 length, body. */
    private static void send(Socket socket, int cmd, byte[] body) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(5 + body.length);
        frame.put((byte) 2).put((byte) 2).put((byte) cmd).putShort((short) body.length).put(body);
        OutputStream out = socket.getOutputStream();
        out.write(frame.array());
        out.flush();
    }

    private void push(String user, Map<String, Object> event) {
        byte[] body = Json.write(event).getBytes(StandardCharsets.UTF_8);
        Iterator<Map.Entry<Socket, String>> it = channels.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Socket, String> e = it.next();
            if (e.getValue().equals(user)) {
                try {
                    send(e.getKey(), 0x00, body);
                } catch (IOException ex) {
                    close(e.getKey());
                    it.remove();
                }
            }
        }
    }

    private Map<String, Object> event(String device, int type, String parameter, String file) {
        long now = System.currentTimeMillis();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("device_id", device);
        e.put("device_name", deviceNames.containsKey(device) ? deviceNames.get(device) : "");
        e.put("event_type", type);
        e.put("event_parameter", parameter);
        e.put("file_path1", file);
        e.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        e.put("utc_time", now);
        return e;
    }

    /** A device's event: kept for event_list and pushed to every user bound to the device. */
    synchronized Map<String, Object> report(String device, int type, String parameter, String file) {
        Map<String, Object> e = event(device, type, parameter, file);
        events.add(e);
        for (Map.Entry<String, Set<String>> b : bindings.entrySet()) {
            if (b.getValue().contains(device)) {
                push(b.getKey(), e);
            }
        }
        return e;
    }

    private static boolean matches(Map<String, Object> e, String device, String date, int type) {
        return e.get("device_id").equals(device)
                && (date.isEmpty() || ((String) e.get("create_time")).startsWith(date))
                && (type <= 0 || ((Integer) e.get("event_type")) == type);
    }

    /** One page of a device's events, newest first; lastpage 1 on the last page. */
    synchronized Map<String, Object> page(String device, int pageNo, int pageSize, String date, int type) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (matches(events.get(i), device, date, type)) {
                all.add(events.get(i));
            }
        }
        int from = Math.max(0, (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errcode", 0);
        reply.put("errinfo", "ok");
        reply.put("event_list", from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>());
        reply.put("lastpage", to >= all.size() ? 1 : 0);
        return reply;
    }

    /** Deletes the device's one event at that create_time, or all of them when time is null. */
    synchronized int delete(String device, String time) {
        int n = 0;
        for (Iterator<Map<String, Object>> it = events.iterator(); it.hasNext(); ) {
            Map<String, Object> e = it.next();
            if (e.get("device_id").equals(device) && (time == null || e.get("create_time").equals(time))) {
                it.remove();
                n++;
                if (time != null) {
                    break;
                }
            }
        }
        return n;
    }

    /** The dates and types that a device's events have, for the event filter. */
    synchronized Map<String, Object> condition(String device) {
        Set<String> dates = new TreeSet<>();
        Set<Integer> types = new TreeSet<>();
        for (Map<String, Object> e : events) {
            if (e.get("device_id").equals(device)) {
                dates.add(((String) e.get("create_time")).substring(0, 10));
                types.add((Integer) e.get("event_type"));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errcode", 0);
        reply.put("errinfo", "ok");
        reply.put("date_list", new ArrayList<>(dates));
        reply.put("type_list", new ArrayList<>(types));
        return reply;
    }
}
