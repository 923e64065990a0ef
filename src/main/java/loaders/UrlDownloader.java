/*
 * Downloads the whole body of a URL into a byte array, with a fixed User-Agent header, reading
 * 1024 bytes at a time. Any failure prints the stack trace and returns null, including an HTTP
 * error status of 400 or above, which makes getInputStream throw.
 */
package loaders;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlDownloader {
    public static byte[] download(String imageUrl)
    {
        HttpURLConnection connection = null;
        try
        {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("User-Agent", "Mozilla/5.0");
            connection.connect();
            InputStream input = connection.getInputStream();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Only -1, end of stream, ends the loop. A 300-byte body takes one write of 300 bytes
            // and then one read that returns -1.
            int read = input.read(buffer, 0, 1024);
            while (read != -1)
            {
                baos.write(buffer, 0, read);
                read = input.read(buffer, 0, 1024);
            }
            baos.flush();

            return baos.toByteArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            // Closes the response stream and the connection, after a whole read or a failed one.
            if (connection != null) connection.disconnect();
        }
    }
}
