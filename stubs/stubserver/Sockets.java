// Stand-in for the app's server, written from the client code (com.telbevel.socket.*): the TCP side. The client
// writes back-to-back JSON objects ({"uid":..,"type":"login"|"heart"}) with no delimiter; each one binds the
// connection to its uid. Pushes go out the same way, one JSON object per write, as they come.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

class Sockets {
    private ServerSocket server;
    private final Map<String, Conn> byUid = new HashMap<>();
    private final List<Conn> all = new ArrayList<>();
    /** The uids of the logins received, in order. */
    final List<String> logins = new ArrayList<>();

    Sockets(int port) throws IOException {
        listen(port);
    }

    /** Takes connections on the port, until stop() or listen(false). */
    private void listen(int port) throws IOException {
        final ServerSocket server = this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        StubServer.daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        new Conn(server.accept());
                    }
                } catch (IOException e) {
                    // closed by stop() or listen(false)
                }
            }
        });
    }

    /** Stops taking new connections, as an unreachable server would, or takes them again on the same port. */
    void listen(boolean on) throws IOException {
        if (on) {
            listen(port());
        } else {
            server.close();
        }
    }

    int port() {
        return server.getLocalPort();
    }

    synchronized boolean online(String uid) {
        return byUid.containsKey(uid);
    }

    void drop(String uid) {
        Conn c;
        synchronized (this) {
            c = byUid.get(uid);
        }
        if (c != null) {
            c.close();
        }
    }

    void push(String uid, byte[] bytes) {
        Conn c;
        synchronized (this) {
            c = byUid.get(uid);
        }
        if (c != null) {
            c.out.add(bytes);
        }
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        List<Conn> conns;
        synchronized (this) {
            conns = new ArrayList<>(all);
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    private class Conn {
        final Socket socket;
        final LinkedBlockingQueue<byte[]> out = new LinkedBlockingQueue<>();
        final Thread writer;

        Conn(Socket socket) {
            this.socket = socket;
            synchronized (Sockets.this) {
                all.add(this);
            }
            writer = StubServer.daemon(new Runnable() {
                @Override
                public void run() {
                    try {
                        OutputStream os = socket.getOutputStream();
                        while (true) {
                            os.write(out.take());
                            os.flush();
                        }
                    } catch (IOException | InterruptedException e) {
                        close();
                    }
                }
            });
            StubServer.daemon(new Runnable() {
                @Override
                public void run() {
                    read();
                }
            });
        }

        void read() {
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                int depth = 0, ch;
                boolean inString = false, escaped = false;
                while ((ch = r.read()) != -1) {
                    char c = (char) ch;
                    if (depth == 0 && c != '{') {
                        continue;
                    }
                    sb.append(c);
                    if (inString) {
                        if (escaped) {
                            escaped = false;
                        } else if (c == '\\') {
                            escaped = true;
                        } else if (c == '"') {
                            inString = false;
                        }
                    } else if (c == '"') {
                        inString = true;
                    } else if (c == '{') {
                        depth++;
                    } else if (c == '}' && --depth == 0) {
                        received(sb.toString());
                        sb.setLength(0);
                    }
                }
            } catch (IOException ignored) {
            }
            close();
        }

        void received(String json) {
            try {
                JSONObject o = JSON.parseObject(json);
                String uid = o.getString("uid");
                if (uid != null && ("login".equals(o.getString("type")) || "heart".equals(o.getString("type")))) {
                    synchronized (Sockets.this) {
                        byUid.values().remove(this);
                        byUid.put(uid, this);
                        if ("login".equals(o.getString("type"))) {
                            logins.add(uid);
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON: dropped
            }
        }

        void close() {
            synchronized (Sockets.this) {
                all.remove(this);
                byUid.values().remove(this);
            }
            if (writer != null) {
                writer.interrupt();
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
