/*
 * Static helpers for copying streams and for closing or flushing resources without checked
 * exceptions. Every quiet helper follows the same pattern: a null resource is ignored, runtime
 * exceptions are rethrown, and any other exception from close or flush is discarded. copy wraps
 * copyLarge and narrows its long byte count to int.
 */
package net.talrolor;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public final class IoUtils
{
	public static int copy(InputStream input, OutputStream output) throws IOException
	{
		// The copy runs to completion before the size check. On overflow the bytes are already
		// written, and only the return value reports it.
		long count = copyLarge(input, output);
		if (count > Integer.MAX_VALUE)
		{
			// -1 means more than Integer.MAX_VALUE bytes were copied, as with a 3 GB stream.
			return -1;
		}
		return (int) count;
	}

	public static void closeQuietly(AssetFileDescriptor fileDescriptor)
	{
		if (fileDescriptor == null)
		{
			return;
		}
		try
		{
			fileDescriptor.close();
		}
		catch (RuntimeException rethrown)
		{
			throw rethrown;
		}
		catch (Exception ignored)
		{
		}
	}

	public static void closeQuietly(Cursor cursor)
	{
		if (cursor == null)
		{
			return;
		}
		try
		{
			cursor.close();
		}
		catch (RuntimeException rethrown)
		{
			throw rethrown;
		}
		catch (Exception ignored)
		{
		}
	}

	public static void closeQuietly(Closeable closeable)
	{
		if (closeable == null)
		{
			return;
		}
		try
		{
			closeable.close();
		}
		catch (RuntimeException rethrown)
		{
			throw rethrown;
		}
		catch (Exception ignored)
		{
		}
	}

	public static void flushQuietly(Flushable flushable)
	{
		if (flushable == null)
		{
			return;
		}
		try
		{
			flushable.flush();
		}
		catch (RuntimeException rethrown)
		{
			throw rethrown;
		}
		catch (Exception ignored)
		{
		}
	}

	public static void closeQuietly(ZipFile zipFile)
	{
		if (zipFile == null)
		{
			return;
		}
		try
		{
			zipFile.close();
		}
		catch (RuntimeException rethrown)
		{
			throw rethrown;
		}
		catch (Exception ignored)
		{
		}
	}

	public static long copyLarge(InputStream input, OutputStream output) throws IOException
	{
		// Reads in 4096-byte chunks until read returns -1. Neither stream is closed here.
		byte[] buffer = new byte[4096];
		long count = 0;
		int n = 0;
		while (-1 != (n = input.read(buffer)))
		{
			output.write(buffer, 0, n);
			// The total is a long, so streams over 2 GB are counted exactly.
			count += n;
		}
		return count;
	}

	/**
	 * A client for the provider of authority, or null when there is none.
	 */
	public static ContentProviderClient acquireClient(ContentResolver resolver, String authority)
	{
		// With an unstable client, a crash in the provider does not kill the caller. Release the
		// client with releaseQuietly.
		return resolver.acquireUnstableContentProviderClient(authority);
	}

	public static void releaseQuietly(ContentProviderClient client)
	{
		if (client == null)
		{
			return;
		}
		try
		{
			client.close();
		}
		catch (RuntimeException rethrown)
		{
			throw rethrown;
		}
		catch (Exception ignored)
		{
		}
	}
}
