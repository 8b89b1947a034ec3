/*
 * Keeps one socket to the game server and sorts incoming messages between a single waiting request
 * and everything else. The constructor opens both streams and starts the reader thread. send
 * records which command awaits a reply. run stores the first matching message, or an error notice,
 * in reply, and takeReply hands it over and ends the wait. Any other message goes to
 * MsgHandler.addPush.
 */
package com.hz.main;

import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The connection to the game server: one socket, and a thread that reads what the server sends.
 * The reply to the request that waits is kept for it; everything else is a push for the game thread.
 */
public class HttpConn implements Runnable {
	private StreamConnection conn;
	private DataInputStream in;
	private DataOutputStream out;
	/** The command of the request that waits for its reply, -1 when none waits. */
	private short waitCommand = -1;
	private Message reply;
	private boolean closed;

	public HttpConn(String host, int port) throws IOException {
		conn = (StreamConnection) Connector.open("socket://" + host + ":" + port);
		in = conn.openDataInputStream();
		out = conn.openDataOutputStream();
		// The reader starts only after both streams are open, since run reads from in at once.
		new Thread(this).start();
	}

	/** True while a request waits for its reply. */
	public boolean isBusy() {
		return waitCommand != -1;
	}

	public boolean isClosed() {
		return closed;
	}

	/** Sends a request; when wait is set, its reply is kept for takeReply. */
	public synchronized void send(Message msg, boolean wait) throws IOException {
		// Clearing reply first keeps a reply left from an earlier request from being taken as this
		// one's.
		reply = null;
		// A send with wait false also ends any earlier wait.
		waitCommand = wait ? msg.getCommand() : -1;
		msg.write(out);
	}

	/** The reply of the waiting request, or null while it has not come. */
	public synchronized Message takeReply() {
		Message msg = reply;
		if (msg != null) {
			reply = null;
			waitCommand = -1;
		}
		return msg;
	}

	public synchronized void stopWaiting() {
		waitCommand = -1;
	}

	public void run() {
		try {
			while (true) {
				Message msg = Message.read(in);
				synchronized (this) {
					short cmd = msg.getCommand();
					// Only one reply is caught per wait: once reply is set, later messages of the
					// same command go to the pushes.
					if (waitCommand != -1 && reply == null && (cmd == waitCommand || cmd == ProtocolDefine.CG_ERROR_NOTIFY)) {
						reply = msg;
						continue;
					}
				}
				MsgHandler.addPush(msg);
			}
		} catch (IOException e) {
			// A read failure ends the thread and marks the connection closed, which waitForRequest
			// sees through isClosed.
			close();
		}
	}

	public void close() {
		closed = true;
		try {
			conn.close();
		} catch (IOException e) {
		}
	}
}
