/*
 * Checks that HttpOKUrl.signature(json) returns the lowercase MD5 hex of the HttpOKUrl.signature
 * string followed by the JSON's parameters sorted by key, as key=value joined by &, with a space
 * written as +.
 */
package lptv.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Every signed request carries HttpOKUrl.signature of its parameters. */
@RunWith(RobolectricTestRunner.class)
public class HttpOKUrlTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive, and %032x zero-pads, since BigInteger drops leading
        // zero bytes.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signatureHashesTheSecretAndTheParametersSortedByKey() throws Exception {
        String expected = md5(HttpOKUrl.signature + "timestamp=1700000000&uid=dev+1&version=2.1.5");
        assertEquals(expected, HttpOKUrl.signature("{\"version\":\"2.1.5\",\"uid\":\"dev 1\",\"timestamp\":\"1700000000\"}"));
        // The same parameters in another order must give the same digest, so order comes only from
        // sorting.
        assertEquals(expected, HttpOKUrl.signature("{\"uid\":\"dev 1\",\"timestamp\":\"1700000000\",\"version\":\"2.1.5\"}"));
    }
}
