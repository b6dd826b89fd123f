/*
 * Fetches an image from a URL into memory and decodes it to a Bitmap. downloadBitmap opens the URL
 * stream, pumps it through copyStream into a byte array, then decodes the whole array at once. Any
 * IOException is printed and yields null, and null is also returned when the bytes do not decode
 * as an image.
 */
package com.elbevik.app.component.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageUtil {

	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		int bufferSize = 1024;
		try (InputStream in = new BufferedInputStream(new URL(url).openStream(), bufferSize)) {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			BufferedOutputStream out = new BufferedOutputStream(bout, bufferSize);
			copyStream(in, out);
			// The flush is needed before toByteArray, or bytes still held in the 1024-byte output
			// buffer would be missing from data.
			out.flush();
			byte[] data = bout.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] b = new byte[1024];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}

}
