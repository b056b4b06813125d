/*
 * Keeps one TCP connection to the socket server, whose host and port come from saved settings, and
 * shares it through a single instance. Outgoing JSON strings go into a bounded queue, and a sender
 * thread writes them to the socket. A receiver thread splits the incoming character stream into
 * whole JSON objects and hands each one to the listener. A heart thread writes a heart message
 * every five seconds; when a write fails it opens a new socket, restarts the workers and sends
 * CLEAR_CHAT to the listener. Requests can be queued before connect runs and wait until a sender
 * takes them.
 */
package com.telbevel.socket;

import com.alibaba.fastjson.JSON;
import com.telbevel.xml.UrlXml;
import com.utils.LogUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class Connector {

    /**
     * Bounded to 8: putRequest blocks while 8 messages are waiting, until the sender takes one.
     */
    private ArrayBlockingQueue<String> queue = new ArrayBlockingQueue<>(8);
    public static final String CLEAR_CHAT = "clearChat";

    /**
     * Read once when the class loads; a port that is not a number fails with NumberFormatException
     * at that point.
     */
    protected static final String dstName = UrlXml.getSocketIp();
    protected static final int dstPort = Integer.parseInt(UrlXml.getSocketPort());
    private static String uid;

    private static Connector instance = null;
    private Socket mSocket;
    private Thread requestThread;

    /**
     * Every call overwrites the static uid used in heart messages, even when the instance already
     * exists; the instance itself is created once, under the class lock with a double check.
     */
    public static Connector getInstance(String uid) {
        Connector.uid = uid;
        if (instance == null) {
            synchronized (Connector.class) {
                if (instance == null) {
                    instance = new Connector();
                }
            }
        }
        return instance;
    }

    public interface ConnectorListener{
        void pushData(String message);
    }



    protected ConnectorListener mListener;


    /**
     * A single listener; a later call replaces it. Both the receiver and the heart thread call it
     * from their own threads.
     */
    public void setConnectorListener(ConnectorListener connectorListener){
        mListener = connectorListener;
    }

    /**
     * A socket is opened only when there is none or the current one is closed; an open socket
     * makes this return at once, so no second set of workers starts.
     */
    public void connect(){
        try {
            if (null==mSocket)
            mSocket = new Socket(dstName,dstPort);
            else if (mSocket.isClosed()){
                mSocket = new Socket(dstName,dstPort);
            } else {
                return;
            }
            startWorkers();
            new Thread(new Heart()).start();

        } catch (UnknownHostException e) {
            e.printStackTrace();
            // A failed connect leaves retrying to the heart thread.
            retryOnHeart();
        } catch (IOException e) {
            e.printStackTrace();
            retryOnHeart();
        }
    }

    /** A sender and a receiver for the current socket; the sender of an earlier one stops, not to take its requests. */
    private void startWorkers(){
        if (requestThread != null) {
            requestThread.interrupt();
        }
        requestThread = new Thread(new RequestWorker());
        requestThread.start();
        new Thread(new ReceiveWorker()).start();
    }

    /** An unconnected socket fails the heart's next write, so the heart connects again, every beat until it can. */
    private void retryOnHeart(){
        mSocket = new Socket();
        new Thread(new Heart()).start();
    }

    /**
     * The login request is queued after connect returns, whether or not the socket opened, and it
     * waits in the queue until a sender can write it.
     */
    public void connect(AuthRequest request){
        connect();
        putRequest(request);
    }

    public void putRequest(String json){
        try {
            queue.put(json);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    public void putRequest(Request request){
        putRequest(request.getData());
    }

    public void disConn(){
        try {
            // Setting mSocket to null makes the heart thread stop at its next beat.
            if (mSocket!=null&&!mSocket.isClosed()) {
                mSocket.close();
                mSocket =null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private class RequestWorker implements Runnable{

        @Override
        public void run() {
            try {
                // Uses the stream of the socket that is current when this worker starts; the loop
                // ends when take is interrupted or a write fails.
                OutputStream outputStream = mSocket.getOutputStream();
                while (true){
                    String data = queue.take();
                    // Messages are written back to back with no separator, encoded in the platform
                    // default charset.
                    outputStream.write(data.getBytes());
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private class Heart implements Runnable{

        @Override
        public void run() {
            // One map is reused on every beat; written out, it is an object with type heart and
            // the current uid.
            Map<String,String> map = new HashMap<>();
            while (true){
                try {
                    Thread.sleep(5000);
                    LogUtil.e("TAG","心跳"+uid);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    // A null socket, set by disConn, ends this heart thread.
                    if (mSocket ==null){
                        break;
                    }
                    OutputStream outputStream = mSocket.getOutputStream();
                    map.put("type","heart");
                    map.put("uid",uid);
                    outputStream.write(JSON.toJSONString(map).getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    // reconnect and tell the listener to reset the chat state
                    try {
                        // The new socket is in place and the workers are restarted before the old
                        // socket is closed, so the old receiver's blocked read fails and ends
                        // while the new pair runs. If the new socket cannot open, the exception is
                        // dropped and the next beat fails on the old socket and tries again.
                        Socket dead = mSocket;
                        mSocket = new Socket(dstName,dstPort);
                        startWorkers();
                        dead.close();
                        if (mListener!=null){
                            mListener.pushData(CLEAR_CHAT);
                        }
                    } catch (IOException e1) {
                    }


                }

            }
        }
    }
    private class ReceiveWorker implements Runnable{

        @Override
        public void run() {
            try {
                // a message is one JSON object: a read may hold part of one, or several
                Reader reader = new InputStreamReader(mSocket.getInputStream(), "UTF-8");
                StringBuilder data = new StringBuilder();
                int depth = 0, c;
                boolean inString = false, escaped = false;
                while ((c = reader.read()) != -1){
                    // Outside an object, every character before the next opening brace is skipped.
                    if (depth == 0 && c != '{') {
                        continue;
                    }
                    data.append((char) c);
                    // Braces inside strings don't count: a quote switches string mode on and off,
                    // and a backslash makes the next character ordinary. For example,
                    // {"a":"}"}{"b":1} yields two messages, {"a":"}"} and {"b":1}.
                    if (escaped) {
                        escaped = false;
                    } else if (inString) {
                        escaped = c == '\\';
                        inString = c != '"';
                    } else if (c == '"') {
                        inString = true;
                    } else if (c == '{') {
                        depth++;
                    } else if (c == '}' && --depth == 0) {
                        if (mListener!=null){
                            mListener.pushData(data.toString());
                        }
                        data.setLength(0);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
