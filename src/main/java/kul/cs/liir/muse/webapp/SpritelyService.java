/*
 * Looks up a picture for a named object with the Spritely image search and returns the first hit
 * as PNG bytes. The search asks for size 50 and one image per source, using Open Clipart and
 * Wikimedia Commons with Google Images switched off.
 */
package kul.cs.liir.muse.webapp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.gba.spritely.Spritely;

@Path("/spritely")
public class SpritelyService {

    @GET
    @Path("/image/{objectName}")
    @Produces("image/png")
    public Response getSpritelyImage(@PathParam("objectName") String objectName) {

        Spritely s = new Spritely();
        s.setQuery(objectName);
        s.setSize(50);
        s.setImagesPerSource(1);
        s.setSearchGoogleImages(false);
        s.setSearchOpenClipart(true);
        s.setSearchWikimediaCommons(true);

        List<BufferedImage> spritelyResults = s.search();

        // When no source finds anything, the response is 204 No Content rather than an error.
        if (spritelyResults.isEmpty()) {
            return Response.noContent().build();
        }

        // Only the first image is returned, even if the sources found several.
        BufferedImage image = spritelyResults.get(0);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", baos);
            return Response.ok(baos.toByteArray()).build();
        } catch (IOException ex) {
            // If PNG encoding fails, the client gets a bare 500 response with no body.
            return Response.serverError().build();
        }

    }
}
