/*
 * Requests images from the spritely service over HTTP. A name with a match yields a 50 by 50 PNG,
 * and a name with no match yields 204 No Content.
 */
package kul.cs.liir.muse.webapp;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;

import javax.imageio.ImageIO;

import org.junit.Test;

public class SpritelyServiceTest {

    @Test
    public void aMatchingNameGivesA50PixelPng() throws Exception {
        HttpURLConnection reply = WebappServer.get("/service/spritely/image/cat");
        assertEquals(200, reply.getResponseCode());
        assertEquals("image/png", reply.getContentType());
        // Decoding the body checks that it is a readable image and not only labelled as one.
        BufferedImage image = ImageIO.read(reply.getInputStream());
        assertEquals(50, image.getWidth());
        assertEquals(50, image.getHeight());
    }

    @Test
    public void aNameThatMatchesNothingGivesNoContent() throws Exception {
        assertEquals(204, WebappServer.get("/service/spritely/image/unicorn").getResponseCode());
    }
}
