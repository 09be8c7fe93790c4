// Stand-in for the app maker's private module com.libs.socketclient (not served anywhere): a TCP
// client for a text protocol of one message per line. It connects, reads and writes on background
// threads, sends a heartbeat string at a fixed interval while connected, and tells its delegates
// about connecting, disconnecting and each line read, on the main thread.
package com.libs.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.libs.socketclient.helper.SocketResponsePacket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient {

    public enum State {
        Disconnected, Connecting, Connected
    }

    public interface SocketDelegate {
        void onConnected(SocketClient client);

        void onDisconnected(SocketClient client);

        void onResponse(SocketClient client, SocketResponsePacket responsePacket);
    }

    /**
     * Sends its string every interval milliseconds while the client is connected (nothing while
     * the string is null).
     */
    public class HeartBeatHelper {
        private String sendString;
        private long interval = 30000;

        private final Runnable beat = new Runnable() {
            @Override
            public void run() {
                if (state == State.Connected) {
                    if (sendString != null) {
                        sendString(sendString);
                    }
                    mainHandler.postDelayed(this, interval);
                }
            }
        };

        public void setSendString(String sendString) {
            this.sendString = sendString;
        }

        public void setHeartBeatInterval(long interval) {
            this.interval = interval;
        }

        void start() {
            mainHandler.removeCallbacks(beat);
            mainHandler.postDelayed(beat, interval);
        }

        void stop() {
            mainHandler.removeCallbacks(beat);
        }
    }

    private final String host;
    private final int port;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final List<SocketDelegate> delegates = new ArrayList<>();
    private final HeartBeatHelper heartBeatHelper = new HeartBeatHelper();
    private volatile State state = State.Disconnected;
    private volatile Socket socket;
    private String charsetName = "UTF-8";
    private int connectionTimeout = 15000;

    public SocketClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public HeartBeatHelper getHeartBeatHelper() {
        return heartBeatHelper;
    }

    public void registerSocketDelegate(SocketDelegate delegate) {
        delegates.add(delegate);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Starts connecting when disconnected: the state is Connecting when this returns, and turns
     * Connected (onConnected) or back to Disconnected (onDisconnected) later.
     */
    public synchronized void connect() {
        if (state != State.Disconnected) {
            return;
        }
        state = State.Connecting;
        final Socket s = new Socket();
        socket = s;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    s.connect(new InetSocketAddress(host, port), connectionTimeout);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), charsetName));
                    synchronized (SocketClient.this) {
                        if (socket != s) {
                            throw new IOException("disconnected while connecting");
                        }
                        state = State.Connected;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            heartBeatHelper.start();
                            for (SocketDelegate delegate : new ArrayList<>(delegates)) {
                                delegate.onConnected(SocketClient.this);
                            }
                        }
                    });
                    String line;
                    while ((line = reader.readLine()) != null) {
                        final SocketResponsePacket packet = new SocketResponsePacket(line);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (SocketDelegate delegate : new ArrayList<>(delegates)) {
                                    delegate.onResponse(SocketClient.this, packet);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // a failed connect, a read error or disconnect() closing the socket
                }
                close(s);
                synchronized (SocketClient.this) {
                    if (socket == s) {
                        state = State.Disconnected;
                        socket = null;
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        heartBeatHelper.stop();
                        for (SocketDelegate delegate : new ArrayList<>(delegates)) {
                            delegate.onDisconnected(SocketClient.this);
                        }
                    }
                });
            }
        }, "SocketClient " + host + ":" + port).start();
    }

    /**
     * Closes the connection; onDisconnected follows once the reading thread has stopped.
     */
    public synchronized void disconnect() {
        Socket s = socket;
        state = State.Disconnected;
        socket = null;
        if (s != null) {
            close(s);
        }
    }

    /**
     * Writes the text in the charset set by setCharsetName; it is dropped when not connected.
     */
    public void sendString(final String message) {
        final Socket s = socket;
        if (state != State.Connected || s == null) {
            return;
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(message.getBytes(charsetName));
                    out.flush();
                } catch (IOException e) {
                    close(s);
                }
            }
        });
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
