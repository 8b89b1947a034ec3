/*
 * Every scenario line is turned into finished frames before the socket binds, so a bad line fails
 * in the constructor. While serving, only the turns counter changes. It is shared by all clients
 * served one after another, so a client that reconnects carries on from the last client's turn.
 */
package stub;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the game server, which is not part of this program. It listens on this machine,
 * speaks the game's frame (short command, int body length, body) and answers each request from a
 * scenario file. It has no game rules. It prints every request it gets.
 *
 * Scenario lines (# starts a comment):
 *   reply CMD VALUE...        one reply to request CMD; a command's replies are sent in turn, the last one repeating
 *   error CMD TEXT            an error answer (CG_ERROR_NOTIFY with TEXT) in that turn
 *   push AFTER CMD VALUE...   a message CMD that the server sends by itself after each request AFTER
 * A VALUE is b:byte s:short i:int l:long z:true|false S:text, with "quotes" around text that has spaces.
 * A line that ends in a backslash goes on in the next.
 */
public class StandInServer {
	static final short CG_ERROR_NOTIFY = 5;

	private final Map<Short, List<byte[]>> replies = new HashMap<>();
	private final Map<Short, List<byte[]>> pushes = new HashMap<>();
	private final Map<Short, Integer> turns = new HashMap<>();
	private final ServerSocket server;

	public StandInServer(Reader scenario, int port) throws IOException {
		BufferedReader in = new BufferedReader(scenario);
		for (String line; (line = in.readLine()) != null;) {
			while (line.endsWith("\\")) {
				line = line.substring(0, line.length() - 1) + " " + in.readLine();
			}
			List<String> words = split(line);
			if (words.isEmpty()) {
				continue;
			}
			String kind = words.get(0);
			short cmd = Short.parseShort(words.get(1));
			if (kind.equals("reply")) {
				add(replies, cmd, frame(cmd, words.subList(2, words.size())));
			} else if (kind.equals("error")) {
				add(replies, cmd, frame(CG_ERROR_NOTIFY, words.subList(2, 3), true));
			} else if (kind.equals("push")) {
				short pushCmd = Short.parseShort(words.get(2));
				add(pushes, cmd, frame(pushCmd, words.subList(3, words.size())));
			} else {
				throw new IOException("unknown scenario line: " + line);
			}
		}
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	private static void add(Map<Short, List<byte[]>> map, short cmd, byte[] frame) {
		map.computeIfAbsent(cmd, k -> new ArrayList<>()).add(frame);
	}

	private static List<String> split(String line) {
		List<String> words = new ArrayList<>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.toCharArray()) {
			if (c == '#' && !quoted) {
				break;
			} else if (c == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuilder();
				}
			} else if (Character.isWhitespace(c) && !quoted) {
				if (word != null) {
					words.add(word.toString());
				}
				word = null;
			} else {
				if (word == null) {
					word = new StringBuilder();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}

	private static byte[] frame(short cmd, List<String> values) throws IOException {
		return frame(cmd, values, false);
	}

	private static byte[] frame(short cmd, List<String> values, boolean text) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		for (String v : values) {
			String type = text ? "S" : v.substring(0, v.indexOf(':'));
			String value = text ? v : v.substring(v.indexOf(':') + 1);
			switch (type) {
			case "b": out.writeByte(Integer.parseInt(value)); break;
			case "s": out.writeShort(Integer.parseInt(value)); break;
			case "i": out.writeInt(Integer.parseInt(value)); break;
			case "l": out.writeLong(Long.parseLong(value)); break;
			case "z": out.writeBoolean(Boolean.parseBoolean(value)); break;
			case "S": out.writeUTF(value); break;
			default: throw new IOException("unknown value type: " + v);
			}
		}
		ByteArrayOutputStream whole = new ByteArrayOutputStream();
		DataOutputStream frame = new DataOutputStream(whole);
		frame.writeShort(cmd);
		frame.writeInt(body.size());
		body.writeTo(frame);
		return whole.toByteArray();
	}

	/** Serves one client after another until the socket is closed. */
	public void serve() {
		while (!server.isClosed()) {
			try (Socket client = server.accept()) {
				System.out.println("client " + client.getRemoteSocketAddress());
				serve(new DataInputStream(client.getInputStream()), new DataOutputStream(client.getOutputStream()));
			} catch (IOException e) {
				if (!server.isClosed()) {
					System.out.println("client gone: " + e);
				}
			}
		}
	}

	private void serve(DataInputStream in, DataOutputStream out) throws IOException {
		while (true) {
			short cmd = in.readShort();
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			StringBuilder hex = new StringBuilder();
			for (byte b : body) {
				hex.append(String.format(" %02x", b));
			}
			System.out.println("request " + cmd + " (" + body.length + " bytes)" + hex);
			List<byte[]> list = replies.get(cmd);
			if (list == null) {
				System.out.println("  no reply in the scenario");
			} else {
				int turn = turns.getOrDefault(cmd, 0);
				turns.put(cmd, turn + 1);
				// Turn 0 sends the first reply; once past the end of the list, for example turn 5
				// of three replies, the last reply repeats.
				out.write(list.get(Math.min(turn, list.size() - 1)));
			}
			for (byte[] push : pushes.getOrDefault(cmd, new ArrayList<>())) {
				out.write(push);
			}
			out.flush();
		}
	}

	public void close() throws IOException {
		server.close();
	}

	/** StandInServer SCENARIO [PORT] */
	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 7070;
		StandInServer s = new StandInServer(new InputStreamReader(new FileInputStream(args[0]), "UTF-8"), port);
		System.out.println("stand-in game server on port " + s.getPort() + " with " + args[0]);
		s.serve();
	}

	/** A server on a free port, serving in the background: for a test's own scenario. */
	public static StandInServer start(String scenario) throws IOException {
		// Port 0 lets the system choose a free port; getPort reports it.
		final StandInServer s = new StandInServer(new StringReader(scenario), 0);
		Thread t = new Thread(s::serve);
		t.setDaemon(true);
		t.start();
		return s;
	}
}
