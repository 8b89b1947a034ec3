/*
 * Copies the picture byte by byte; a failed read also gives null.
 */
package com.hz.device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stand-in for the phone's camera, which this machine does not have. Each picture it takes is
 * the game's plain placeholder figure (/img/sprite.png), as PNG bytes; null when that is missing.
 */
public class Camera {
	public static byte[] takePicture() {
		InputStream in = Camera.class.getResourceAsStream("/img/sprite.png");
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;) {
				out.write(b);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}
}
