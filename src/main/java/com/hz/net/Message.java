/*
 * Wraps one protocol message either for building or for reading. The one-argument constructor
 * opens a byte buffer that the write methods fill; the two-argument constructor reads a received
 * body through the get methods, each taking the next value in order. write and read frame a
 * message on a stream, and the reader must call the get methods in the same order and types the
 * sender wrote them. Two text fields let the handlers of one reply pass what it gave on to the
 * screen.
 */
package com.hz.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message of the game protocol: a command code and a body that is read and written in order,
 * big-endian, a String as writeUTF. On the wire: short command, int body length, body.
 */
public class Message {
	private short command;
	private ByteArrayOutputStream bodyOut;
	/**
	 * Set only on built messages, while in is set only on received ones. Calling a get method on a
	 * built message, or a write method on a received one, therefore meets a null stream.
	 */
	private DataOutputStream out;
	private DataInputStream in;
	private String msgInfo;
	private StringBuffer changeText;

	/** A message to be written and sent. */
	public Message(short command) {
		this.command = command;
		bodyOut = new ByteArrayOutputStream();
		out = new DataOutputStream(bodyOut);
	}

	/** A received message whose body is read in order. */
	public Message(short command, byte[] body) {
		this.command = command;
		in = new DataInputStream(new ByteArrayInputStream(body));
	}

	public short getCommand() {
		return command;
	}

	public boolean getBoolean() {
		try {
			return in.readBoolean();
		} catch (IOException e) {
			// Reading past the body's end turns the checked IOException into an unchecked one that
			// names the command, so handlers need no try block around their reads.
			throw new RuntimeException("message " + command + " ends early");
		}
	}

	public byte getByte() {
		try {
			return in.readByte();
		} catch (IOException e) {
			throw new RuntimeException("message " + command + " ends early");
		}
	}

	public short getShort() {
		try {
			return in.readShort();
		} catch (IOException e) {
			throw new RuntimeException("message " + command + " ends early");
		}
	}

	public int getInt() {
		try {
			return in.readInt();
		} catch (IOException e) {
			throw new RuntimeException("message " + command + " ends early");
		}
	}

	public long getLong() {
		try {
			return in.readLong();
		} catch (IOException e) {
			throw new RuntimeException("message " + command + " ends early");
		}
	}

	public String getString() {
		try {
			return in.readUTF();
		} catch (IOException e) {
			throw new RuntimeException("message " + command + " ends early");
		}
	}

	public void writeByte(int v) {
		try {
			// Only the low 8 bits of v are written. An IOException is dropped, and the body keeps
			// what was written before it.
			out.writeByte(v);
		} catch (IOException e) {
		}
	}

	public void writeShort(int v) {
		try {
			out.writeShort(v);
		} catch (IOException e) {
		}
	}

	public void writeInt(int v) {
		try {
			out.writeInt(v);
		} catch (IOException e) {
		}
	}

	public void writeLong(long v) {
		try {
			out.writeLong(v);
		} catch (IOException e) {
		}
	}

	public void writeString(String v) {
		try {
			// A null string goes out as the empty string, so the receiving getString gets an empty
			// string rather than null.
			out.writeUTF(v == null ? "" : v);
		} catch (IOException e) {
		}
	}

	/** The body written so far. */
	public byte[] getBody() {
		// Only valid for a message built with the one-argument constructor; each call copies the
		// whole buffer.
		return bodyOut.toByteArray();
	}

	/** Writes the whole frame: command, body length, body. */
	public void write(DataOutputStream dos) throws IOException {
		byte[] body = getBody();
		dos.writeShort(command);
		// The length counts body bytes only, so a 10-byte body goes out as 2 + 4 + 10 = 16 bytes.
		dos.writeInt(body.length);
		dos.write(body);
		dos.flush();
	}

	/** Reads one whole frame. */
	public static Message read(DataInputStream dis) throws IOException {
		short cmd = dis.readShort();
		// The length is taken straight from the stream. readFully then blocks until that many
		// bytes arrive, or throws EOFException if the stream ends first.
		byte[] body = new byte[dis.readInt()];
		dis.readFully(body);
		return new Message(cmd, body);
	}

	/** The text that names what a reply gave, set by the processor that read it. */
	public String getMsgInfo() {
		// Null reads as empty so callers can concatenate it without a check.
		return msgInfo == null ? "" : msgInfo;
	}

	public void setMsgInfo(String msgInfo) {
		this.msgInfo = msgInfo;
	}

	/** Text that the processors of one reply gather of what it changed, such as the moneys it gave. */
	public StringBuffer getChangeText() {
		// Created on first use, so every processor of one reply appends to the same buffer.
		if (changeText == null) {
			changeText = new StringBuffer();
		}
		return changeText;
	}
}
