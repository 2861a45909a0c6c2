/*
 * Round-trips DER structures: builds an extensions list and other-name elements, encodes them into
 * an EncodeBuffer and compares the bytes with fixed encodings. It then parses those bytes back and
 * checks every field. parse returns the count of bytes consumed, so equality with the array length
 * shows the whole input was read, and decoded marks a finished parse.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class DerElementsTest {
   /**
    * Turns a hex literal into bytes so expected encodings can be written inline.
    */
   static byte[] hex(String text) {
      return HexFormat.of().parseHex(text);
   }

   @Test
   void extensionsEncodeToDerAndDecodeBack() {
      ExtensionsElement extensions = new ExtensionsElement();
      ExtensionItem basic = new ExtensionItem();
      basic.extnId.oid = "2.5.29.19";
      // critical is set only on the first item; the second keeps its default, which decodes as
      // false.
      basic.critical = true;
      basic.extnValue.value = hex("30030101ff");
      ExtensionItem usage = new ExtensionItem();
      usage.extnId.oid = "2.5.29.15";
      usage.extnValue.value = hex("030205a0");
      extensions.items.add(basic);
      extensions.items.add(usage);
      EncodeBuffer output = new EncodeBuffer();
      extensions.encode(output);
      // The expected bytes are an outer sequence holding the two item encodings in the order they
      // were added.
      byte[] der = hex("301e" + "300f0603551d130101ff040530030101ff" + "300b0603551d0f0404030205a0");
      assertArrayEquals(der, output.toByteArray());

      ExtensionsElement decoded = new ExtensionsElement();
      assertEquals(der.length, decoded.parse(der, 0));
      assertTrue(decoded.decoded);
      assertEquals(2, decoded.items.size());
      ExtensionItem first = (ExtensionItem)decoded.items.get(0);
      ExtensionItem second = (ExtensionItem)decoded.items.get(1);
      assertEquals("2.5.29.19", first.extnId.oid);
      assertTrue(first.critical);
      assertArrayEquals(hex("30030101ff"), first.extnValue.value);
      assertEquals("2.5.29.15", second.extnId.oid);
      assertFalse(second.critical);
      assertArrayEquals(hex("030205a0"), second.extnValue.value);

      // An element of another type in the items list makes encode fail with ProtocolException code
      // 222 instead of writing it.
      extensions.items.add(new ObjectIdentifierField());
      assertEquals(222, assertThrows(ProtocolException.class, () -> extensions.encode(new EncodeBuffer())).getCode());
   }

   @Test
   void otherNameDecodesUpnAndGuidAndEncodesBack() {
      byte[] upn = "user@example.com".getBytes(StandardCharsets.UTF_8);
      // The UPN bytes are spliced into the encoding as hex so the string can be checked after
      // parsing.
      byte[] der = hex("3020060a2b060104018237140203a0120c10" + HexFormat.of().formatHex(upn));
      OtherNameElement name = new OtherNameElement();
      assertEquals(der.length, name.parse(der, 0));
      assertTrue(name.decoded);
      assertEquals("1.3.6.1.4.1.311.20.2.3", name.typeId.oid);
      // For this type id the value decodes to a string held by SignerInfoDecoder; for the second
      // type id below it stays raw bytes in a ContentInfoDecoder.
      assertEquals("user@example.com", ((SignerInfoDecoder)name.value.content).value);
      EncodeBuffer output = new EncodeBuffer();
      name.encode(output);
      assertArrayEquals(der, output.toByteArray());

      String guid = "00112233445566778899aabbccddeeff";
      byte[] guidDer = hex("301f06092b0601040182371901a0120410" + guid);
      OtherNameElement guidName = new OtherNameElement();
      assertEquals(guidDer.length, guidName.parse(guidDer, 0));
      assertTrue(guidName.decoded);
      assertArrayEquals(hex(guid), ((ContentInfoDecoder)guidName.value.content).value);

      byte[] otherOid = hex("3020060a2b060104018237140204a0120c10" + HexFormat.of().formatHex(upn));
      // An otherwise identical encoding with a type id the element does not take is refused with
      // code 224.
      assertEquals(224, assertThrows(ProtocolException.class, () -> new OtherNameElement().parse(otherOid, 0)).getCode());
   }
}
