/*
 * Stand-in for the Spritely image search library, which no registry reachable here serves. A local
 * folder, named by the system property spritely.dir, stands in for the web sources: its subfolders
 * openclipart, wikimedia and google hold the image files of each source.
 */
package org.gba.spritely;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public class Spritely {

    private String query;
    private int size;
    private int imagesPerSource;
    private boolean searchGoogleImages;
    private boolean searchOpenClipart;
    private boolean searchWikimediaCommons;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setImagesPerSource(int imagesPerSource) {
        this.imagesPerSource = imagesPerSource;
    }

    public void setSearchGoogleImages(boolean searchGoogleImages) {
        this.searchGoogleImages = searchGoogleImages;
    }

    public void setSearchOpenClipart(boolean searchOpenClipart) {
        this.searchOpenClipart = searchOpenClipart;
    }

    public void setSearchWikimediaCommons(boolean searchWikimediaCommons) {
        this.searchWikimediaCommons = searchWikimediaCommons;
    }

    /**
     * Up to imagesPerSource images of each enabled source whose file names, less the extension,
     * contain the query, scaled to size x size; empty when nothing matches.
     */
    public List<BufferedImage> search() {
        List<BufferedImage> result = new ArrayList<>();
        File root = new File(System.getProperty("spritely.dir", "spritely"));
        String[] sources = {"openclipart", "wikimedia", "google"};
        boolean[] enabled = {searchOpenClipart, searchWikimediaCommons, searchGoogleImages};
        String wanted = query.toLowerCase(Locale.ROOT);
        for (int i = 0; i < sources.length; i++) {
            File[] files = new File(root, sources[i]).listFiles();
            if (!enabled[i] || files == null) {
                continue;
            }
            Arrays.sort(files);
            int found = 0;
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                int dot = name.lastIndexOf('.');
                if (found < imagesPerSource && (dot < 0 ? name : name.substring(0, dot)).contains(wanted)) {
                    try {
                        BufferedImage image = ImageIO.read(file);
                        if (image != null) {
                            result.add(scale(image));
                            found++;
                        }
                    } catch (IOException ex) {
                        // An unreadable file is no result, as a broken link would be.
                    }
                }
            }
        }
        return result;
    }

    private BufferedImage scale(BufferedImage image) {
        BufferedImage scaled = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.drawImage(image, 0, 0, size, size, null);
        g.dispose();
        return scaled;
    }
}
