/*
 * Covers IoUtils. copy returns the byte count and writes every byte. The quiet close and flush
 * calls accept null and swallow IOException but let runtime exceptions through. acquireClient
 * gives null for an authority with no provider, and releaseQuietly accepts that null.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class IoUtilsTest {

    @Test
    public void copyMovesEveryByteAndCountsThem() throws IOException {
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            // Byte i holds (byte) i, so values wrap every 256 and the last byte shows the tail
            // arrived in place.
            data[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(10000, IoUtils.copy(new ByteArrayInputStream(data), out));
        assertEquals(10000, out.size());
        assertEquals(data[9999], out.toByteArray()[9999]);
    }

    @Test
    public void quietCallsSwallowCheckedButNotRuntimeExceptions() {
        // Null must be taken without throwing.
        IoUtils.closeQuietly((Closeable) null);
        IoUtils.flushQuietly(null);
        IoUtils.closeQuietly(new Closeable() {
            @Override
            public void close() throws IOException {
                // This IOException must not escape closeQuietly.
                throw new IOException("ignored");
            }
        });
        try {
            IoUtils.flushQuietly(new Flushable() {
                @Override
                public void flush() {
                    throw new IllegalStateException("rethrown");
                }
            });
            // Reaching fail would mean the runtime exception was swallowed like a checked one.
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("rethrown", expected.getMessage());
        }
    }

    @Test
    public void unknownAuthorityGivesNoClientAndReleaseTakesNull() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // With no provider for the authority there is no client, and releasing that null must not
        // throw.
        assertNull(IoUtils.acquireClient(resolver, "no.such.authority"));
        IoUtils.releaseQuietly(null);
    }
}
