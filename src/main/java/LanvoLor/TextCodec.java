package LanvoLor;

import java.nio.charset.StandardCharsets;

/**
 * Text of the engine's output streams: UTF-8.
 */
public final class TextCodec {

	private TextCodec() {
	}

	public static String decode( byte[] bytes ) {
		return new String( bytes, StandardCharsets.UTF_8 );
	}

	public static byte[] encode( String text ) {
		return text.getBytes( StandardCharsets.UTF_8 );
	}
}
